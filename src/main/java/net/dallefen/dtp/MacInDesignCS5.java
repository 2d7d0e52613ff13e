/*
 * Eagerly created singleton for InDesign CS5 on Mac; MacInDesign addresses "Adobe InDesign CS5",
 * and it reports InDesignCS5, version 7.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CS5 オートメーション
 */
public class MacInDesignCS5 extends MacInDesign {

    private static MacInDesignCS5 instance = new MacInDesignCS5();

    private MacInDesignCS5() {
        super("Adobe InDesign CS5");
    }

    public static MacInDesignCS5 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS5";
    }

    @Override
    public double getVersion() {
        return 7.0;
    }

}
