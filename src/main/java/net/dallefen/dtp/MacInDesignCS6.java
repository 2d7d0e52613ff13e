/*
 * Eagerly created singleton for InDesign CS6 on Mac; MacInDesign addresses "Adobe InDesign CS6",
 * and it reports InDesignCS6, version 8.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CS6 オートメーション
 */
public class MacInDesignCS6 extends MacInDesign {

    private static MacInDesignCS6 instance = new MacInDesignCS6();

    private MacInDesignCS6() {
        super("Adobe InDesign CS6");
    }

    public static MacInDesignCS6 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS6";
    }

    @Override
    public double getVersion() {
        return 8.0;
    }

}
