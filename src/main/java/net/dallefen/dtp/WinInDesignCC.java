/*
 * Eagerly created singleton that passes "InDesign.Application.CC_J" to WinInDesign, so its script
 * file is written at class initialization; it reports InDesignCC and 9.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC extends WinInDesign {

    private static WinInDesignCC instance
            = new WinInDesignCC();

    private WinInDesignCC() {
        super("InDesign.Application.CC_J");
    }

    public static WinInDesignCC getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC";
    }

    @Override
    public double getVersion() {
        return 9.0;
    }
    
}
