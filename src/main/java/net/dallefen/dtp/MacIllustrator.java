/*
 * Runs Illustrator scripts on macOS by launching osascript with a short AppleScript that tells
 * Adobe Illustrator to do javascript on the given file. doScript(File) returns the first line
 * osascript prints and turns any text on standard error into an exception, with specific messages
 * for a few codes. doCloseScript, getDocumentSize and getDocumentFullName throw
 * UnsupportedOperationException, and getName and getVersion stay abstract for version subclasses.
 */
package net.dallefen.dtp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Macintoshで使用可能なIllustratorを表す抽象クラス
 */
public abstract class MacIllustrator extends Illustrator {

    /**
     * アプリケーション名
     *
     * @see DtpApplication#getName()
     */
    private final String appName;

    /**
     * アプリケーション名を保持する
     *
     * @param appName アプリケーション名
     */
    protected MacIllustrator(String appName) {
        this.appName = appName;
    }

    @Override
    public String doScript(File jsxFile) throws JsxScriptException, JsxErrorException {

        String iStr = null;
        Process p = null;

        try {
            // applescript作成
            String[] ascr = new String[3];
            // Passing the command as an argument array runs osascript without a shell, so the path
            // needs only AppleScript escaping: backslashes are doubled first, then double quotes
            // escaped, e.g. a"b.jsx becomes a\"b.jsx inside the quoted string.
            ascr[0] = "osascript";
            ascr[1] = "-e";
            ascr[2] = "tell application \"Adobe Illustrator\"\r"
                    + "do javascript file (" + "\"" + jsxFile.getPath().replace("\\", "\\\\").replace("\"", "\\\"") + "\"" + " as POSIX file)\r"
                    + "end tell";

            // AppleScript実行
            Runtime rt = Runtime.getRuntime();
            p = rt.exec(ascr);

            // 実行結果を取得（結果が大きくてもパイプで止まらないよう、終了を待つ前に読み切る）
            InputStream iStream = p.getInputStream();
            BufferedReader iBr = new BufferedReader(new InputStreamReader(iStream, "UTF8"));
            // Only the first output line is returned; it is null if osascript printed nothing.
            iStr = iBr.readLine();
            iBr.skip(Long.MAX_VALUE);

            // プロセスが終了するまで待機
            p.waitFor();
            p.exitValue();

            // stderrの解析
            String errStr;
            InputStream errStream = p.getErrorStream();
            errStr = new BufferedReader(new InputStreamReader(errStream, "UTF8")).readLine();
            // Any standard error output counts as failure. Its first line is searched for codes: a
            // line containing (-1713) or (-2741) gives the not-installed message, (30486) gives
            // the close-the-dialog message, and any other text is attached to a JsxErrorException.
            if (errStr != null) {
                if (-1 < errStr.indexOf("(-1713)") || -1 < errStr.indexOf("(-2741)")) {
                    throw new JsxScriptException(getName() + "がインストールされていません。");
                } else if (-1 < errStr.indexOf("(30486)")) {
                    throw new JsxScriptException(getName() + "のダイアログを閉じてから、実行してください。");
                }
                throw new JsxErrorException("実行中エラーです。開発元にお問い合わせください。\n" + errStr);
            }
        } catch (InterruptedException ex) {
            throw new JsxErrorException("割り込みが発生しました。");
        } catch (IOException ex) {
            throw new JsxErrorException("入出力エラーが発生しました。");
        } finally {
            // destroy runs on every path, including after the exceptions thrown above.
            if (p != null) {
                p.destroy();
            }
        }
        return iStr;
    }

    @Override
    public void doCloseScript() throws JsxScriptException, JsxErrorException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public double[] getDocumentSize() throws JsxScriptException, JsxErrorException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getDocumentFullName() throws JsxScriptException, JsxErrorException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
