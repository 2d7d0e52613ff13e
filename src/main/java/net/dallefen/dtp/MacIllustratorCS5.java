/*
 * Eagerly created singleton for Illustrator CS5 on Mac; it hands MacIllustrator the application
 * name "Adobe Illustrator" and reports IllustratorCS5, version 15.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ Illustrator CS5 オートメーション
 */
public class MacIllustratorCS5 extends MacIllustrator {

    private static final MacIllustratorCS5 instance = new MacIllustratorCS5();

    private MacIllustratorCS5() {
        super("Adobe Illustrator");
    }

    public static MacIllustratorCS5 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "IllustratorCS5";
    }

    @Override
    public double getVersion() {
        return 15.0;
    }
}
