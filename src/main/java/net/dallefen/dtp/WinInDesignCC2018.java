/*
 * Eagerly created singleton passing "InDesign.Application.CC.2018" to WinInDesign, so its script
 * file is written at class initialization; it reports InDesignCC2018 and version 13.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2018 extends WinInDesign {

    private static WinInDesignCC2018 instance
            = new WinInDesignCC2018();

    private WinInDesignCC2018() {
        super("InDesign.Application.CC.2018");
    }

    public static WinInDesignCC2018 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC2018";
    }

    @Override
    public double getVersion() {
        return 13.0;
    }

}
