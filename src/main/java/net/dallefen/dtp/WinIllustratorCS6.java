/*
 * Eagerly created singleton with a private constructor that passes "Illustrator.Application.6" to
 * WinIllustrator and reports the name IllustratorCS6 and the version 16.0.
 */
package net.dallefen.dtp;

public class WinIllustratorCS6 extends WinIllustrator {

    private static WinIllustratorCS6 instance
            = new WinIllustratorCS6();

    private WinIllustratorCS6() {
        super("Illustrator.Application.6");
    }

    public static WinIllustratorCS6 getInstance() {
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
