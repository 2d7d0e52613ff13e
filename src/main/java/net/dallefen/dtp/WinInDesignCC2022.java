/*
 * Eagerly created final singleton passing "InDesign.Application.2022" to WinInDesign, so its
 * script file is written at class initialization; it reports InDesign2022 and version 17.0.
 */
package net.dallefen.dtp;

public class WinInDesignCC2022 extends WinInDesign {

    private static final WinInDesignCC2022 instance
            = new WinInDesignCC2022();

    private WinInDesignCC2022() {
        super("InDesign.Application.2022");
    }

    public static WinInDesignCC2022 getInstance() {
        return instance;
    }
    
    @Override
    public String getName() {
        return "InDesign2022";
    }

    @Override
    public double getVersion() {
        return 17.0;
    }
    
}
