/*
 * Eagerly created final singleton passing "InDesign.Application.2020" to WinInDesign, so its
 * script file is written at class initialization; it reports InDesign2020 and version 15.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2020 extends WinInDesign {

    private static final WinInDesignCC2020 instance
            = new WinInDesignCC2020();

    private WinInDesignCC2020() {
        super("InDesign.Application.2020");
    }

    public static WinInDesignCC2020 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesign2020";
    }

    @Override
    public double getVersion() {
        return 15.0;
    }

}
