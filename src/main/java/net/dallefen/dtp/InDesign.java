/*
 * Base for InDesign bindings: the eight doScript overloads, getName and getVersion are left to
 * platform subclasses, and the rest is built on them. quit, restart and the document getters pass
 * short script strings to doScript(String) and return its text result. doCloseScript,
 * doSaveCloseScript and doTemplateSaveScript share one pattern: create a temporary .jsx file,
 * write a script through JsxWriter, close the writer so the file is complete, then run it with
 * doScript(File). The static methods only build script text, and exportXml and importXml expect a
 * variable idDoc defined earlier in the same script.
 */
package net.dallefen.dtp;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Adobe InDesignと連携するためのクラス
 */
public abstract class InDesign implements DtpApplication {

    @Override
    public abstract String doScript(File jsxFile) throws JsxErrorException, JsxScriptException;

    @Override
    public abstract String doScript(File jsxFile, boolean appActivate) throws JsxErrorException, JsxScriptException;

    @Override
    public abstract String doScript(File jsxFile, List<Object> args) throws JsxErrorException, JsxScriptException;

    @Override
    public abstract String doScript(File jsxFile, List<Object> args, boolean appActivate) throws JsxErrorException, JsxScriptException;

    @Override
    public abstract String doScript(String jsxScript) throws JsxErrorException, JsxScriptException;

    @Override
    public abstract String doScript(String jsxScript, boolean appActivate) throws JsxErrorException, JsxScriptException;

    @Override
    public abstract String doScript(String jsxScript, List<Object> args) throws JsxErrorException, JsxScriptException;

    @Override
    public abstract String doScript(String jsxScript, List<Object> args, boolean appActivate) throws JsxErrorException, JsxScriptException;

    @Override
    public abstract String getName();

    @Override
    public abstract double getVersion();

    @Override
    public void quit() throws JsxScriptException, JsxErrorException {
        // SaveOptions.NO makes InDesign quit without saving, so unsaved changes in open documents
        // are lost.
        doScript("app.quit(SaveOptions.NO);");
    }

    @Override
    public void restart() throws JsxScriptException, JsxErrorException {
        // Quits the same way as quit() but calls doScript directly, so a subclass that overrides
        // quit does not change what restart does.
        doScript("app.quit(SaveOptions.NO);");
        // ダミースクリプトを実行し、アプリケーションを起動させる
        doScript("var dummy = 0;");
    }

    /**
     * ドキュメントを閉じる
     * @throws JsxErrorException テンポラリファイルが作成できない場合
     * @throws JsxScriptException doScriptの戻り値が不正な場合
     */
    @Override
    public void doCloseScript() throws JsxErrorException, JsxScriptException {
        // Declared outside the try so the finally block can still close the writer when an
        // exception interrupts the try block.
        JsxWriter jw = null;
        try {
            // スクリプト実行用一時ファイルを作成
            File jsxFile = File.createTempFile("tmp", ".jsx");
            // deleteOnExit removes the file only when the JVM exits, so each call leaves one
            // temporary file on disk until then.
            jsxFile.deleteOnExit();
            // ドキュメントを閉じるスクリプトを出力
            jw = new JsxWriter(jsxFile);
            jw.println(closeActiveDocument());
            // The writer must be closed before doScript so the trailing restore line is written
            // and the buffered text reaches the file that InDesign reads.
            jw.close();
            // スクリプトを実行
            doScript(jsxFile);
        } catch (IOException ex) {
            // Only IOException from createTempFile or from opening the writer is turned into this
            // error; JsxScriptException and JsxErrorException from doScript pass through
            // unchanged.
            throw new JsxErrorException("テンポラリファイルを作成できませんでした。");
        } finally {
            if (jw != null) {
                jw.close();
            }
        }
    }

    /**
     * アクティブドキュメントを保存して閉じるスクリプトを実行する。
     * @param saveFile 保存先ファイル
     * @throws JsxErrorException テンポラリファイルが作成できない場合
     * @throws JsxScriptException doScriptの戻り値が不正な場合
     */
    public void doSaveCloseScript(File saveFile) throws JsxErrorException, JsxScriptException {
        File jsxFile = null;
        JsxWriter jw = null;
        try {
            // スクリプト実行用一時ファイルを作成
            jsxFile = File.createTempFile("tmp", ".jsx");
            jsxFile.deleteOnExit();
            // 保存→閉じるスクリプトを出力
            jw = new JsxWriter(jsxFile);
            jw.println("var idDoc = app.activeDocument;");
            // The path is embedded in a single-quoted JavaScript string. Backslashes become
            // slashes first, then single quotes are escaped, so C:\out\it's.indd becomes
            // 'C:/out/it\'s.indd'. Escaping the quote first would let the next step turn its added
            // backslash into a slash.
            jw.println("idDoc = idDoc.save(new File('" + saveFile.getPath().replace('\\', '/').replace("'", "\\'") + "'));");
            // idDoc holds the object returned by save, so close acts on the document as saved.
            jw.println("idDoc.close();");
            jw.close();
            // スクリプトを実行
            doScript(jsxFile);
        } catch (IOException ex) {
            throw new JsxErrorException("テンポラリファイルを作成できませんでした。");
        } finally {
            if (jw != null) {
                jw.close();
            }
        }
    }

    /**
     * テンプレートとして保存して閉じるスクリプトを実行する。
     * @param saveFile 保存先ファイル
     * @throws JsxErrorException テンポラリファイルが作成できない場合
     * @throws JsxScriptException doScriptの戻り値が不正な場合
     */
    public void doTemplateSaveScript(File saveFile) throws JsxErrorException, JsxScriptException {
        File jsxFile = null;
        JsxWriter jw = null;
        try {
            // スクリプト実行用一時ファイルを作成
            jsxFile = File.createTempFile("tmp", ".jsx");
            jsxFile.deleteOnExit();
            // テンプレート保存→閉じるスクリプトを出力
            jw = new JsxWriter(jsxFile);
            // saveTemplate supplies the whole script, including the close after saving.
            jw.println(saveTemplate(saveFile));
            jw.close();
            // スクリプトを実行
            doScript(jsxFile);
        } catch (IOException ex) {
            throw new JsxErrorException("テンポラリファイルを作成できませんでした。");
        } finally {
            if (jw != null) {
                jw.close();
            }
        }
    }

    /**
     * ドキュメントの大きさ(mm)を取得するスクリプトを返す
     * @return ドキュメントの大きさを取得するスクリプト
     */
    protected String DocumentSize() {
        StringBuilder sb = new StringBuilder();
        // Statements are joined without newlines, each ended by a semicolon. The final expression
        // is the script's last value, a string such as 210,297 for an A4 page once both units are
        // set to millimeters.
        sb = sb.append("var idDoc = app.activeDocument;");                                              // アクティブドキュメントを取得            
        sb = sb.append("var idViewPref = idDoc.viewPreferences;");                                      // ドキュメントの表示設定 
        sb = sb.append("idViewPref.horizontalMeasurementUnits = MeasurementUnits.millimeters;");        // 横の単位
        sb = sb.append("idViewPref.verticalMeasurementUnits = MeasurementUnits.millimeters;");          // 縦の単位
        sb = sb.append("idDoc.zeroPoint = [0, 0];");                                                    // x、yゼロポイント
        sb = sb.append("var idDocPref = idDoc.documentPreferences;");                                   // ドキュメント設定
        sb = sb.append("idDocPref.pageWidth.toString() + ',' + idDocPref.pageHeight.toString();");      // ページの幅,高さ
        return sb.toString();
    }

    /**
     * アクティブドキュメントを閉じるスクリプトを返す
     * @return 「ドキュメントを閉じる」スクリプト
     */
    public static String closeActiveDocument() {
        // The length check makes the script do nothing when no document is open, instead of
        // failing on app.activeDocument.
        StringBuilder sb = new StringBuilder("if (0 < app.documents.length) {\n");
        sb = sb.append("    var idDoc = app.activeDocument;\n");                 // 取得                
        // SaveOptions.no closes without saving, discarding unsaved changes.
        sb = sb.append("    idDoc.close(SaveOptions.no);\n");                   // ドキュメントを閉じる
        sb = sb.append("}");
        return sb.toString();
    }

    /**
     * アクティブドキュメントをテンプレートとして保存し、閉じるスクリプトを返す
     * @param indtFile 保存先ファイル
     * @return 「テンプレートとして保存」スクリプト
     */
    public static String saveTemplate(File indtFile) {
        StringBuilder sb = new StringBuilder("var idDoc = app.activeDocument;\n");  // 取得
        // The path goes into a double-quoted string: backslashes are turned into slashes before
        // double quotes are escaped, e.g. C:\tmp\a.indt is written as "C:/tmp/a.indt".
        sb = sb.append("idDoc = idDoc.save(new File(\"");                           // 保存先ファイルを指定して保存
        sb = sb.append(indtFile.getPath().replace('\\', '/').replace("\"", "\\\""));  // 保存フルパス(\→/)
        sb = sb.append("\"), true);\n");                                         // テンプレートとして保存
        sb = sb.append("idDoc.close();");                                           // ドキュメントを閉じる
        return sb.toString();
    }

    /**
     * アクティブドキュメントのXMLを出力するスクリプトを返す
     * @param exportXmlFile 出力先ファイル
     * @return 「XMLを出力する」スクリプト
     */
    public static String exportXml(File exportXmlFile) {
        // Starts with idDoc.xmlExportPreferences without declaring idDoc, so the caller must put a
        // line defining it first, for example var idDoc = app.activeDocument;.
        StringBuilder sb = new StringBuilder("var idXmlExpPref = idDoc.xmlExportPreferences;\n");   // XML書き出しの属性設定
        sb = sb.append("idXmlExpPref.excludeDtd = false;\n");                               // DTDをXMLに組み込む
        sb = sb.append("idXmlExpPref.viewAfterExport = false;\n");                          // 保存後のXML表示
        sb = sb.append("idXmlExpPref.exportFromSelected = false;\n");                       // 選択範囲のみ出力
        // parseInt keeps the leading integer of the version string, e.g. 7.0 gives 7, so the block
        // below runs for major version 5 and later and is skipped for earlier ones.
        sb = sb.append("var ver = parseInt(app.scriptPreferences.version);\n");             // CS5以降の設定
        sb = sb.append("if (5 <= ver) {\n");
        sb = sb.append("    idXmlExpPref.exportUntaggedTablesFormat = XMLExportUntaggedTablesFormat.NONE;\n");                  // 表をタグ付け(形式なし)
        sb = sb.append("    idXmlExpPref.characterReferences = false;\n");                                                      // 数値文字参照
        sb = sb.append("    idXmlExpPref.allowTransform = false;\n");                                                           // XSLT変換を許可
        sb = sb.append("}\n");
        sb = sb.append("idXmlExpPref.fileEncoding = XMLFileEncoding.utf8;\n");              // ファイルエンコード(utf-8)
        sb = sb.append("idXmlExpPref.copyOriginalImages = false;\n");
        sb = sb.append("idXmlExpPref.copyFormattedImages = false;\n");
        sb = sb.append("idXmlExpPref.copyOptimizedImages = false;\n");
        sb = sb.append("idXmlExpPref.ruby = true;\n");                                      // ルビをエクスポート
        sb = sb.append("idDoc.exportFile(\"XML\", new File(\"");                            // XML形式で出力
        sb = sb.append(exportXmlFile.getPath().replace('\\', '/').replace("\"", "\\\""));   // 保存フルパス(\→/)
        sb = sb.append("\"));");
        return sb.toString();
    }

    /**
     * アクティブドキュメントにXMLを取り込むスクリプトを返す
     * @param importXmlFile 取り込むファイル
     * @return 「XMLを取り込む」スクリプト
     */
    public static String importXml(File importXmlFile) {
        // Same precondition as exportXml: idDoc must already be defined in the script this text is
        // appended to.
        StringBuilder sb = new StringBuilder("var idXmlImpPref = idDoc.xmlImportPreferences;\n");   // XML読み込みの属性設定
        sb = sb.append("idXmlImpPref.importStyle = XMLImportStyles.mergeImport;\n");                // 読み込み方法(マージインポート)
        sb = sb.append("idXmlImpPref.createLinkToXML = false;\n");                                  // XMLとのリンクを作成
        sb = sb.append("idXmlImpPref.ignoreUnmatchedIncoming = false;\n");                          // 一致しない受信コンテンツを無視
        sb = sb.append("idXmlImpPref.importToSelected = false;\n");                                 // 選択部分へ受信
        sb = sb.append("idXmlImpPref.removeUnmatchedExisting = true;\n");                           // 一致しない既存コンテンツを削除
        sb = sb.append("idXmlImpPref.repeatTextElements = false;\n");                               // テキスト要素を繰り返す
        sb = sb.append("var ver = parseInt(app.scriptPreferences.version);\n");                     // CS5以降の設定
        sb = sb.append("if (5 <= ver) {\n");
        sb = sb.append("    idXmlImpPref.importCALSTables = false;\n");                             // CALSテーブルを取り込む
        sb = sb.append("    idXmlImpPref.allowTransform = false;\n");                               // XSLT変換を許可
        sb = sb.append("    idXmlImpPref.importTextIntoTables = true;\n");                          // テキストを表に取り込む
        sb = sb.append("}\n");
        sb = sb.append("idDoc.importXML(new File(\"");
        sb = sb.append(importXmlFile.getPath().replace('\\', '/').replace("\"", "\\\""));            // 取り込みフルパス(\→/)
        sb = sb.append("\"));");
        return sb.toString();
    }

    @Override
    public String getDocumentFullName() throws JsxScriptException, JsxErrorException {
        // The script's final expression, fsName, is the platform-native full path of the active
        // document's file, which becomes the returned string.
        return doScript("var idDoc = app.activeDocument;idDoc.fullName.fsName;");
    }

    @Override
    public String getDocumentName() throws JsxScriptException, JsxErrorException {
        return doScript("app.activeDocument.name;");
    }

}
