/*
 * Drives InDesign on macOS by building AppleScript source text and running it with osascript. Each
 * doScript overload builds a tell application block for appName. It can activate the application
 * and bind a list of arguments to myParameters. It then issues do script with language javascript,
 * either on a file path or on inline script text. The shorter overloads pass false for
 * appActivate. Every variant ends in doScript_, which runs the process, returns the first output
 * line and turns error text into exceptions. getDocumentSize uses the same path to read a width
 * and a height.
 */
package net.dallefen.dtp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Normalizer;
import java.util.List;

/**
 * ＭＡＣ InDesign オートメーション
 */
public abstract class MacInDesign extends InDesign {

    /**
     * Application name placed, as given, inside every tell application "..." line that the
     * overloads build.
     */
    private final String appName;

    protected MacInDesign(String appName) {
        this.appName = appName;
    }

    /**
     * Wraps s as an AppleScript string literal, escaping backslashes before quotes so the added
     * escapes are not doubled; a"b\c becomes "a\"b\\c".
     */
    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * Runs the osascript command array and returns the first stdout line in NFC form. It returns
     * "" when there is no output and null for the (-1712) case. Any line on stderr counts as a
     * failure.
     */
    private String doScript_(String[] ascr) throws JsxErrorException, JsxScriptException {
        Process p = null;
        String iStr = null;
        try {
            Runtime rt = Runtime.getRuntime();

            p = rt.exec(ascr);
            // 結果が大きくてもパイプで止まらないよう、終了を待つ前に標準出力を読み切る
            InputStream iStream = p.getInputStream();
            BufferedReader iBr = new BufferedReader(
                    new InputStreamReader(iStream, "UTF8"));
            // Only the first line is the result; the rest is skipped so the process can exit.
            String iLine = iBr.readLine();
            iBr.skip(Long.MAX_VALUE);
            p.waitFor();
            p.exitValue();
            InputStream errStream = p.getErrorStream();
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(errStream, "UTF8"));
            // Only the first error line is inspected, and the checks below run in order, so the
            // first matching code decides the outcome.
            String errStr = br.readLine();
            if (errStr == null) {
                iStr = iLine;
                if (iStr == null) {
                    iStr = "";
                } else {
                    // NFC merges decomposed characters, such as a kana followed by a separate
                    // voiced mark, into single code points.
                    iStr = Normalizer.normalize(iStr, Normalizer.Form.NFC);
                }
            } else if (-1 < errStr.indexOf("(-1712)")) {
                // (-1712) はエラーとせず null を返す
            } else if (-1 < errStr.indexOf("(-1713)")
                    || -1 < errStr.indexOf("(-2741)")) {
                // Codes (-1713) and (-2741) are reported as the application not being installed,
                // using its getName() label.
                throw new JsxScriptException(
                        getName() + "がインストールされていません。");
            } else if (-1 < errStr.indexOf("(30486)")) {
                // Code (30486) asks the user to close the application's dialog and run again.
                throw new JsxScriptException(
                        getName() + "のダイアログを閉じてから、実行してください。");
            } else {
                // Any other error text is appended to a generic message so the raw osascript error
                // stays visible.
                throw new JsxErrorException("実行中エラーです。開発元にお問い合わせください。\n" + errStr);
            }

        } catch (InterruptedException ex) {
            // The interruption is turned into a JsxErrorException; the original exception is not
            // attached as a cause.
            throw new JsxErrorException("割り込みが発生しました。");
        } catch (IOException ex) {
            throw new JsxErrorException("入出力エラーが発生しました。");
        } finally {
            if (p != null) {
                // Runs on success and on failure, so no osascript process is left behind.
                p.destroy();
            }
        }
        return iStr;
    }

    @Override
    public String doScript(File jsxFile, List<Object> args) throws JsxErrorException, JsxScriptException {
        return doScript(jsxFile, args, false);
    }

    @Override
    public String doScript(File jsxFile, List<Object> args, boolean appActivate) throws JsxErrorException, JsxScriptException {
        // The timeout is 3 * 60 * 60 = 10800 seconds, so AppleScript waits up to three hours for a
        // long script. Lines are separated by \r.
        StringBuilder sb = new StringBuilder(
                "with timeout of (3 * 60 * 60) seconds\r"
                + "tell application \"" + appName + "\"");
        if (appActivate) {
            sb.append("\ractivate");
        }

        // A null or empty args list adds neither the myParameters list nor the "with arguments"
        // clause; the same test is repeated below so both stay in step.
        if (args != null && 0 < args.size()) {
            sb.append("\rset myParameters to {");
            for (int i = 0; i < args.size(); i++) {
                if (0 < i) {
                    sb.append(", ");
                }
                Object arg = args.get(i);
                // Numbers and booleans go in as bare literals and everything else as a quoted
                // string, so [1, true, "a"] becomes {1, true, "a"}. A null element throws
                // NullPointerException from toString.
                if (arg instanceof Number
                        || arg instanceof Boolean) {
                    sb.append(arg.toString());
                } else {
                    sb.append(quote(arg.toString()));
                }
            }
            sb.append("}");
        }

        // The path is quoted, then converted to an AppleScript file reference with "as POSIX
        // file".
        sb.append("\rdo script file (").append(quote(jsxFile.getPath())).append(" as POSIX file) language javascript");

        if (args != null && 0 < args.size()) {
            sb.append(" with arguments myParameters");
        }

        sb.append("\rend tell\r"
                + "end timeout");
        // The whole script is a single -e argument in an array, so no shell parses or re-quotes
        // it.
        String[] ascr = {"osascript", "-e", sb.toString()
        };

        return doScript_(ascr);
    }

    @Override
    public String doScript(String jsxScript, List<Object> args) throws JsxErrorException, JsxScriptException {
        return doScript(jsxScript, args, false);
    }

    @Override
    public String doScript(String jsxScript, List<Object> args, boolean appActivate) throws JsxErrorException, JsxScriptException {
        // Unlike the other overloads that build a script, this one adds no with timeout block.
        StringBuilder sb = new StringBuilder(
                "tell application \"" + appName + "\"");
        if (appActivate) {
            sb.append("\ractivate");
        }

        if (args != null && 0 < args.size()) {
            sb.append("\rset myParameters to {");
            for (int i = 0; i < args.size(); i++) {
                if (0 < i) {
                    sb.append(", ");
                }
                Object arg = args.get(i);
                if (arg instanceof Number
                        || arg instanceof Boolean) {
                    sb.append(arg.toString());
                } else {
                    sb.append(quote(arg.toString()));
                }
            }
            sb.append("}");
        }

        // The JavaScript source itself is passed as a quoted AppleScript string, so quotes and
        // backslashes in it are escaped by quote.
        sb.append("\rdo script ").append(quote(jsxScript)).append(" language javascript");

        if (args != null && 0 < args.size()) {
            sb.append(" with arguments myParameters");
        }

        sb.append("\rend tell");

        String[] ascr = {"osascript", "-e", sb.toString()
        };

        return doScript_(ascr);
    }

    @Override
    public String doScript(File jsxFile) throws JsxErrorException, JsxScriptException {
        return doScript(jsxFile, false);
    }

    @Override
    public String doScript(File jsxFile, boolean appActivate) throws JsxErrorException, JsxScriptException {
        String activate = "";
        if (appActivate) {
            activate = "\ractivate";
        }

        // Same script as the list-argument file overload, without myParameters.
        String[] ascr = {"osascript", "-e", "with timeout of (3 * 60 * 60) seconds\r"
                + "tell application \"" + appName + "\""
                + activate
                + "\rdo script file (" + quote(jsxFile.getPath()) + " as POSIX file) language javascript\r"
                + "end tell\r"
                + "end timeout"

        };

        return doScript_(ascr);
    }

    @Override
    public String doScript(String jsxScript) throws JsxErrorException, JsxScriptException {
        return doScript(jsxScript, false);
    }

    @Override
    public String doScript(String jsxScript, boolean appActivate) throws JsxErrorException, JsxScriptException {
        String activate = "";
        if (appActivate) {
            activate = "\ractivate";
        }

        // Inline-source counterpart of the file overload above, wrapped in the same three-hour
        // timeout.
        String[] ascr = {"osascript", "-e", "with timeout of (3 * 60 * 60) seconds\r"
                + "tell application \"" + appName + "\""
                + activate
                + "\rdo script " + quote(jsxScript) + " language javascript\r"
                + "end tell\r"
                + "end timeout"

        };

        return doScript_(ascr);
    }

    @Override
    public double[] getDocumentSize() throws JsxScriptException, JsxErrorException {
        double[] sz = new double[2];

        // Expects the script's output as "width,height"; a null result leaves the array at {0.0,
        // 0.0}.
        String sa = doScript(DocumentSize());
        if (sa != null) {
            // Splits at the first comma: "595.28,841.89" gives w "595.28" and h "841.89", parsed
            // to 595.28 and 841.89.
            int cIndex = sa.indexOf(',');
            String w = sa.substring(0, cIndex);
            String h = sa.substring(cIndex + 1);

            sz[0] = Double.parseDouble(w);
            sz[1] = Double.parseDouble(h);
        }
        return sz;
    }

    @Override
    public abstract String getName();

}
