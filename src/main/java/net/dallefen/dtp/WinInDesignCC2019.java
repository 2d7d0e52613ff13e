/*
 * Eagerly created singleton passing "InDesign.Application.CC.2019" to WinInDesign, so its script
 * file is written at class initialization; it reports InDesignCC2019 and version 14.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2019 extends WinInDesign {

    private static WinInDesignCC2019 instance
            = new WinInDesignCC2019();

    private WinInDesignCC2019() {
        super("InDesign.Application.CC.2019");
    }

    public static WinInDesignCC2019 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC2019";
    }

    @Override
    public double getVersion() {
        return 14.0;
    }

}
