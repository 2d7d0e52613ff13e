/*
 * Holds two preference values, a DTP application version string and a selected data path, as a
 * JavaBean. XMLEncoder and XMLDecoder write and rebuild it through the getters and setters.
 * create() and save() form the file round trip, and both close their streams through
 * try-with-resources.
 */
package net.dallefen.indexdata;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 環境設定値を保持し保存と読込みを行う
 */
public class Environment {

    private String inDesignVer = "InDesign2025";
    private String selectedDataPath = "";

    public String getInDesignVer() {
        return inDesignVer;
    }

    public void setInDesignVer(String inDesignVer) {
        this.inDesignVer = inDesignVer;
    }

    public String getSelectedDataPath() {
        return selectedDataPath;
    }

    public void setSelectedDataPath(String selectedDataPath) {
        this.selectedDataPath = selectedDataPath;
    }

    /**
     * XML形式のファイルから作成する
     * @param file XML形式のファイル
     * @return 設定されたインスタンス
     * @throws IOException
     */
    public static Environment create(File file) throws IOException {
        try (XMLDecoder d = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)))) {
            // readObject returns the first object stored in the file; the cast throws
            // ClassCastException if that object is of another type.
            return (Environment) d.readObject();
        }
    }
    
    /**
     * インスタンスをXML形式でファイルに保存する
     * @param data 設定されたインスタンス
     * @param file 保存先ファイル
     * @throws IOException 
     */
    public static void save(Environment data, File file) throws IOException {
        try (XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)))) {
            e.writeObject(data);
        }
    }
}
