/*
 * Eagerly created singleton with a private constructor passing "Illustrator.Application.5" to
 * WinIllustrator and reporting the name IllustratorCS4 and the version 14.0.
 */
package net.dallefen.dtp;

public class WinIllustratorCS4 extends WinIllustrator {

    private static WinIllustratorCS4 instance
            = new WinIllustratorCS4();

    private WinIllustratorCS4() {
        super("Illustrator.Application.5");
    }

    public static WinIllustratorCS4 getInstance() {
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
