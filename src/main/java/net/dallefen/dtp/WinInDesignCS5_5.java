/*
 * Eagerly created singleton that passes "InDesign.Application.CS5.5_J" to WinInDesign, writing its
 * script file at class initialization; it reports InDesignCS5.5 and 7.5.
 */
package net.dallefen.dtp;

public class WinInDesignCS5_5 extends WinInDesign {

    private static WinInDesignCS5_5 instance
            = new WinInDesignCS5_5();

    private WinInDesignCS5_5() {
        super("InDesign.Application.CS5.5_J");
    }

    public static WinInDesignCS5_5 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS5.5";
    }

    @Override
    public double getVersion() {
        return 7.5;
    }

}
