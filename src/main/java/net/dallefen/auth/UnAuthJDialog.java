/*
 * A Swing dialog that displays the release code from unregistration in a read-only field, with one
 * close button. Callers pass the code to setId after construction. Closing by the button or the
 * window only disposes the dialog, and nothing is returned.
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
 * ライセンス認証解除ダイアログ。
 * 開発元へ送っていただく解除コードを表示する
 */
public class UnAuthJDialog extends JDialog {

    /**
     * Forty columns leave room for the code, which is the ID plus a hyphen and 16 hex characters.
     */
    private final JTextField idTextField = new JTextField(40);

    /**
     * コンストラクタ
     * @param parent 親フレーム
     * @param modal モーダルにする場合はtrue
     */
    public UnAuthJDialog(Frame parent, boolean modal) {
        super(parent, "ライセンス認証解除", modal);
        idTextField.setName("idTextField");
        // The field is read-only, so the code can be selected and copied but not edited.
        idTextField.setEditable(false);

        JPanel fields = new JPanel(new GridLayout(0, 1, 4, 4));
        fields.add(new JLabel("ライセンス認証を解除しました。下記の解除コードを開発元へお送りください。"));
        fields.add(idTextField);
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        JButton closeButton = new JButton("閉じる");
        closeButton.setName("closeButton");
        closeButton.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(closeButton);

        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * 解除コードを表示する
     * @param id 解除コード
     */
    public void setId(String id) {
        // No re-pack is needed here, because the field's preferred width comes from its column
        // count rather than its text.
        idTextField.setText(id);
    }
}
