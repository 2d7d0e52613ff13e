/*
 * Eagerly created singleton with a private constructor that passes "Illustrator.Application.3" to
 * WinIllustrator and reports the name IllustratorCS2 and the version 12.0.
 */
package net.dallefen.dtp;

public class WinIllustratorCS2 extends WinIllustrator {

    private static WinIllustratorCS2 instance
            = new WinIllustratorCS2();

    private WinIllustratorCS2() {
        super("Illustrator.Application.3");
    }

    public static WinIllustratorCS2 getInstance() {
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
