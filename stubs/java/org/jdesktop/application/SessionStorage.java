/*
 * 代用品: Swing Application Framework の SessionStorage の代わり。
 * Maven Central の SAF の SessionStorage は ApplicationContext を取るため、
 * 本プロジェクトが呼ぶ (vendorId, applicationId) の形だけを、ここで小さく作り直したもの。
 * ルートウィンドウの位置と大きさを ~/.vendorId/applicationId/ のXMLファイルに保存し、復元する。
 */
package org.jdesktop.application;

import java.awt.Component;
import java.awt.Rectangle;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SessionStorage {

    private final File folder;

    public SessionStorage(String vendorId, String applicationId) {
        folder = new File(new File(System.getProperty("user.home"), "." + vendorId), applicationId);
    }

    private File sessionFile(Component root) {
        return new File(folder, root.getName() + ".session.xml");
    }

    /**
     * 保存してあるウィンドウの位置と大きさを戻す。保存がなければ何もしない
     * @param root ルートウィンドウ
     * @throws IOException 読み込めない場合
     */
    public void restore(Component root) throws IOException {
        File file = sessionFile(root);
        if (!file.exists()) {
            return;
        }
        try (XMLDecoder d = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)))) {
            root.setBounds((Rectangle) d.readObject());
        }
    }

    /**
     * ウィンドウの位置と大きさを保存する
     * @param root ルートウィンドウ
     * @throws IOException 保存できない場合
     */
    public void save(Component root) throws IOException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException(folder + " を作成できません");
        }
        try (XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(sessionFile(root))))) {
            e.writeObject(root.getBounds());
        }
    }
}
