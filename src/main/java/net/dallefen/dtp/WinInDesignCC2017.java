/*
 * Eagerly created singleton passing "InDesign.Application.CC.2017_J" to WinInDesign, so its script
 * file is written at class initialization; it reports InDesignCC2017 and version 12.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2017 extends WinInDesign {

    private static WinInDesignCC2017 instance
            = new WinInDesignCC2017();

    private WinInDesignCC2017() {
        super("InDesign.Application.CC.2017_J");
    }

    public static WinInDesignCC2017 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC2017";
    }

    @Override
    public double getVersion() {
        return 12.0;
    }

}
