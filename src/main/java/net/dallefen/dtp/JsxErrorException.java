/*
 * Subclass of JsxScriptException, so catching JsxScriptException also catches it; it carries only
 * a message.
 */
package net.dallefen.dtp;

/**
 * Jsx実行中に例外が発生した場合を通知するクラス
 */
public class JsxErrorException extends JsxScriptException {

    /**
     * JsxErrorExceptionを構築する
     * @param message 例外メッセージ
     */
    public JsxErrorException(String message) {
        super(message);
    }

}
