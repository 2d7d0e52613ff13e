/*
 * Drives the Mac InDesign and Illustrator objects from DtpApplicationFactory through the osascript
 * found on PATH, which keeps its state in a file named in the environment. The tests check how
 * doScript passes script text, script files and arguments, how error numbers become exceptions,
 * how a document's name, path and size are read, and that large results come back whole.
 */
package net.dallefen.dtp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Mac版のInDesign/Illustrator連携のテスト。stubs/osascript（代用品）をPATHに置いて実行する
 */
class MacInDesignTest {

    @TempDir
    Path tmp;

    private final InDesign indesign = DtpApplicationFactory.createInDesign("InDesign2025");

    @BeforeEach
    void resetStandIn() throws IOException {
        // Deleting the state file before each test starts with no documents open, which is why
        // app.documents.add() names its document "Untitled-1".
        Files.deleteIfExists(Paths.get(System.getenv("OSASCRIPT_STANDIN_STATE")));
    }

    /**
     * Writes a UTF-8 script into the temporary folder and returns it as a File for the file
     * overloads of doScript.
     */
    private File jsx(String name, String script) throws IOException {
        return Files.write(tmp.resolve(name), script.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    @Test
    void doScriptRunsStringsAndFilesWithArguments() throws Exception {
        // The version name "InDesign2025" yields a MacInDesignCC2025 here.
        assertTrue(indesign instanceof MacInDesignCC2025);
        assertEquals("Untitled-1", indesign.doScript("app.documents.add().name;"));

        // The file name holds a double quote and a backslash, so the path must be escaped on its
        // way to osascript. The expected result shows that the arguments arrive in order and that
        // 3 is still a number, not a string, inside the script.
        File file = jsx("引数 \"と\\.jsx", "arguments.join('|') + '|' + typeof arguments[2];");
        assertEquals("a\"b\\c|日本語|3|true|number",
                indesign.doScript(file, Arrays.<Object>asList("a\"b\\c", "日本語", 3, true)));

        // スクリプトの文字列の " と \ はそのままInDesignに渡る
        assertEquals("\"C:\\temp\"", indesign.doScript("'\"C:\\\\temp\"';", true));
        // The script joins a number argument into text, so 1 comes back as "1" inside the quotes
        // the script adds.
        assertEquals("\"1\"", indesign.doScript("'\"' + arguments[0] + '\"';", Arrays.<Object>asList(1)));
        // パイプの大きさを超える結果でも止まらない
        String large = assertTimeoutPreemptively(Duration.ofSeconds(30),
                () -> indesign.doScript("new Array(200001).join('あ');"));
        // new Array(200001) has 200001 empty slots, so join places the character between them
        // 200000 times, which gives the expected length.
        assertEquals(200000, large.length());
    }

    @Test
    void errorNumbersAreTranslated() throws Exception {
        String throwing = "var e = new Error('失敗'); e.number = %d; throw e;";
        // Number -1712 does not raise an exception at all: doScript returns null.
        assertNull(indesign.doScript(String.format(throwing, -1712)));
        for (int number : new int[]{-1713, -2741}) {
            // -1713 and -2741 both become a plain JsxScriptException, not the JsxErrorException
            // subclass, and both carry the same not-installed message.
            JsxScriptException ex = assertThrows(JsxScriptException.class,
                    () -> indesign.doScript(String.format(throwing, number)));
            assertFalse(ex instanceof JsxErrorException);
            assertEquals("InDesign2025がインストールされていません。", ex.getMessage());
        }
        // 30486 has its own message, asking the user to close the open dialog first.
        JsxScriptException dialog = assertThrows(JsxScriptException.class,
                () -> indesign.doScript(String.format(throwing, 30486)));
        assertEquals("InDesign2025のダイアログを閉じてから、実行してください。", dialog.getMessage());
        // An Error with no number set falls through to JsxErrorException. Its message begins with
        // the contact-the-developer line and includes the original text followed by (-2700).
        JsxErrorException other = assertThrows(JsxErrorException.class,
                () -> indesign.doScript(jsx("err.jsx", "throw new Error('想定外');")));
        assertTrue(other.getMessage().startsWith("実行中エラーです。開発元にお問い合わせください。\n"));
        assertTrue(other.getMessage().contains("想定外 (-2700)"));
    }

    @Test
    void documentIsReadSavedClosedAndOpenedAgain() throws Exception {
        // The .indd holds JSON that the osascript on PATH reads, with the page size in points.
        // 595.2755905511812 × 25.4 / 72 = 210 and 841.8897637795276 × 25.4 / 72 = 297, which are
        // the values getDocumentSize is expected to return.
        Path indd = Files.write(tmp.resolve("表紙.indd"), ("{\"documentPreferences\":{\"pageWidth\":595.2755905511812,"
                + "\"pageHeight\":841.8897637795276},\"viewPreferences\":{\"horizontalMeasurementUnits\":\"POINTS\","
                + "\"verticalMeasurementUnits\":\"POINTS\"}}").getBytes(StandardCharsets.UTF_8));
        indesign.doScript("app.open(File('" + indd + "'));");
        assertEquals("表紙.indd", indesign.getDocumentName());
        assertEquals(indd.toString(), indesign.getDocumentFullName());
        assertArrayEquals(new double[]{210, 297}, indesign.getDocumentSize(), 1e-9);

        // The target name contains a space and single quotes, to check that doSaveCloseScript
        // escapes the path. The later app.open has to escape them by hand with replace.
        File saved = tmp.resolve("保存 'した'.indd").toFile();
        indesign.doSaveCloseScript(saved);
        assertEquals("0", indesign.doScript("app.documents.length;"));
        indesign.doScript("app.open(File('" + saved.getPath().replace("'", "\\'") + "'));");
        assertEquals(saved.getName(), indesign.getDocumentName());
        assertArrayEquals(new double[]{210, 297}, indesign.getDocumentSize(), 1e-9);
        // Like doSaveCloseScript above, doCloseScript leaves no document open.
        indesign.doCloseScript();
        assertEquals("0", indesign.doScript("app.documents.length;"));
    }

    @Test
    void illustratorRunsAScriptFile() throws Exception {
        // Illustrator only runs script files here, and the second call repeats the
        // 200000-character result check for it.
        Illustrator illustrator = DtpApplicationFactory.createIllustrator("IllustratorCS5");
        assertEquals("Adobe Illustrator:42", illustrator.doScript(jsx("ai.jsx", "app.name + ':' + 6 * 7;")));
        File large = jsx("large.jsx", "new Array(200001).join('a');");
        assertEquals(200000, assertTimeoutPreemptively(Duration.ofSeconds(30), () -> illustrator.doScript(large)).length());
    }
}
