/*
 * Eagerly created singleton that passes "InDesign.Application.CS6_J" to WinInDesign, writing its
 * script file at class initialization; it reports InDesignCS6 and 8.0.
 */
package net.dallefen.dtp;

public class WinInDesignCS6 extends WinInDesign {

    private static WinInDesignCS6 instance
            = new WinInDesignCS6();

    private WinInDesignCS6() {
        super("InDesign.Application.CS6_J");
    }

    public static WinInDesignCS6 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS6";
    }

    @Override
    public double getVersion() {
        return 8.0;
    }

}
