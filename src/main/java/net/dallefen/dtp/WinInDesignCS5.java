/*
 * Eagerly created singleton that passes "InDesign.Application.CS5_J" to WinInDesign, writing its
 * script file at class initialization; it reports InDesignCS5 and 7.0.
 */
package net.dallefen.dtp;

public class WinInDesignCS5 extends WinInDesign {

    private static WinInDesignCS5 instance
            = new WinInDesignCS5();

    private WinInDesignCS5() {
        super("InDesign.Application.CS5_J");
    }

    public static WinInDesignCS5 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS5";
    }

    @Override
    public double getVersion() {
        return 7.0;
    }

}
