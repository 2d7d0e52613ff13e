/*
 * Eagerly created singleton passing "InDesignServer.Application.CS6_J" to WinInDesign, so its
 * script file is written at class initialization; it reports InDesignServerCS6 and version 8.0.
 */
package net.dallefen.dtp;

public class WinInDesignServerCS6 extends WinInDesign {

    private static WinInDesignServerCS6 instance
            = new WinInDesignServerCS6();

    private WinInDesignServerCS6() {
        super("InDesignServer.Application.CS6_J");
    }

    public static WinInDesignServerCS6 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignServerCS6";
    }

    @Override
    public double getVersion() {
        return 8.0;
    }

}
