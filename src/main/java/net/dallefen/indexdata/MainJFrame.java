/*
 * Builds the main window where the user picks a version name, an export target (the active
 * document, the active book or a list of .indd files), an output folder, a file name and an
 * extension, and then runs the export on a background thread. At startup the form is filled from
 * Environment.xml and SettingData.xml in the jar folder, and both files are written back when the
 * window closes. getSettingData and setSettingData convert between the form and a SettingData in
 * both directions. That same object is what the settings dialogs save and open, and what runExport
 * hands to IndexData.doRun.
 */
package net.dallefen.indexdata;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.dallefen.util.Utilities;

/**
 * メイン画面。
 * 書き出し対象と出力先を指定して索引を書き出す
 */
public class MainJFrame extends JFrame {

    /**
     * 選択できるInDesignのバージョン（DtpApplicationFactory.createInDesignの名前）
     */
    static final String[] INDESIGN_VERSIONS = {
        "InDesignCS2", "InDesignCS3", "InDesignCS4", "InDesignCS5", "InDesignCS5.5", "InDesignCS6",
        "InDesignCC", "InDesignCC2014", "InDesignCC2015", "InDesignCC2017", "InDesignCC2018", "InDesignCC2019",
        "InDesign2020", "InDesign2021", "InDesign2022", "InDesign2023", "InDesign2024", "InDesign2025"
    };
    /**
     * Environment.xml keeps the chosen version and the last settings-file path, and
     * SettingData.xml keeps the form values. Both are read from and written to the folder returned
     * by Utilities.getJarFolder(App.class), and the tests delete them there to get the defaults.
     */
    static final String ENV_FILE_NAME = "Environment.xml";
    static final String SETTING_FILE_NAME = "SettingData.xml";

    /**
     * Loaded in the field initializer, so it is ready before the constructor body selects the
     * combo box item from it. Paths recorded in it by saveSettings and openSettings reach the disk
     * only when saveOnClose runs.
     */
    private final Environment env = loadEnv();
    /**
     * Its items are INDESIGN_VERSIONS. The selected string goes straight to IndexData in runExport
     * and into env in saveOnClose.
     */
    private final JComboBox<String> inDesignVerComboBox = new JComboBox<>(INDESIGN_VERSIONS);
    /**
     * getSettingData maps these three buttons to "doc", "book" and "file", checking them in that
     * order.
     */
    private final JRadioButton docRadioButton = new JRadioButton("アクティブなドキュメント");
    private final JRadioButton bookRadioButton = new JRadioButton("アクティブなブック");
    private final JRadioButton fileRadioButton = new JRadioButton("ファイルリスト");
    /**
     * Holds full paths as plain strings in display order, and getSettingData copies them in that
     * order.
     */
    private final DefaultListModel<String> inddListModel = new DefaultListModel<>();
    private final JList<String> inddFileList = new JList<>(inddListModel);
    private final JTextField outFolderTextField = new JTextField(30);
    private final JTextField saveNameTextField = new JTextField(20);
    private final JTextField extTypeTextField = new JTextField(6);
    /**
     * Kept as a field, unlike the other buttons, because runExport disables it for the length of a
     * run and done() enables it again.
     */
    private final JButton runButton = new JButton("実行");

    public MainJFrame() {
        super("Acme組版データ書き出し");
        setName("mainFrame");

        // The ButtonGroup lets only one of the three be selected at a time, and setSettingData
        // always selects one, so the form never starts with none.
        ButtonGroup activeGroup = new ButtonGroup();
        JPanel activePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        for (JRadioButton rb : new JRadioButton[]{docRadioButton, bookRadioButton, fileRadioButton}) {
            activeGroup.add(rb);
            activePanel.add(rb);
        }

        JButton addButton = new JButton("追加…");
        addButton.addActionListener(e -> addInddFiles());
        JButton removeButton = new JButton("削除");
        // Works on the selected values rather than on indices, so removing one entry does not
        // shift the positions of the ones still to be removed.
        removeButton.addActionListener(e -> {
            for (String path : inddFileList.getSelectedValuesList()) {
                inddListModel.removeElement(path);
            }
        });
        JPanel listButtons = new JPanel(new GridLayout(0, 1, 0, 4));
        listButtons.add(addButton);
        listButtons.add(removeButton);
        JPanel listPanel = new JPanel(new BorderLayout(4, 0));
        listPanel.add(new JScrollPane(inddFileList), BorderLayout.CENTER);
        listPanel.add(listButtons, BorderLayout.EAST);
        inddFileList.setVisibleRowCount(6);

        JButton outFolderButton = new JButton("参照…");
        outFolderButton.addActionListener(e -> chooseOutFolder());
        JPanel outFolderPanel = new JPanel(new BorderLayout(4, 0));
        outFolderPanel.add(outFolderTextField, BorderLayout.CENTER);
        outFolderPanel.add(outFolderButton, BorderLayout.EAST);

        JPanel form = new JPanel(new GridBagLayout());
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // Rows 0 to 5 each take a label and a component. Only the file list row passes grow =
        // true, so it alone takes the extra height when the window is resized.
        addRow(form, 0, "InDesign", inDesignVerComboBox, false);
        addRow(form, 1, "書き出し対象", activePanel, false);
        addRow(form, 2, "ファイルリスト", listPanel, true);
        addRow(form, 3, "出力先フォルダ", outFolderPanel, false);
        addRow(form, 4, "ファイル名", saveNameTextField, false);
        addRow(form, 5, "拡張子", extTypeTextField, false);

        JButton openButton = new JButton("設定を開く…");
        // chooseSettingFile returns null when the dialog is cancelled, and nothing is read in that
        // case.
        openButton.addActionListener(e -> {
            File file = chooseSettingFile(false);
            if (file != null) {
                openSettings(file);
            }
        });
        JButton saveButton = new JButton("設定を保存…");
        saveButton.addActionListener(e -> {
            File file = chooseSettingFile(true);
            if (file != null) {
                saveSettings(file);
            }
        });
        runButton.addActionListener(e -> runExport());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(openButton);
        buttons.add(saveButton);
        buttons.add(runButton);

        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        // MainJFrameTest looks components up by these names (find(frame, "runButton") and so on),
        // so renaming one breaks those tests.
        inDesignVerComboBox.setName("inDesignVerComboBox");
        docRadioButton.setName("docRadioButton");
        bookRadioButton.setName("bookRadioButton");
        fileRadioButton.setName("fileRadioButton");
        inddFileList.setName("inddFileList");
        addButton.setName("addButton");
        removeButton.setName("removeButton");
        outFolderTextField.setName("outFolderTextField");
        outFolderButton.setName("outFolderButton");
        saveNameTextField.setName("saveNameTextField");
        extTypeTextField.setName("extTypeTextField");
        openButton.setName("openButton");
        saveButton.setName("saveButton");
        runButton.setName("runButton");

        // Because the combo box is not editable, a version string that is not in INDESIGN_VERSIONS
        // leaves the selection unchanged.
        inDesignVerComboBox.setSelectedItem(env.getInDesignVer());
        // With no SettingData.xml the defaults apply, and MainJFrameTest expects them to select
        // the document radio button.
        setSettingData(loadSettingData());

        // Window listeners run before the default close operation, so saveOnClose finishes its
        // writes before EXIT_ON_CLOSE ends the program.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                saveOnClose();
            }
        });
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Reuses one GridBagConstraints for both adds. gridx stays RELATIVE, so the label lands in the
     * first column and comp in the next one on the same row. The label gets no weight. comp gets
     * weightx 1 so it takes the spare width, and when grow is true it also gets weighty 1 and
     * fills in both directions.
     */
    private static void addRow(JPanel form, int row, String label, Component comp, boolean grow) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.insets = new Insets(2, 2, 2, 2);
        c.anchor = GridBagConstraints.NORTHWEST;
        form.add(new JLabel(label), c);
        c.weightx = 1.0;
        c.weighty = grow ? 1.0 : 0.0;
        c.fill = grow ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        form.add(comp, c);
    }

    /**
     * 環境設定値をアプリのフォルダから読み込む
     * @return 環境設定値。ファイルが無い場合は初期値
     */
    public static Environment loadEnv() {
        // An IOException while reading is logged and the defaults are returned instead, so an
        // unreadable file does not stop the window from opening. MainJFrameTest expects the
        // default version to be "InDesign2025".
        File file = new File(Utilities.getJarFolder(App.class), ENV_FILE_NAME);
        if (file.exists()) {
            try {
                return Environment.create(file);
            } catch (IOException ex) {
                Logger.getLogger(MainJFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return new Environment();
    }

    /**
     * 設定値をアプリのフォルダから読み込む
     * @return 設定値。ファイルが無い場合は初期値
     */
    public static SettingData loadSettingData() {
        // Falls back the same way as loadEnv: a missing file, or one whose read throws
        // IOException, gives new SettingData(), which MainJFrameTest checks with isInitValues().
        File file = new File(Utilities.getJarFolder(App.class), SETTING_FILE_NAME);
        if (file.exists()) {
            try {
                return SettingData.createSettingData(file);
            } catch (IOException ex) {
                Logger.getLogger(MainJFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return new SettingData();
    }

    /**
     * 画面の値から設定値を作成する
     * @return 設定値
     */
    SettingData getSettingData() {
        SettingData sd = new SettingData();
        // Checks doc first, then book, and treats anything else as "file", which matches the
        // default branch in setSettingData. Any of the three values therefore survives a save and
        // reload unchanged.
        sd.setActive(docRadioButton.isSelected() ? "doc" : bookRadioButton.isSelected() ? "book" : "file");
        // Collections.list copies the model's Enumeration into a new ArrayList in display order,
        // so later edits to the list do not change sd.
        sd.setInddFilePaths(Collections.list(inddListModel.elements()));
        sd.setOutFolderPath(outFolderTextField.getText());
        sd.setSaveName(saveNameTextField.getText());
        sd.setExtType(extTypeTextField.getText());
        return sd;
    }

    /**
     * 設定値を画面に反映する
     * @param sd 設定値
     */
    void setSettingData(SettingData sd) {
        // Any active value other than "doc" or "book", including an unexpected one in an edited
        // XML file, selects the file-list button.
        switch (sd.getActive()) {
            case "doc":
                docRadioButton.setSelected(true);
                break;
            case "book":
                bookRadioButton.setSelected(true);
                break;
            default:
                fileRadioButton.setSelected(true);
                break;
        }
        // Clearing first makes opening a settings file replace the list rather than add to it.
        inddListModel.clear();
        for (String path : sd.getInddFilePathsEx()) {
            inddListModel.addElement(path);
        }
        outFolderTextField.setText(sd.getOutFolderPathEx());
        saveNameTextField.setText(sd.getSaveName());
        extTypeTextField.setText(sd.getExtType());
    }

    /**
     * Appends each chosen file's full path as it is, so a path that is already listed is added a
     * second time.
     */
    private void addInddFiles() {
        JFileChooser fc = new JFileChooser();
        fc.setMultiSelectionEnabled(true);
        fc.setFileFilter(new FileNameExtensionFilter("InDesignドキュメント (*.indd)", "indd"));
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            for (File file : fc.getSelectedFiles()) {
                inddListModel.addElement(file.getPath());
            }
        }
    }

    private void chooseOutFolder() {
        // The chooser starts at the folder currently typed in the field, and cancelling leaves the
        // field unchanged.
        JFileChooser fc = new JFileChooser(outFolderTextField.getText());
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            outFolderTextField.setText(fc.getSelectedFile().getPath());
        }
    }

    /**
     * Shared by the open and save buttons: save = true shows the save dialog, otherwise the open
     * dialog is shown. Returns null when the user does not approve, and callers then skip their
     * action.
     */
    private File chooseSettingFile(boolean save) {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter("設定ファイル (*.xml)", "xml"));
        // Preselects the last settings file opened or saved in this window, or the one read from
        // Environment.xml at startup.
        if (!env.getSelectedDataPath().isEmpty()) {
            fc.setSelectedFile(new File(env.getSelectedDataPath()));
        }
        int ret = save ? fc.showSaveDialog(this) : fc.showOpenDialog(this);
        if (ret != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File file = fc.getSelectedFile();
        // Only when saving, a name without .xml in any letter case gets the suffix: "基本" becomes
        // "基本.xml", while "基本.XML" is kept as it is.
        if (save && !file.getName().toLowerCase().endsWith(".xml")) {
            file = new File(file.getPath() + ".xml");
        }
        return file;
    }

    /**
     * 画面の設定値をファイルに保存する
     * @param file 保存先のXMLファイル
     */
    void saveSettings(File file) {
        try {
            // The path is recorded in env only after the write succeeds, so after a failed save
            // the next dialog still points at the previous file. The error text is shown in a
            // dialog titled with the window title.
            SettingData.saveSettingData(getSettingData(), file);
            env.setSelectedDataPath(file.getPath());
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * ファイルの設定値を画面に反映する
     * @param file 設定値のXMLファイル
     */
    void openSettings(File file) {
        try {
            // createSettingData runs before setSettingData, so if reading throws, neither the form
            // nor env changes.
            setSettingData(SettingData.createSettingData(file));
            env.setSelectedDataPath(file.getPath());
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void runExport() {
        // Both values are read here on the event dispatch thread before the worker starts.
        // doInBackground therefore works on a snapshot and never touches Swing components, and
        // edits made during a run do not affect it.
        final String inDesignVer = (String) inDesignVerComboBox.getSelectedItem();
        final SettingData sd = getSettingData();
        // Stays disabled until done() runs, which keeps a second export from starting while one is
        // in progress.
        runButton.setEnabled(false);
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Runs off the event thread. Any exception it throws is kept by the SwingWorker
                // and comes back from get() in done().
                new IndexData(inDesignVer).doRun(sd);
                return null;
            }

            @Override
            protected void done() {
                // done() runs on the event dispatch thread, so it can re-enable the button and
                // show dialogs directly. The button is re-enabled before get(), so it comes back
                // after a failure as well.
                runButton.setEnabled(true);
                // get() rethrows a failure from doInBackground wrapped in ExecutionException. The
                // cause's message, such as a JsxScriptException's text, is what the error dialog
                // shows.
                try {
                    get();
                    JOptionPane.showMessageDialog(MainJFrame.this, "書き出しが終了しました",
                            getTitle(), JOptionPane.INFORMATION_MESSAGE);
                } catch (InterruptedException ex) {
                    Logger.getLogger(MainJFrame.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ExecutionException ex) {
                    JOptionPane.showMessageDialog(MainJFrame.this, ex.getCause().getMessage(),
                            getTitle(), JOptionPane.ERROR_MESSAGE);
                }
            }
        }.execute();
    }

    /**
     * Called from windowClosing. It stores the selected version in env, then writes
     * Environment.xml, then SettingData.xml, then calls App.SESSION_STORAGE.save, in that order.
     * All of these share one try, so an IOException from an earlier write skips the later ones.
     * The error is only logged, and the window still closes.
     */
    private void saveOnClose() {
        env.setInDesignVer((String) inDesignVerComboBox.getSelectedItem());
        File folder = Utilities.getJarFolder(App.class);
        try {
            Environment.save(env, new File(folder, ENV_FILE_NAME));
            SettingData.saveSettingData(getSettingData(), new File(folder, SETTING_FILE_NAME));
            App.SESSION_STORAGE.save(this);
        } catch (IOException ex) {
            Logger.getLogger(MainJFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
