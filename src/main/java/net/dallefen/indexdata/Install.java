/*
 * Runs the one-time install of licence data, reports the result in a dialog, and always exits the
 * JVM from the finally block.
 */
package net.dallefen.indexdata;

import java.util.prefs.BackingStoreException;

import javax.swing.JOptionPane;

import net.dallefen.auth.AuthenticationImpl;

public class Install {
    public static void main(String[] args) {
        AuthenticationImpl auth = new AuthenticationImpl(App.class);
        try {
            // A false result means the data is already installed. A SecurityException or
            // BackingStoreException is shown as a request to run with administrator rights.
            if (auth.install(Regist.APP_PREFIX)) {
                JOptionPane.showMessageDialog(null,
                        "インストールが正常に終了しました",
                        "インストール", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null,
                        "既にインストール済みです",
                        "インストール", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (SecurityException | BackingStoreException ex) {
            JOptionPane.showMessageDialog(null,
                    "インストールできませんでした。管理者として実行してください",
                    "インストール", JOptionPane.WARNING_MESSAGE);
        } finally {
            System.exit(0);
        }
    }
}
