/*
 * Runs licence registration as its own Swing program. It applies Nimbus if it is installed. On the
 * event thread it then checks the licence state: not installed or already registered ends with a
 * message. Otherwise a modal dialog shows the id and trial days and collects a key, which is then
 * registered. Every path through run() ends in System.exit.
 */
package net.dallefen.indexdata;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.dallefen.auth.AuthJDialog;
import net.dallefen.auth.AuthenticationImpl;

/**
 * ライセンス登録クラス。
 * ダブルクリックで起動可能にして、登録処理する
 */
public class Regist {
    /**
     * 試用日数
     */
    public static final int TRIAL_DAYS = 21;
    /**
     * この認証ソフトのアプリ独自のプレフィックス
     */
    public static final String APP_PREFIX = "ix-";    
    
    public static void main(String[] args) {
        //ルック＆フィール
        try {
            for (UIManager.LookAndFeelInfo info :
            UIManager.getInstalledLookAndFeels()) {
                // If Nimbus is not installed, the loop ends without a change and the current look
                // and feel stays.
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException
        | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(AuthJDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                AuthenticationImpl auth = new AuthenticationImpl(App.class);
                AuthenticationImpl.Auth check = auth.check(TRIAL_DAYS, App.LATEST_INDESIGN_VERSION);
                // Only NEED_INSTALL and OK end here; other states, such as NG, go on to the key
                // dialog.
                if (check == AuthenticationImpl.Auth.NEED_INSTALL) {//未登録
                    JOptionPane.showMessageDialog(null,
                            "インストールをダブルクリックしてください",
                            "ライセンス認証", JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                }else if (check == AuthenticationImpl.Auth.OK) {//認証済み
                    JOptionPane.showMessageDialog(null,
                            "既にライセンス認証済みです",
                            "ライセンス認証", JOptionPane.INFORMATION_MESSAGE);
                    System.exit(0);
                }

                // The dialog is modal, so setVisible(true) blocks until it closes and getKey()
                // reads the value afterwards.
                AuthJDialog dlg = new AuthJDialog(null, true);//モーダル
                try {
                    dlg.setId(auth.getId());
                    dlg.setTrialDays(TRIAL_DAYS, "Acme組版データ書き出し", auth.getId());
                    dlg.setVisible(true);

                    String key = dlg.getKey();
                    // A null key skips registration, and the finally block still exits.
                    if(key != null){
                        auth.regist(key);
                    }
                } catch (SecurityException | BackingStoreException ex) {
                    JOptionPane.showMessageDialog(null,
                            "ライセンス認証できませんでした。管理者として実行してください",
                            "ライセンス認証", JOptionPane.WARNING_MESSAGE);
                }finally{
                    System.exit(0);
                }
            }
        });
    }
}
