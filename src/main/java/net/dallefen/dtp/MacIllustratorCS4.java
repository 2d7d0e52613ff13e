/*
 * Eagerly created singleton for Illustrator CS4 on Mac; it hands MacIllustrator the application
 * name "Adobe Illustrator" and reports IllustratorCS4, version 14.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ Illustrator CS4 オートメーション
 */
public class MacIllustratorCS4 extends MacIllustrator {

    private static final MacIllustratorCS4 instance = new MacIllustratorCS4();

    private MacIllustratorCS4() {
        super("Adobe Illustrator");
    }

    public static MacIllustratorCS4 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "IllustratorCS4";
    }

    @Override
    public double getVersion() {
        return 14.0;
    }
}
