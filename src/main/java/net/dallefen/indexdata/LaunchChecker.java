/*
 * Checks the licence state at launch and ends the process with a warning dialog unless the check
 * passes. Returning normally lets startup continue.
 */
package net.dallefen.indexdata;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.dallefen.auth.AuthenticationImpl;

/**
 * アプリ起動時のチェック項目
 */
public class LaunchChecker {
    /**
     * 起動チェック
     * また、認証キーが無い場合にはインストールを促す。
     * 認証キーが不正な場合は終了
     * @param frame JFrame
     */
    public void check(JFrame frame){
        String title = "";
        // A null frame gives an empty title and dialogs with no owner.
        if(frame != null){
            title = frame.getTitle();
        }
        
        AuthenticationImpl auth = new AuthenticationImpl(this.getClass());
        try {
            AuthenticationImpl.Auth check = auth.check(Regist.TRIAL_DAYS, App.LATEST_INDESIGN_VERSION);
            // Only NG and NEED_INSTALL stop the app; any other Auth value falls through and
            // check() returns.
            if(check == AuthenticationImpl.Auth.NG){
                JOptionPane.showMessageDialog(frame,
                    "ご利用頂きありがとうございます。\n21日間の試用期間が終了したか、認証キーが正しくありません。\n引き続きご利用頂くには、ライセンス認証をダブルクリックしてください。",
                    title, JOptionPane.WARNING_MESSAGE);
                System.exit(0);
            }else if(check == AuthenticationImpl.Auth.NEED_INSTALL){
                JOptionPane.showMessageDialog(frame,
                    "インストールをダブルクリックしてください",
                    title, JOptionPane.WARNING_MESSAGE);
                System.exit(0);
            }
        } catch (SecurityException ex) {
            JOptionPane.showMessageDialog(frame,
                "インストールをダブルクリックしてください",
                title, JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        }
    }
}
