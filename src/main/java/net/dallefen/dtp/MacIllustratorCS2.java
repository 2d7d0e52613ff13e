/*
 * Eagerly created singleton for Illustrator CS2 on Mac; it hands MacIllustrator the application
 * name "Adobe Illustrator" and reports IllustratorCS2, version 12.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ Illustrator CS2 オートメーション
 */
public class MacIllustratorCS2 extends MacIllustrator {

    private static final MacIllustratorCS2 instance = new MacIllustratorCS2();

    private MacIllustratorCS2() {
        super("Adobe Illustrator");
    }

    public static MacIllustratorCS2 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "IllustratorCS2";
    }

    @Override
    public double getVersion() {
        return 12.0;
    }
}
