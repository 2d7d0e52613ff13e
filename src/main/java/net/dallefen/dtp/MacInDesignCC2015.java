/*
 * Eagerly created singleton for InDesign CC2015 on Mac; MacInDesign addresses "Adobe InDesign CC
 * 2015", and it reports InDesignCC2015, version 11.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2015 オートメーション
 */
public class MacInDesignCC2015 extends MacInDesign {

    private static MacInDesignCC2015 instance = new MacInDesignCC2015();

    private MacInDesignCC2015() {
        super("Adobe InDesign CC 2015");
    }

    public static MacInDesignCC2015 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC2015";
    }

    @Override
    public double getVersion() {
        return 11.0;
    }

}
