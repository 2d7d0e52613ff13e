/*
 * Eagerly created singleton for InDesign CS3 on Mac; MacInDesign addresses "Adobe InDesign CS3",
 * and it reports InDesignCS3, version 5.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CS3 オートメーション
 */
public class MacInDesignCS3 extends MacInDesign {

    private static MacInDesignCS3 instance = new MacInDesignCS3();

    private MacInDesignCS3() {
        super("Adobe InDesign CS3");
    }

    public static MacInDesignCS3 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS3";
    }

    @Override
    public double getVersion() {
        return 5.0;
    }

}
