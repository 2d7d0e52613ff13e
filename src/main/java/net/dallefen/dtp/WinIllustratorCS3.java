/*
 * Eagerly created singleton with a private constructor that passes "Illustrator.Application.4" to
 * WinIllustrator and reports the name IllustratorCS3 and the version 13.0.
 */
package net.dallefen.dtp;

public class WinIllustratorCS3 extends WinIllustrator {

    private static WinIllustratorCS3 instance
            = new WinIllustratorCS3();

    private WinIllustratorCS3() {
        super("Illustrator.Application.4");
    }

    public static WinIllustratorCS3 getInstance() {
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
