/*
 * Eagerly created final singleton passing "InDesign.Application.2024" to WinInDesign, so its
 * script file is written at class initialization; it reports InDesign2024 and version 19.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2024 extends WinInDesign {

    private static final WinInDesignCC2024 instance
            = new WinInDesignCC2024();

    private WinInDesignCC2024() {
        super("InDesign.Application.2024");
    }

    public static WinInDesignCC2024 getInstance() {
        return instance;
    }
    
    @Override
    public String getName() {
        return "InDesign2024";
    }

    @Override
    public double getVersion() {
        return 19.0;
    }
    
}
