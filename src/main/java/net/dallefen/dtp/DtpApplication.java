package net.dallefen.dtp;

import java.io.File;
import java.util.List;

/**
 * Adobe InDesignやIllustratorと連携するためのクラス
 */
public interface DtpApplication {

    /**
     * JavaScript(jsx)ファイルを実行する
     * @param jsxFile JavaScriptファイル
     * @return 戻り値（結果）
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public String doScript(File jsxFile) throws JsxScriptException, JsxErrorException;

    /**
     * JavaScript(jsx)ファイルを実行する
     * @param jsxFile JavaScriptファイル
     * @param appActivate アクティブアプリケーションにするかどうか
     * @return 戻り値（結果）
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public String doScript(File jsxFile, boolean appActivate) throws JsxScriptException, JsxErrorException;

    /**
     * JavaScript(jsx)ファイルを実行する
     * @param jsxFile JavaScriptファイル
     * @param args それぞれの型のjsxオブジェクト文字列
     * @return 戻り値（結果）
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public String doScript(File jsxFile, List<Object> args) throws JsxErrorException, JsxScriptException;

    /**
     * JavaScript(jsx)ファイルを実行する
     * @param jsxFile JavaScriptファイル
     * @param args それぞれの型のjsxオブジェクト文字列
     * @param appActivate アクティブアプリケーションにするかどうか
     * @return 戻り値（結果）
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public String doScript(File jsxFile, List<Object> args, boolean appActivate) throws JsxErrorException, JsxScriptException;

    /**
     * JavaScriptを実行する
     * @param jsxScript JavaScript
     * @return 戻り値（結果）
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public String doScript(String jsxScript) throws JsxScriptException, JsxErrorException;

    /**
     * JavaScriptを実行する
     * @param jsxScript JavaScript
     * @param appActivate アクティブアプリケーションにするかどうか
     * @return 戻り値（結果）
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public String doScript(String jsxScript, boolean appActivate) throws JsxScriptException, JsxErrorException;

    /**
     * JavaScriptを実行する
     * @param jsxScript JavaScript
     * @param args それぞれの型のjsxオブジェクト文字列
     * @return 戻り値（結果）
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public String doScript(String jsxScript, List<Object> args) throws JsxErrorException, JsxScriptException;

    /**
     * JavaScriptを実行する
     * @param jsxScript JavaScript
     * @param args それぞれの型のjsxオブジェクト文字列
     * @param appActivate アクティブアプリケーションにするかどうか
     * @return 戻り値（結果）
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public String doScript(String jsxScript, List<Object> args, boolean appActivate) throws JsxErrorException, JsxScriptException;

    /**
     * DTPアプリケーションを終了する
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public void quit() throws JsxScriptException, JsxErrorException;

    /**
     * DTPアプリケーションを再起動する
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public void restart() throws JsxScriptException, JsxErrorException;

    /**
     * ドキュメントを閉じる
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public void doCloseScript() throws JsxScriptException, JsxErrorException;

    /**
     * アクティブドキュメントの大きさをミリメートルで取得する
     * @return 戻り値（大きさ）
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public double[] getDocumentSize() throws JsxScriptException, JsxErrorException;

    /**
     * アクティブドキュメントのフルパスを取得する
     * @return 戻り値（フルパス文字列）
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public String getDocumentFullName() throws JsxScriptException, JsxErrorException;

    /**
     * アクティブドキュメントの名前を取得する
     * @return 戻り値
     * @throws JsxScriptException jsxスクリプトの実行結果が不正な場合
     * @throws JsxErrorException 処理中にエラーが発生した場合
     */
    public String getDocumentName() throws JsxScriptException, JsxErrorException;

    /**
     * DTPソフトの名前を取得する
     * @return 戻り値（ソフト名）
     */
    public String getName();

    /**
     * DTPソフトのバージョンを取得する
     * @return 戻り値（バージョン）
     */
    public double getVersion();

}
