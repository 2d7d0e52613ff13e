/*
 * Eagerly created singleton with a private constructor that passes "Illustrator.Application.6" to
 * WinIllustrator and reports the name IllustratorCS5 and the version 15.0.
 */
package net.dallefen.dtp;

public class WinIllustratorCS5 extends WinIllustrator {

    private static WinIllustratorCS5 instance
            = new WinIllustratorCS5();

    private WinIllustratorCS5() {
        super("Illustrator.Application.6");
    }

    public static WinIllustratorCS5 getInstance() {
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
