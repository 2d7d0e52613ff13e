/*
 * Eagerly created final singleton passing "InDesign.Application.2025" to WinInDesign, so its
 * script file is written at class initialization; it reports InDesign2025 and version 20.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2025 extends WinInDesign {

    private static final WinInDesignCC2025 instance
            = new WinInDesignCC2025();

    private WinInDesignCC2025() {
        super("InDesign.Application.2025");
    }

    public static WinInDesignCC2025 getInstance() {
        return instance;
    }
    
    @Override
    public String getName() {
        return "InDesign2025";
    }

    @Override
    public double getVersion() {
        return 20.0;
    }
    
}
