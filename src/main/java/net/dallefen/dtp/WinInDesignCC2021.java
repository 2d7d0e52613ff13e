/*
 * Eagerly created final singleton passing "InDesign.Application.2021" to WinInDesign, so its
 * script file is written at class initialization; it reports InDesign2021 and version 16.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2021 extends WinInDesign {

    private static final WinInDesignCC2021 instance
            = new WinInDesignCC2021();

    private WinInDesignCC2021() {
        super("InDesign.Application.2021");
    }

    public static WinInDesignCC2021 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesign2021";
    }

    @Override
    public double getVersion() {
        return 16.0;
    }

}
