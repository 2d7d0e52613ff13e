/*
 * A Swing dialog that shows a read-only install ID and asks for a license key. Callers set the ID,
 * or a trial message with the ID, after construction and before showing it. Once a modal dialog
 * returns, they read getKey. The OK handler is the only place that copies the field text into key
 * before disposing. Cancel and the window close button only dispose, so getKey stays null for
 * them.
 */
package net.dallefen.auth;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * ライセンス認証ダイアログ。
 * インストールIDを表示し、認証キーを入力してもらう
 */
public class AuthJDialog extends JDialog {

    private final JLabel messageLabel = new JLabel();
    private final JTextField idTextField = new JTextField(30);
    private final JTextField keyTextField = new JTextField(30);
    /**
     * Null means the dialog was not closed with OK, and getKey relies on that.
     */
    private String key = null;

    /**
     * コンストラクタ
     * @param parent 親フレーム
     * @param modal モーダルにする場合はtrue
     */
    public AuthJDialog(Frame parent, boolean modal) {
        super(parent, "ライセンス認証", modal);
        idTextField.setName("idTextField");
        idTextField.setEditable(false);
        keyTextField.setName("keyTextField");

        // Zero rows and one column stack each added component in its own full-width row.
        JPanel fields = new JPanel(new GridLayout(0, 1, 4, 4));
        fields.add(messageLabel);
        fields.add(new JLabel("ID（コピーして認証キーの申請にお使いください）"));
        fields.add(idTextField);
        fields.add(new JLabel("認証キー"));
        fields.add(keyTextField);
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        JButton okButton = new JButton("OK");
        okButton.setName("okButton");
        okButton.addActionListener(e -> {
            // The text is read before dispose. An empty field gives "", not null, so callers can
            // tell an empty entry from a cancel.
            key = keyTextField.getText();
            dispose();
        });
        JButton cancelButton = new JButton("キャンセル");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);

        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter in the key field acts as OK.
        getRootPane().setDefaultButton(okButton);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Packing first gives the dialog its final size, which setLocationRelativeTo needs in
        // order to centre it on the parent.
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * 試用期間の案内を表示する
     * @param days 試用日数
     * @param appName 製品名
     * @param id インストールID
     */
    public void setTrialDays(int days, String appName, String id) {
        messageLabel.setText(appName + "は" + days + "日間お試しいただけます。引き続きご利用いただくには認証キーを入力してください。");
        setId(id);
        // Packing again is needed because the new message widens the label's preferred size.
        // Without it the text would be cut off at the old width.
        pack();
    }

    /**
     * インストールIDを表示する
     * @param id インストールID
     */
    public void setId(String id) {
        idTextField.setText(id);
    }

    /**
     * 入力された認証キーを取得する
     * @return OKで閉じた場合は認証キー、キャンセルまたは閉じた場合はnull
     */
    public String getKey() {
        return key;
    }
}
