/*
 * Runs scripts in a desktop application from Java by writing a small VBScript that calls
 * CreateObject on the subclass's application name and hands a script to DoScript, then running it
 * through cscript and returning what it prints. The doScript overloads without an argument list
 * reuse one script built per instance. The overloads with a list write a fresh temporary script
 * for each call. doScript_ maps text on the script's standard error to JsxScriptException or
 * JsxErrorException.
 */
package net.dallefen.dtp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class WinInDesign extends InDesign {

    /**
     * Built once in the constructor with no argument array and shared by every doScript call that
     * has no args list.
     */
    private final File vbsFile;
    /**
     * Name given to CreateObject in each generated script.
     */
    private final String appName;

    protected WinInDesign(String appName) {
        super();
        // This must be assigned before createVBScript runs, because the script text embeds
        // appName; reversing the two lines would write the word null into CreateObject.
        this.appName = appName;
        this.vbsFile = this.createVBScript(null);
    }

    @Override
    public abstract String getName();

    /**
     * Writes a temporary .vbs file. The script writes the error description to standard error and
     * quits with the error number if CreateObject or DoScript fails, and otherwise prints the
     * DoScript result to standard output. On IOException the error is only logged, and the file is
     * returned as far as it was written, or null if no temp file was created. Each file is deleted
     * only when the JVM exits.
     */
    private File createVBScript(List<Object> args) {
        PrintWriter pw = null;
        File vbs = null;
        try {
            vbs = File.createTempFile("tmp", ".vbs");
            vbs.deleteOnExit();
            pw = new PrintWriter(vbs, "MS932");	// ロケール：日本固定
            pw.println("On Error Resume Next");
            pw.print("Set app = CreateObject(\"");
            pw.print(this.appName);
            pw.println("\")");
            // アプリの起動確認
            pw.println("If Err.Number <> 0 Then");
            pw.println("    WScript.StdErr.WriteLine Err.Description");
            pw.println("    WScript.Quit(Err.Number)");
            pw.println("End If");
            // スクリプトの実行
            pw.print("result = app.DoScript(Wscript.Arguments(0), 1246973031"); // jsx, javascript
            if (args != null && 0 < args.size()) {
                pw.print(", Array(");
                for (int i = 0; i < args.size(); ++i) {
                    if (0 < i) {
                        pw.print(", ");
                    }
                    Object arg = args.get(i);
                    // Numbers and booleans are written bare, so 3 stays 3. Anything else is
                    // quoted: the text say "hi" becomes "say ""hi""".
                    if (arg instanceof Number || arg instanceof Boolean) {
                        pw.print(arg.toString());
                    } else {
                        pw.print("\"");
                        // VBScript の文字列リテラル内では " を "" と書く
                        pw.print(arg.toString().replace("\"", "\"\""));
                        pw.print("\"");
                    }
                }
                pw.print(")");
            }
            pw.println(")");
            pw.println("If Err.Number <> 0 Then");
            pw.println("    WScript.StdErr.WriteLine Err.Description");
            pw.println("    WScript.Quit(Err.Number)");
            pw.println("End If");
            pw.println("Set app = Nothing");
            pw.println("WScript.StdOut.WriteLine result");
        } catch (IOException ex) {
            Logger.getLogger(WinInDesign.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        return vbs;
    }

    @Override
    public String doScript(File jsxFile) throws JsxErrorException, JsxScriptException {
        return doScript(jsxFile, false);
    }

    @Override
    public String doScript(File jsxFile, boolean appActivate) throws JsxErrorException, JsxScriptException {
        // Backslashes become forward slashes, so C:\work\a.jsx is passed as C:/work/a.jsx.
        String jsxPath = jsxFile.getPath().replace('\\', '/');
        // //NoLogo suppresses the cscript banner, and //U makes cscript write redirected output as
        // UTF-16, which is why doScript_ decodes with UnicodeLittle. The last element becomes
        // Wscript.Arguments(0).
        String[] ascr = {
            "cscript",
            "//NoLogo",
            "//U",
            vbsFile.getPath(),
            jsxPath
        };
        return doScript_(ascr);
    }

    @Override
    public String doScript(File jsxFile, List<Object> args) throws JsxErrorException, JsxScriptException {
        return doScript(jsxFile, args, false);
    }

    @Override
    public String doScript(File jsxFile, List<Object> args, boolean appActivate) throws JsxErrorException, JsxScriptException {
        String jsxPath = jsxFile.getPath().replace('\\', '/');
        // A new file is written on each call, because the argument values are written into the
        // script text.
        File vbs = createVBScript(args);
        String[] ascr = {
            "cscript",
            "//NoLogo",
            "//U",
            vbs.getPath(),
            jsxPath
        };
        return doScript_(ascr);
    }

    private String doScript_(String[] ascr) throws JsxErrorException, JsxScriptException {
        String result = null;
        Process p = null;
        try {
            Runtime rt = Runtime.getRuntime();
            p = rt.exec(ascr);
            // 結果が大きくてもパイプで止まらないよう、終了を待つ前に標準出力を読み切る
            InputStream iStream = p.getInputStream();
            BufferedReader iBr = new BufferedReader(
                    new InputStreamReader(iStream, "UnicodeLittle"));
            // Only the first output line is returned, so a multi-line result is cut to its first
            // line and no output yields null.
            result = iBr.readLine();
            iBr.skip(Long.MAX_VALUE);
            p.waitFor();
            p.exitValue();
            // Any line on standard error counts as failure whatever the exit code. Only that first
            // line is matched against the known messages to choose the exception.
            InputStream errStream = p.getErrorStream();
            String errStr = new BufferedReader(
                    new InputStreamReader(errStream, "UnicodeLittle")).readLine();
            if (errStr != null) {
                if (-1 < errStr.indexOf("モーダルダイアログまたは警告がアクティブ")) {
                    throw new JsxScriptException(getName() + "のダイアログを閉じてから、実行してください。");
                } else if (-1 < errStr.indexOf("オブジェクトを作成できません") || -1 < errStr.indexOf(".vbs(1, 1)")) {
                    throw new JsxScriptException(getName() + "がインストールされていません。");
                } else if (-1 < errStr.indexOf("メモリが不足しています")) {
					throw new JsxScriptException(getName() + "を起動後に実行してください。");
				} else {
                    throw new JsxErrorException("実行中エラーです。開発元にお問い合わせください。\n" + errStr);
                }
            }
        } catch (InterruptedException ex) {
            throw new JsxErrorException("割り込みが発生しました。");
        } catch (IOException ex) {
            throw new JsxErrorException("入出力エラーが発生しました。");
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return result;
    }

    @Override
    public String doScript(String jsxScript, List<Object> args) throws JsxErrorException, JsxScriptException {
        return doScript(jsxScript, args, false);
    }

    @Override
    public String doScript(String jsxScript, List<Object> args, boolean appActivate) throws JsxErrorException, JsxScriptException {
        // The script source itself, rather than a file path, becomes Wscript.Arguments(0).
        File vbs = createVBScript(args);
        String[] ascr = {
            "cscript",
            "//NoLogo",
            "//U",
            vbs.getPath(),
            jsxScript
        };
        return doScript_(ascr);
    }

    @Override
    public String doScript(String jsxScript) throws JsxErrorException, JsxScriptException {
        return doScript(jsxScript, false);
    }

    @Override
    public String doScript(String jsxScript, boolean appActivate) throws JsxErrorException, JsxScriptException {
        String[] ascr = {
            "cscript",
            "//NoLogo",
            "//U",
            this.vbsFile.getPath(),
            jsxScript
        };
        return doScript_(ascr);
    }
    
    @Override
    public double[] getDocumentSize() throws JsxScriptException, JsxErrorException {
        double[] sz = new double[2];
        // The output is read as width,height, so 595.5,842 gives {595.5, 842.0}. Null output
        // leaves {0, 0}. Output without a comma makes substring throw, and a non-numeric part
        // throws NumberFormatException.
        String result = doScript(DocumentSize());
        if (result != null) {
            int index = result.indexOf(',');
            sz[0] = Double.parseDouble(result.substring(0, index));
            sz[1] = Double.parseDouble(result.substring(index + 1));
        }
        return sz;
    }

}
