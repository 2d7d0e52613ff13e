/*
 * Writes a UTF-8 .jsx file that starts with a byte order mark. By default it also wraps the script
 * body in code that saves app.scriptPreferences.userInteractionLevel, sets it to neverInteract,
 * and afterwards restores it. The constructor writes the prologue, print, println and append add
 * the body, and close writes the restore line and closes the file, so close must come after every
 * other write.
 */
package net.dallefen.dtp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

/**
 * jsxファイル出力クラス
 * 「UTF-8」、「BOM付き」で出力する
 */
public class JsxWriter {

    private PrintWriter pw;
    // ユーザーインタラクション抑止フラグ
    private boolean userInteract;

    /**
     * JsxWriterを構築する
     * @param file ファイル
     * @throws FileNotFoundException ファイルが作成できない場合
     */
    public JsxWriter(File file) throws FileNotFoundException {
        this(file, true);
    }

    /**
     * JsxWriterを構築する
     * @param file ファイル
     * @param userInteract ユーザーインタラクション抑止フラグ(true の場合、ユーザーインタラクションを抑止するコードを出力する。false の場合、出力しない。)
     * @throws FileNotFoundException ファイルが作成できない場合
     */

    public JsxWriter(File file, boolean userInteract) throws FileNotFoundException {
        this.userInteract = userInteract;
        try {
            this.pw = new PrintWriter(file, "UTF-8");
            // The character 0xFEFF written through the UTF-8 writer becomes the three-byte UTF-8
            // byte order mark at the very start of the file.
            this.pw.print((char) 0xfeff);   // BOM付きテキスト出力(先頭に付与)
            if (userInteract) {
                // ユーザーインタラクション抑止

                // 現在のインタラクションの値を保管
                pw.println("var idScrPref = app.scriptPreferences;");
                // The saved level is kept in idUil__, a script variable that close reads back, so
                // body code must not reassign idUil__ or idScrPref.
                pw.println("var idUil__ = idScrPref.userInteractionLevel;");
                // インタラクションの抑止
                pw.println("idScrPref.userInteractionLevel = UserInteractionLevels.neverInteract;");
            }
        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * 必要に応じて、ユーザーインタラクション値の復元
     * ファイルを閉じて、出力する
     */
    public void close() {
        // Runs only when the prologue was written, so the restore line never refers to idScrPref
        // or idUil__ when they were not defined.
        if (userInteract) {
            // 現在のインタラクション値の復元
            pw.println("idScrPref.userInteractionLevel = idUil__;");
        }
        pw.close();
    }

    /**
     * 改行
     */
    public void println() {
        pw.println();
    }

    /**
     * 文字列出力(改行なし)
     * @param s 文字列
     */
    public void print(String s) {
        pw.print(s);
    }

    public void print(int i) {
        pw.print(i);
    }

    /**
     * 行出力
     * @param line 文字列
     */
    public void println(String line) {
        pw.println(line);
    }

    /**
     * InputStreamを出力ファイルに付け加える
     * @param is InputStream
     * @throws IOException 入出力エラーが発生した場合
     */
    public void append(InputStream is) throws IOException {
        BufferedReader br = null;
        try {
            // Input is read as UTF-8 line by line, and each line is rewritten with the platform
            // line separator; the reader, and with it the stream, is closed in finally even if
            // reading fails.
            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                pw.println(line);
            }
        } finally {
            if (br != null) {
                br.close();
            }
        }
    }

}
