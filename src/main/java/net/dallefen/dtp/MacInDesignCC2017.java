/*
 * Eagerly created singleton for InDesign CC2017 on Mac; MacInDesign addresses "Adobe InDesign CC
 * 2017", and it reports InDesignCC2017, version 12.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2017 オートメーション
 */
public class MacInDesignCC2017 extends MacInDesign {

    private static MacInDesignCC2017 instance = new MacInDesignCC2017();

    private MacInDesignCC2017() {
        super("Adobe InDesign CC 2017");
    }

    public static MacInDesignCC2017 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC2017";
    }

    @Override
    public double getVersion() {
        return 12.0;
    }

}
