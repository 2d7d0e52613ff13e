/*
 * Holds the export settings as a JavaBean that XMLEncoder and XMLDecoder round-trip through its
 * getters and setters. Paths under the user's home folder are stored with a "{{user.home}}" prefix
 * in place of the home path. The Ex getters expand that prefix again and convert separators to the
 * running platform's style. isInitValues() reports whether every field still holds its default.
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * 本アプリの設定値を保持する。
 * 保存と読み込みを担う
 */
public class SettingData {
    private String active = "doc";//アクティブな場所(ドキュメント/ブック/ファイルリスト), "doc", "book"
    /**
     * Stored in prefixed form. getInddFilePaths returns this list itself, while getInddFilePathsEx
     * returns an expanded copy.
     */
    private List<String> inddFilePaths = new ArrayList<>();
    private String outFolderPath = "";//出力先
    private String saveName = "索引-[ファイル名]";
    private String extType = "txt";
    
    public String getActive(){
        return active;
    }
    public void setActive(String active){
        this.active = active;
    }
    
    public List<String> getInddFilePaths(){
        return inddFilePaths;
    }

    public List<String> getInddFilePathsEx() {
        List<String> list = new ArrayList<>();
        for (String inddFilePath : inddFilePaths) {
            list.add(changeHomeToPath(inddFilePath));
        }

        return list;
    }

    /**
     * The list is copied with each path converted, so later changes to the caller's list do not
     * reach this object.
     */
    public void setInddFilePaths(List<String> inddFilePaths) {
        List<String> list = new ArrayList<>();
        for (String inddFilePath : inddFilePaths) {
            list.add(changePathToHome(inddFilePath));
        }
        this.inddFilePaths = list;
    }
    
    public String getOutFolderPath(){
        return outFolderPath;
    }
    
    public void setOutFolderPath(String outFolderPath){
        // A value already in "{{user.home}}" form is not under the home path, so it is stored
        // unchanged.
        this.outFolderPath = changePathToHome(outFolderPath);
    }
    
    public String getOutFolderPathEx(){
        return changeHomeToPath(outFolderPath);
    }

    private String changeHomeToPath(String path) {
        String result = path;
        String home = "{{user.home}}";
        if (path.startsWith(home)) {
            // The rest after the prefix is joined to home, e.g. "{{user.home}}Desktop/out" with
            // home /Users/a gives /Users/a/Desktop/out.
            String subPath = path.substring(home.length());
            result = Paths.get(System.getProperty("user.home"), subPath).toString();//実ファイルパス取得
        }
        // Separators are converted for every path, prefixed or not, so a path saved on one
        // platform is rewritten for the current one.
        if(File.separatorChar == '/'){//mac
            return result.replace('\\', '/');
        }else{//windows
            return result.replace('/', '\\');
        }
    }
    private String changePathToHome(String pathStr) {
        Path homePath =  Paths.get(System.getProperty("user.home"));
        Path path = Paths.get(pathStr);
        // Path.startsWith compares whole name elements, so /Users/ab does not count as being under
        // /Users/a.
        if (path.startsWith(homePath)) {
            Path subPath = homePath.relativize(path);//ホーム以下のパス
            // No separator is placed after the prefix, e.g. /Users/a/Desktop/out becomes
            // "{{user.home}}Desktop/out". Paths.get in changeHomeToPath adds the separator back.
            return "{{user.home}}" + subPath.toString();
        }else{
            return pathStr;
        }
    }

    public String getSaveName(){
        return saveName;
    }
    public void setSaveName(String saveName){
        this.saveName = saveName;
    }
    
    public String getExtType(){
        return extType;
    }
    public void setExtType(String extType){
        this.extType = extType;
    }

    public boolean isInitValues(){
        return active.equals("doc")
        && inddFilePaths.isEmpty()
        && outFolderPath.equals("")
        && saveName.equals("索引-[ファイル名]")
        && extType.equals("txt");
    }
    
    /**
     * XML形式のファイルからインスタンスを作成する
     * @param file XML形式のファイル
     * @return インスタンス
     * @throws IOException
     */
    public static SettingData createSettingData(File file) throws IOException{
        // The two null arguments give the decoder no owner and no exception listener.
        try (XMLDecoder d = new XMLDecoder(
                new BufferedInputStream(new FileInputStream(file)), null, null)) {
            return (SettingData)d.readObject();
        }
    }
    
    /**
     * インスタンスをXML形式でファイルに保存する
     * @param data インスタンス
     * @param file 保存先ファイル
     * @throws IOException 
     */
    public static void saveSettingData(SettingData data, File file) throws IOException{
        try (XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)))) {
            e.writeObject(data);
        }
    }

}
