/*
 * Exports index data by running a bundled script in the DTP application once per target. doRun()
 * prepares a temp folder and extracts the script there. It then reads SettingData.getActive() and
 * runs the script for the active document, the active book, or each listed file, passing three
 * arguments: mode, source path and output path. A single PathMaker names every output of the run.
 * main() loads the saved settings and lets one .indd or .xml argument override them.
 */
package net.dallefen.indexdata;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.dallefen.dtp.DtpApplicationFactory;
import net.dallefen.dtp.InDesign;
import net.dallefen.dtp.JsxScriptException;
import net.dallefen.util.Utilities;

public class IndexData {
    private final InDesign indesign;
    
    /**
     * コンストラクタ
     * @param indesignVersion インデザインのバージョン
     */
    public IndexData(String indesignVersion){
        indesign = DtpApplicationFactory.createInDesign(indesignVersion);
    }
    
    public void doRun(SettingData sd) throws IOException, JsxScriptException{
        // 一時フォルダ
        File tempFolder = new File(System.getProperty("java.io.tmpdir"), "IndexData");
        if(!tempFolder.exists()){
            tempFolder.mkdir();
        }
        // Every file in the folder is deleted first, so the exists() test below normally fails and
        // the script is extracted again on each run. delete() results are not checked.
        clearFolder(tempFolder);

        File jsxFile = new File(tempFolder, "ExportIndex.jsxbin");

        if(!jsxFile.exists()){
            createJsxFile(jsxFile);
        }
        
        // One PathMaker serves the whole run, so a repeated base name gets a _0001-style suffix
        // instead of overwriting.
        PathMaker pm = new PathMaker(Paths.get(sd.getOutFolderPathEx()),
        sd.getSaveName(), sd.getExtType());
        switch (sd.getActive()) {
            case "doc":
                String inddDocNm = indesign.getDocumentName();
                // Only a trailing ".indd" is removed, case-insensitively: "Ch1.INDD" becomes
                // "Ch1", and a name without it is used whole.
                if(inddDocNm.toLowerCase().endsWith(".indd")){
                    inddDocNm = inddDocNm.substring(0, inddDocNm.length() - ".indd".length());
                }
                Path savePath = pm.createPath(inddDocNm);

                List<Object> args = new ArrayList<>();
                args.add("doc");
                args.add("");//ファイルの指定はなし
                // The script receives forward slashes, e.g. C:\out\a.txt becomes C:/out/a.txt.
                args.add(savePath.toString().replace("\\", "/"));
                indesign.doScript(jsxFile, args);
                break;

            case "book":
                String inddBookNm = indesign.doScript("app.activeBook.name;");
                if(inddBookNm.toLowerCase().endsWith(".indb")){
                    inddBookNm = inddBookNm.substring(0, inddBookNm.length() - ".indb".length());
                }
                savePath = pm.createPath(inddBookNm);

                args = new ArrayList<>();
                args.add("book");
                args.add("");//ファイルの指定はなし
                args.add(savePath.toString().replace("\\", "/"));
                indesign.doScript(jsxFile, args);
                break;

            // Any other active value, including "file", uses the file list; an empty list runs
            // nothing.
            default:
                for (String inddFilePath : sd.getInddFilePathsEx()) {
                    File inddFile = new File(inddFilePath);
                    String nm = inddFile.getName();
                    // The extension is cut at the last dot, so "a.b.indd" gives "a.b".
                    savePath = pm.createPath(nm.substring(0, nm.lastIndexOf(".")));

                    args = new ArrayList<>();
                    args.add("none");
                    args.add(inddFile.getPath().replace("\\", "/"));
                    args.add(savePath.toString().replace("\\", "/"));
                    indesign.doScript(jsxFile, args);
                }
                break;
        }
    }
    
    private static File clearFolder(File folder) {
        File[] listFiles = folder.listFiles();
        if (listFiles != null) {
            for (File f : listFiles) {
                f.delete();
            }
        }
        return folder;
    }
    
    private File createJsxFile(File jsxFile) throws IOException{
        // The resource is looked up relative to this class's package under resources/ with the
        // same file name, and written out as UTF-8. deleteOnExit removes the copy when the JVM
        // exits normally.
        InputStream jsxResource = getClass().getResourceAsStream(
        "resources/" + jsxFile.getName());
        Utilities.createFileByResource(jsxResource, "UTF-8", jsxFile);
        jsxFile.deleteOnExit();

        return jsxFile;
    }
    
    /**
     * コマンドライン引数は省略可
     * 引数に.inddのPathを指定可
     * 引数に.xmlを指定することが可能。ただし引数に.inddを指定したらその.indd対象になる
     */
    public static void main(String[] args) throws IOException, JsxScriptException {
        //環境設定値を取得
        Environment env = MainJFrame.loadEnv();
        String inDesignVer = env.getInDesignVer();

        //設定値を取得
        SettingData sData = MainJFrame.loadSettingData();

        // Only exactly one argument is considered. An empty string or another extension leaves the
        // saved settings unchanged.
        if(args.length == 1){
            String filePath = args[0];
            if(!filePath.equals("")){
                if(filePath.toLowerCase().endsWith(".indd")){
                    List<String> files = new ArrayList<>();
                    files.add(filePath);
                    sData.setInddFilePaths(files);
                    // Setting "file" sends doRun() to its default branch with this single path.
                    sData.setActive("file");
                }else if(filePath.toLowerCase().endsWith(".xml")){
                    // An .xml argument replaces the whole loaded SettingData, not individual
                    // fields.
                    sData = SettingData.createSettingData(new File(filePath));
                }
            }
        }

        IndexData itd = new IndexData(inDesignVer);
        itd.doRun(sData);
    }
}
