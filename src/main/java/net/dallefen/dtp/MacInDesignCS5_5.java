/*
 * Eagerly created singleton for InDesign CS5.5 on Mac; MacInDesign addresses "Adobe InDesign
 * CS5.5", and it reports InDesignCS5.5, version 7.5.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CS5.5 オートメーション
 */
public class MacInDesignCS5_5 extends MacInDesign {

    private static MacInDesignCS5_5 instance = new MacInDesignCS5_5();

    private MacInDesignCS5_5() {
        super("Adobe InDesign CS5.5");
    }

    public static MacInDesignCS5_5 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS5.5";
    }

    @Override
    public double getVersion() {
        return 7.5;
    }

}
