/*
 * Eagerly created singleton that passes "InDesign.Application.CS4_J" to WinInDesign, writing its
 * script file at class initialization; it reports InDesignCS4 and 6.0.
 */
package net.dallefen.dtp;

public class WinInDesignCS4 extends WinInDesign {

    private static WinInDesignCS4 instance
            = new WinInDesignCS4();

    private WinInDesignCS4() {
        super("InDesign.Application.CS4_J");
    }

    public static WinInDesignCS4 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS4";
    }

    @Override
    public double getVersion() {
        return 6.0;
    }

}
