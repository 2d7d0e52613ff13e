/*
 * Builds real MainJFrame windows on the event dispatch thread and works them through the component
 * names set in the MainJFrame constructor. The tests cover saving a settings file from one frame
 * and opening it in another, keeping values across a close and a new start through the files in
 * the jar folder, and running an export to completion.
 */
package net.dallefen.indexdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.dallefen.util.Utilities;

/**
 * メイン画面のテスト（Xvfbなどの画面が必要）
 */
class MainJFrameTest {

    @TempDir
    Path tmp;

    @BeforeEach
    void removeSavedFiles() {
        // Removing both saved files makes each new frame start from the Environment and
        // SettingData defaults.
        File folder = Utilities.getJarFolder(App.class);
        new File(folder, MainJFrame.ENV_FILE_NAME).delete();
        new File(folder, MainJFrame.SETTING_FILE_NAME).delete();
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container root, String name) {
        for (Component c : root.getComponents()) {
            if (name.equals(c.getName())) {
                return (T) c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, name);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /**
     * Fills the form the way a user would, with active being the radio button name prefix: doc,
     * book or file. The save name and extension are fixed so that assertValues can check them.
     */
    private static void setValues(MainJFrame frame, String active, String outFolder, String... inddFiles) {
        ((AbstractButton) find(frame, active + "RadioButton")).setSelected(true);
        DefaultListModel<String> model = (DefaultListModel<String>) ((JList<String>) find(frame, "inddFileList")).getModel();
        for (String path : inddFiles) {
            model.addElement(path);
        }
        ((JTextField) find(frame, "outFolderTextField")).setText(outFolder);
        ((JTextField) find(frame, "saveNameTextField")).setText("[ファイル名]の索引");
        ((JTextField) find(frame, "extTypeTextField")).setText("tsv");
    }

    private static void assertValues(MainJFrame frame, String active, String outFolder, String... inddFiles) {
        assertTrue(((AbstractButton) find(frame, active + "RadioButton")).isSelected());
        assertEquals(Arrays.asList(inddFiles), Collections.list(
                ((DefaultListModel<String>) ((JList<String>) find(frame, "inddFileList")).getModel()).elements()));
        assertEquals(outFolder, ((JTextField) find(frame, "outFolderTextField")).getText());
        assertEquals("[ファイル名]の索引", ((JTextField) find(frame, "saveNameTextField")).getText());
        assertEquals("tsv", ((JTextField) find(frame, "extTypeTextField")).getText());
    }

    @Test
    void settingsFileSavedIsOpenedByAnotherFrame() throws Exception {
        File xml = tmp.resolve("設定.xml").toFile();
        String out = tmp.resolve("out").toString();
        // Both frames are created and used inside invokeAndWait so that Swing components are only
        // touched on the event dispatch thread. An assertion failure inside comes back to the test
        // as an InvocationTargetException.
        EventQueue.invokeAndWait(() -> {
            MainJFrame first = new MainJFrame();
            setValues(first, "book", out, "/data/a.indd", "/data/b.indd");
            first.saveSettings(xml);

            MainJFrame second = new MainJFrame();
            // With no SettingData.xml the second frame starts on the document button, so the book
            // selection checked next can only come from the opened file.
            assertTrue(((AbstractButton) find(second, "docRadioButton")).isSelected());
            second.openSettings(xml);
            assertValues(second, "book", out, "/data/a.indd", "/data/b.indd");
            first.dispose();
            second.dispose();
        });
    }

    @Test
    void closingKeepsValuesForTheNextStart() throws Exception {
        // With both files deleted, the defaults are the version InDesign2025 and the initial
        // setting values.
        assertEquals("InDesign2025", MainJFrame.loadEnv().getInDesignVer());
        assertTrue(MainJFrame.loadSettingData().isInitValues());

        String out = tmp.toString();
        EventQueue.invokeAndWait(() -> {
            MainJFrame frame = new MainJFrame();
            ((JComboBox<?>) find(frame, "inDesignVerComboBox")).setSelectedItem("InDesignCS6");
            setValues(frame, "file", out, "/data/c.indd");
            // EXIT_ON_CLOSE would end the test JVM. DISPOSE_ON_CLOSE still lets the windowClosing
            // listener run saveOnClose.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        });

        // These reads go to the files written by saveOnClose, not to the frame.
        assertEquals("InDesignCS6", MainJFrame.loadEnv().getInDesignVer());
        assertEquals("file", MainJFrame.loadSettingData().getActive());
        assertEquals(out, MainJFrame.loadSettingData().getOutFolderPathEx());
        EventQueue.invokeAndWait(() -> {
            MainJFrame frame = new MainJFrame();
            assertValues(frame, "file", out, "/data/c.indd");
            frame.dispose();
        });
    }

    @Test
    void runWritesTheIndexOfTheListedFile() throws Exception {
        // The worker calls IndexData with the frame's settings, so the state file is reset the
        // same way IndexDataTest does it.
        IndexDataTest.resetStandIn();
        Path indd = IndexDataTest.writeDocument(tmp.resolve("本文.indd"),
                IndexDataTest.topic("用語", "ようご", "12"));
        String out = tmp.toString();
        EventQueue.invokeAndWait(() -> {
            MainJFrame frame = new MainJFrame();
            // doClick on the event thread starts the SwingWorker and returns at once, so the
            // export goes on after invokeAndWait returns.
            setValues(frame, "file", out, indd.toString());
            ((AbstractButton) find(frame, "runButton")).doClick();
        });

        JDialog message = null;
        // Polls from the test thread up to 300 times at 100 ms intervals, about 30 seconds, for a
        // showing JDialog, which is the message done() shows when the worker ends. Polling here
        // leaves the event thread free to run done().
        for (int i = 0; i < 300 && message == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    message = (JDialog) w;
                }
            }
        }
        assertTrue(message != null, "終了のメッセージが出ない");
        message.dispose();
        // The file name comes from the save name [ファイル名]の索引 with 本文 in place of [ファイル名], plus the
        // tsv extension set by setValues.
        assertEquals(Collections.singletonList("1\t用語\tようご\t12"),
                Files.readAllLines(tmp.resolve("本文の索引.tsv"), StandardCharsets.UTF_8));
    }
}
