/*
 * Starts the program as a Swing window or as a command-line dispatcher. With no arguments it
 * builds the main frame on the event thread, runs the launch check, then restores saved state and
 * shows the frame. With arguments, only args[0] is read, matched case-insensitively, and it
 * selects the install, registration or unregistration entry point.
 */
package net.dallefen.indexdata;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.jdesktop.application.SessionStorage;

/**
 * ダブルクリックで起動するとGUIアプリ。
 * 引数-installでインストール、-registで認証、-unregistで解除
 */
public class App {
    static final SessionStorage SESSION_STORAGE = new SessionStorage("LinkCube", "IndexData");
    /**
     * Passed to the licence checks in LaunchChecker, Regist and Unregist. Environment keeps its
     * own default string with the same value.
     */
    static final String LATEST_INDESIGN_VERSION = "InDesign2025";

    /**
     * 前回保存した値を反映して表示する
     * @param root 表示するコンポーネント
     */
    public static void show(Component root){
        try{
            // A failed restore is only logged, so the component is still made visible below.
            SESSION_STORAGE.restore(root);
        } catch (IOException ex) {
            Logger.getLogger(App.class.getName()).log(Level.SEVERE, null, ex);
        }
        root.setVisible(true);
    }
    
    public static void main(String[] args) {
        try {
            // If the system look and feel cannot be set, only the message is printed and startup
            // continues.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            System.out.println(ex.getMessage());
        }
        
        if(args.length == 0){//ダブルクリック起動
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    MainJFrame mainFrame = new MainJFrame();
                    (new LaunchChecker()).check(mainFrame);
                    show(mainFrame);
                }
            });
        }else{//コマンドラインからの引数指定
            String arg0 = args[0].toLowerCase();
            if(arg0.equals("-install")){
                Install.main(new String[]{});
            }else if(arg0.equals("-regist")){
                Regist.main(new String[]{});
            }else if(arg0.equals("-unregist")){
                Unregist.main(new String[]{});
            }else{
                System.out.println("引数が無効です");
            }
        }
    }
}
