/*
 * Eagerly created singleton for InDesign CS2 on Mac; MacInDesign addresses "Adobe InDesign CS2_J",
 * and it reports InDesignCS2, version 4.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CS2 オートメーション
 */
public class MacInDesignCS2 extends MacInDesign {

    private static MacInDesignCS2 instance = new MacInDesignCS2();

    private MacInDesignCS2() {
        super("Adobe InDesign CS2_J");
    }

    public static MacInDesignCS2 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS2";
    }

    @Override
    public double getVersion() {
        return 4.0;
    }

}
