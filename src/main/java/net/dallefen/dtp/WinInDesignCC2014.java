/*
 * Eagerly created singleton passing "InDesign.Application.CC.2014_J" to WinInDesign, so its script
 * file is written at class initialization; it reports InDesignCC2014 and version 10.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2014 extends WinInDesign {

    private static WinInDesignCC2014 instance
            = new WinInDesignCC2014();

    private WinInDesignCC2014() {
        super("InDesign.Application.CC.2014_J");
    }

    public static WinInDesignCC2014 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC2014";
    }

    @Override
    public double getVersion() {
        return 10.0;
    }

}
