package net.dallefen.dtp;

/**
 * 不正なjsxスクリプトの実行結果を通知するクラス
 */
public class JsxScriptException extends Exception {

    /**
     * JsxScriptExceptionを構築する
     * @param message 例外メッセージ
     */
    public JsxScriptException(String message) {
        // This is a checked exception. All script failures of both kinds derive from it.
        super(message);
    }

}
