/*
 * Eagerly created final singleton passing "InDesign.Application.2023" to WinInDesign, so its
 * script file is written at class initialization; it reports InDesign2023 and version 18.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2023 extends WinInDesign {

    private static final WinInDesignCC2023 instance
            = new WinInDesignCC2023();

    private WinInDesignCC2023() {
        super("InDesign.Application.2023");
    }

    public static WinInDesignCC2023 getInstance() {
        return instance;
    }
    
    @Override
    public String getName() {
        return "InDesign2023";
    }

    @Override
    public double getVersion() {
        return 18.0;
    }
    
}
