/*
 * Eagerly created singleton for Illustrator CS3 on Mac; it hands MacIllustrator the application
 * name "Adobe Illustrator" and reports IllustratorCS3, version 13.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ Illustrator CS3 オートメーション
 */
public class MacIllustratorCS3 extends MacIllustrator {

    private static final MacIllustratorCS3 instance = new MacIllustratorCS3();

    private MacIllustratorCS3() {
        super("Adobe Illustrator");
    }

    public static MacIllustratorCS3 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "IllustratorCS3";
    }

    @Override
    public double getVersion() {
        return 13.0;
    }
}
