/*
 * Eagerly created singleton that passes "InDesign.Application.CS3_J" to WinInDesign, writing its
 * script file at class initialization; it reports InDesignCS3 and 5.0.
 */
package net.dallefen.dtp;

public class WinInDesignCS3 extends WinInDesign {

    private static WinInDesignCS3 instance
            = new WinInDesignCS3();

    private WinInDesignCS3() {
        super("InDesign.Application.CS3_J");
    }

    public static WinInDesignCS3 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS3";
    }

    @Override
    public double getVersion() {
        return 5.0;
    }
    
}
