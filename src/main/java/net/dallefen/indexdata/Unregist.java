/*
 * Runs the licence release as its own Swing program on the event thread. If nothing is installed
 * it says so and exits. Otherwise it asks for confirmation, and on Yes it calls unregist: an empty
 * result is reported as already released, and any other result is shown in a dialog. Yes always
 * ends in System.exit, while No or closing the dialog returns from run() without an explicit exit.
 */
package net.dallefen.indexdata;

import java.awt.EventQueue;
import java.io.IOException;
import java.util.prefs.BackingStoreException;

import javax.swing.JOptionPane;

import net.dallefen.auth.AuthenticationImpl;
import net.dallefen.auth.UnAuthJDialog;

/**
 * ライセンス解除クラス。
 * ダブルクリックで起動可能にして、解除処理する
 */
public class Unregist {
    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                AuthenticationImpl auth = new AuthenticationImpl(App.class);
                // Only NEED_INSTALL stops here; any other state reaches the confirmation.
                if (auth.check(Regist.TRIAL_DAYS, App.LATEST_INDESIGN_VERSION) == AuthenticationImpl.Auth.NEED_INSTALL) {//未登録
                    JOptionPane.showMessageDialog(null,
                            "まだインストールされていないため認証解除は不要です",
                            "ライセンス認証解除", JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                }
                
                int result = JOptionPane.showConfirmDialog(
                        null, "本当にライセンス認証を解除してよろしいですか？",
                        "ライセンス認証解除", JOptionPane.YES_NO_OPTION);
                
                switch (result) {
                    case JOptionPane.YES_OPTION:
                        try {
                            String unregist = auth.unregist(Regist.APP_PREFIX);
                            // An empty string means there was nothing to release; a non-empty one
                            // becomes the dialog's id.
                            if (unregist.equals("")) {
                                JOptionPane.showMessageDialog(null,
                                        "既にライセンス認証を解除してあります",
                                        "ライセンス認証解除", JOptionPane.INFORMATION_MESSAGE);
                            } else {
                                // The dialog is modal, so setVisible blocks until it closes, and
                                // only then does finally exit.
                                UnAuthJDialog dlg = new UnAuthJDialog(null, true);
                                dlg.setId(unregist);
                                dlg.setVisible(true);
                            }
                        } catch (SecurityException | BackingStoreException ex) {
                            JOptionPane.showMessageDialog(null,
                                    "ライセンス認証を解除できませんでした。管理者として実行してください",
                                    "ライセンス認証解除", JOptionPane.WARNING_MESSAGE);
                        } catch (IOException ex) {
                            JOptionPane.showMessageDialog(null, ex.getMessage(),
                                    "ライセンス認証解除", JOptionPane.ERROR_MESSAGE);
                        }finally{
                            System.exit(0);
                        }
                        break;
                    case JOptionPane.NO_OPTION:
                    case JOptionPane.CANCEL_OPTION:
                    case JOptionPane.CLOSED_OPTION:
                        break;
                }
            }
        });
    }
}
