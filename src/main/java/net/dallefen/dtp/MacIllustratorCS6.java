/*
 * Eagerly created singleton for Illustrator CS6 on Mac; it hands MacIllustrator the application
 * name "Adobe Illustrator" and reports IllustratorCS6, version 16.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ Illustrator CS6 オートメーション
 */
public class MacIllustratorCS6 extends MacIllustrator {

    private static final MacIllustratorCS6 instance = new MacIllustratorCS6();

    private MacIllustratorCS6() {
        super("Adobe Illustrator");
    }

    public static MacIllustratorCS6 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "IllustratorCS6";
    }

    @Override
    public double getVersion() {
        return 16.0;
    }
}
