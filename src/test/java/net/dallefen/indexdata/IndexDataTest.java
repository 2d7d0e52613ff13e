/*
 * Runs IndexData.doRun and IndexData.main against documents written as JSON files, then checks the
 * tab-separated lines written to an out folder under the JUnit temporary directory. Each output
 * line holds the level, the topic name, the sort order and a comma list of page names, and
 * sub-topics follow their parent. The helpers are static so that MainJFrameTest can build its
 * document the same way.
 */
package net.dallefen.indexdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.dallefen.dtp.DtpApplicationFactory;
import net.dallefen.dtp.InDesign;
import net.dallefen.dtp.JsxScriptException;
import net.dallefen.util.Utilities;

/**
 * 索引の書き出しのテスト。stubs/osascript（InDesignの代用品）をPATHに置いて実行する
 */
class IndexDataTest {

    @TempDir
    Path tmp;

    private final InDesign indesign = DtpApplicationFactory.createInDesign("InDesign2025");

    /** 代用品で開いているものをすべて閉じた状態にする */
    static void resetStandIn() throws IOException {
        // Used before each test here and by MainJFrameTest, so each run starts with no documents
        // open.
        Files.deleteIfExists(Paths.get(System.getenv("OSASCRIPT_STANDIN_STATE")));
    }

    /** 索引項目のJSON。ページ名"-"はテキストフレームに無い（オーバーセットの）参照 */
    static String topic(String name, String sortOrder, String pages, String... subtopics) {
        // Each comma-separated entry becomes one page reference, so "3,5,3" gives three
        // references, two of them on page 3.
        StringBuilder refs = new StringBuilder();
        for (String page : pages.split(",")) {
            // "-" gives a reference whose parentTextFrames array is empty, so it has no page name.
            String frames = page.equals("-") ? "" : "{\"parentPage\":{\"name\":\"" + page + "\"}}";
            refs.append(refs.length() == 0 ? "" : ",")
                    .append("{\"sourceText\":{\"parentTextFrames\":[").append(frames).append("]}}");
        }
        return "{\"name\":\"" + name + "\",\"sortOrder\":\"" + sortOrder + "\",\"pageReferences\":["
                + refs + "],\"topics\":[" + String.join(",", subtopics) + "]}";
    }

    /** 代用品の世界の.inddファイル（索引を持つドキュメントのJSON） */
    static Path writeDocument(Path file, String... topics) throws IOException {
        // Creates missing parent folders, so callers can put two documents with the same name
        // under a/ and b/.
        Files.createDirectories(file.getParent());
        String json = "{\"indexes\":[{\"topics\":[" + String.join(",", topics) + "]}]}";
        return Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    @BeforeEach
    void setUp() throws IOException {
        resetStandIn();
        Files.createDirectories(tmp.resolve("out"));
    }

    /**
     * Only active and the output folder are set. The save name and extension keep their defaults,
     * which the expected file names show to be "索引-[ファイル名]" and .txt.
     */
    private SettingData settings(String active) {
        SettingData sd = new SettingData();
        sd.setActive(active);
        sd.setOutFolderPath(tmp.resolve("out").toString());
        return sd;
    }

    private List<String> read(String name) throws IOException {
        return Files.readAllLines(tmp.resolve("out").resolve(name), StandardCharsets.UTF_8);
    }

    private void open(Path file) throws JsxScriptException {
        // Builds the JavaScript with the path inside single quotes, so callers must pass paths
        // without a single quote.
        indesign.doScript("app.open(File('" + file + "'));");
    }

    @Test
    void docWritesTheActiveDocumentsTopicsDepthFirst() throws Exception {
        open(writeDocument(tmp.resolve("第1章.indd"),
                topic("索引語", "さくいんご", "3,5,3", topic("副項目", "ふくこうもく", "4")),
                topic("Java", "", "-")));
        new IndexData("InDesign2025").doRun(settings("doc"));
        // Topics are written depth-first with their level. The duplicate page 3 appears only once
        // while the order 3,5 is kept, and the overset reference of Java leaves the page column
        // empty.
        assertEquals(Arrays.asList("1\t索引語\tさくいんご\t3,5", "2\t副項目\tふくこうもく\t4", "1\tJava\t\t"),
                read("索引-第1章.txt"));
    }

    @Test
    void docWithNoDocumentOpenCarriesInDesignsMessage() {
        JsxScriptException ex = assertThrows(JsxScriptException.class,
                () -> new IndexData("InDesign2025").doRun(settings("doc")));
        // The error text from the script comes through inside the exception message.
        assertTrue(ex.getMessage().contains("No documents are open."), ex.getMessage());
    }

    @Test
    void bookMergesTheTopicsOfItsDocumentsInBookOrder() throws Exception {
        Path ch1 = writeDocument(tmp.resolve("ch1.indd"), topic("索引", "さくいん", "1,2", topic("語", "ご", "2")));
        Path ch2 = writeDocument(tmp.resolve("ch2.indd"),
                topic("索引", "さくいん", "11", topic("句", "く", "12")), topic("本", "ほん", "13"));
        Path book = Files.write(tmp.resolve("全集.indb"), ("{\"bookContents\":[{\"fullName\":\"" + ch1
                + "\"},{\"fullName\":\"" + ch2 + "\"}]}").getBytes(StandardCharsets.UTF_8));
        open(ch1);
        // ch1 is opened before the book so the last check can show that a document open before the
        // run stays open and the others are closed.
        open(book);

        new IndexData("InDesign2025").doRun(settings("book"));
        // The same topic is merged across documents in book order. 索引 collects pages 1,2 from ch1
        // and 11 from ch2, its sub-topics 語 and 句 follow in that order, and 本 from ch2 comes last.
        // The output file is named after the book.
        assertEquals(Arrays.asList("1\t索引\tさくいん\t1,2,11", "2\t語\tご\t2", "2\t句\tく\t12", "1\t本\tほん\t13"),
                read("索引-全集.txt"));
        assertEquals("1ch1.indd", indesign.doScript("app.documents.length + app.documents[0].name;"));
    }

    @Test
    void fileListNamesEachOutputAfterItsFile() throws Exception {
        // A 112-character name containing '#'. With the save name below, the output name becomes
        // "章#" + 110 × a + "-索引", which is 115 characters.
        String name = "章#" + String.join("", Collections.nCopies(110, "a"));
        Path a = writeDocument(tmp.resolve("a").resolve(name + ".indd"), topic("甲", "こう", "1"));
        Path b = writeDocument(tmp.resolve("b").resolve(name + ".indd"), topic("乙", "おつ", "2"));
        SettingData sd = settings("file");
        sd.setInddFilePaths(Arrays.asList(a.toString(), b.toString()));
        sd.setSaveName("[ファイル名]-索引");

        new IndexData("InDesign2025").doRun(sd);
        // '#' becomes '_' and the name is cut to 100 characters (章, _ and 98 a), which drops
        // "-索引". b's file maps to the same name, so it gets _0001 instead of overwriting a's
        // output.
        String expected = "章_" + String.join("", Collections.nCopies(98, "a"));
        assertEquals(Collections.singletonList("1\t甲\tこう\t1"), read(expected + ".txt"));
        assertEquals(Collections.singletonList("1\t乙\tおつ\t2"), read(expected + "_0001.txt"));
        // Files in the list were not open before the run, and all of them are closed after it.
        assertEquals("0", indesign.doScript("app.documents.length;"));
    }

    @Test
    void mainTakesAnInddOrASettingsFile() throws Exception {
        // Removes any saved Environment.xml and saves doc settings pointing at this test's out
        // folder as SettingData.xml. The first main call picks these settings up.
        File folder = Utilities.getJarFolder(App.class);
        new File(folder, MainJFrame.ENV_FILE_NAME).delete();
        SettingData.saveSettingData(settings("doc"), new File(folder, MainJFrame.SETTING_FILE_NAME));
        Path indd = writeDocument(tmp.resolve("付録.indd"), topic("付", "ふ", "7"));

        // Given an .indd path, main exports it to 索引-付録.txt even though no document was open and
        // the saved active value is doc.
        IndexData.main(new String[]{indd.toString()});
        assertEquals(Collections.singletonList("1\t付\tふ\t7"), read("索引-付録.txt"));

        SettingData fromXml = settings("doc");
        fromXml.setSaveName("[ファイル名]-xml");
        File xml = tmp.resolve("設定.xml").toFile();
        SettingData.saveSettingData(fromXml, xml);
        open(indd);
        // Given an .xml path, main takes its settings from that file instead. The save name
        // [ファイル名]-xml therefore gives 付録-xml.txt for the document opened just before.
        IndexData.main(new String[]{xml.getPath()});
        assertEquals(Collections.singletonList("1\t付\tふ\t7"), read("付録-xml.txt"));
    }
}
