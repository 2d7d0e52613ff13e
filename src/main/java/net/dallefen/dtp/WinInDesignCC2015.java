/*
 * Eagerly created singleton passing "InDesign.Application.CC.2015_J" to WinInDesign, so its script
 * file is written at class initialization; it reports InDesignCC2015 and version 11.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2015 extends WinInDesign {

    private static WinInDesignCC2015 instance
            = new WinInDesignCC2015();

    private WinInDesignCC2015() {
        super("InDesign.Application.CC.2015_J");
    }

    public static WinInDesignCC2015 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC2015";
    }

    @Override
    public double getVersion() {
        return 11.0;
    }

}
