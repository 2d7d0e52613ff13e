/*
 * Eagerly created singleton for InDesign CC2014 on Mac; MacInDesign addresses "Adobe InDesign CC
 * 2014", and it reports InDesignCC2014, version 10.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2014 オートメーション
 */
public class MacInDesignCC2014 extends MacInDesign {

    private static MacInDesignCC2014 instance = new MacInDesignCC2014();

    private MacInDesignCC2014() {
        super("Adobe InDesign CC 2014");
    }

    public static MacInDesignCC2014 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC2014";
    }

    @Override
    public double getVersion() {
        return 10.0;
    }

}
