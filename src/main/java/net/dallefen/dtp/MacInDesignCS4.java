/*
 * Eagerly created singleton for InDesign CS4 on Mac; MacInDesign addresses "Adobe InDesign CS4",
 * and it reports InDesignCS4, version 6.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CS4 オートメーション
 */
public class MacInDesignCS4 extends MacInDesign {

    private static MacInDesignCS4 instance = new MacInDesignCS4();

    private MacInDesignCS4() {
        super("Adobe InDesign CS4");
    }

    public static MacInDesignCS4 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCS4";
    }

    @Override
    public double getVersion() {
        return 6.0;
    }

}
