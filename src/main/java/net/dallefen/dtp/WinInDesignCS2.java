/*
 * Eagerly created singleton that passes "InDesign.Application.CS2_J" to WinInDesign, writing its
 * script file at class initialization; it reports InDesignCS2 and 4.0.
 */
package net.dallefen.dtp;

public class WinInDesignCS2 extends WinInDesign {

    private static WinInDesignCS2 instance
            = new WinInDesignCS2();

    private WinInDesignCS2() {
        super("InDesign.Application.CS2_J");
    }

    public static WinInDesignCS2 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS2";
    }

    @Override
    public double getVersion() {
        return 4.0;
    }

}
