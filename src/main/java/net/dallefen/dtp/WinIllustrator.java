/*
 * Drives Illustrator on Windows through a helper VBScript that the constructor writes once to a
 * temporary file. The helper attaches to the running instance registered under the given
 * application name, runs the JavaScript file passed as its first argument, and prints the result.
 * doScript runs the helper with cscript, reads the first line of UTF-16 output, and maps known
 * Windows Script Host error messages to exceptions.
 */
package net.dallefen.dtp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ＷＩＮＤＯＷＳ Illustrator オートメーション（一時 VBScript 経由で実行）
 */
public abstract class WinIllustrator extends Illustrator {

    /**
     * Path of the helper script; it is set only when the temporary file could be created.
     */
    private String vbsPath;

    protected WinIllustrator(String appName) {
        PrintWriter pw = null;
        try {
            // The file is deleted when the JVM exits, so each instance keeps its helper for the
            // life of the process.
            File vbs = File.createTempFile("tmp", ".vbs");
            vbs.deleteOnExit();
            vbsPath = vbs.getPath();
            pw = new PrintWriter(vbs);
            // GetObject with an empty first argument attaches to an instance that is already
            // running; it does not start one.
            pw.print("Set app = GetObject(,\"");
            pw.print(appName);
            pw.println("\")");
            pw.println("result = app.DoJavaScriptFile(Wscript.Arguments(0))");
            pw.println("Set app = Nothing");
            pw.println("WScript.StdOut.WriteLine result");
        } catch (IOException ex) {
            // A write failure is only logged, so construction still succeeds.
            Logger.getLogger(WinIllustrator.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }

    @Override
    public String doScript(File jsxFile) throws JsxScriptException, JsxErrorException {
        String jsxPath = jsxFile.getPath().replace('\\', '/');

        String result = null;
        // //U makes cscript write UTF-16 little-endian output, which is why both streams are
        // decoded as UnicodeLittle.
        String[] ascr = {"cscript", "//NoLogo", "//U", vbsPath, jsxPath
        };

        Process p = null;
        try {
            Runtime rt = Runtime.getRuntime();

            p = rt.exec(ascr);
            // 結果が大きくてもパイプで止まらないよう、終了を待つ前に標準出力を読み切る
            InputStream iStream = p.getInputStream();
            BufferedReader iBr = new BufferedReader(
                    new InputStreamReader(iStream, "UnicodeLittle"));
            // Only the first output line is returned; it is null when the script printed nothing.
            result = iBr.readLine();
            iBr.skip(Long.MAX_VALUE);
            p.waitFor();
            p.exitValue();
            InputStream errStream = p.getErrorStream();
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(errStream, "UnicodeLittle"));
            // Only the first stderr line is matched, in the order below.
            String errStr = br.readLine();
            if (errStr != null) {
                // Matches the Windows message saying a modal dialog or alert is active, and asks
                // the user to close the dialog first.
                if (-1 < errStr.indexOf("モーダルダイアログまたは警告がアクティブ")) {
                    throw new JsxScriptException(
                            getName() + "のダイアログを閉じてから、実行してください。");
                } else if (-1 < errStr.indexOf("オブジェクトを作成できません")
                        || -1 < errStr.indexOf(".vbs(1, 1)")) {
                    throw new JsxScriptException(
                            getName() + "が"
                            + "インストールされていないか、"
                            + getName() + "が起動されていません。\n"
                            + getName() + "を起動後に実行してください。");
                } else if (-1 < errStr.indexOf("メモリが不足しています")) {
                    throw new JsxScriptException(
                            getName() + "を起動後に実行してください。");
                } else {
                    // Unmatched errors are wrapped together with the raw error text.
                    throw new JsxErrorException("実行中エラーです。開発元にお問い合わせください。\n" + errStr);
                }

            }
        } catch (InterruptedException ex) {
            throw new JsxErrorException("割り込みが発生しました。");
        } catch (IOException ex) {
            throw new JsxErrorException("入出力エラーが発生しました。");
        } finally {
            if (p != null) {
                // Runs on every path, including after the exceptions thrown above.
                p.destroy();
            }
        }
        return result;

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
