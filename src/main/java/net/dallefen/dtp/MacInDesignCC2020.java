/*
 * Eagerly created singleton for InDesign 2020 on Mac; MacInDesign addresses "Adobe InDesign 2020",
 * and it reports the label InDesign2020, version 15.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2020 オートメーション
 */
public class MacInDesignCC2020 extends MacInDesign {

    private static final MacInDesignCC2020 instance = new MacInDesignCC2020();

    private MacInDesignCC2020() {
        super("Adobe InDesign 2020");
    }

    public static MacInDesignCC2020 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesign2020";
    }

    @Override
    public double getVersion() {
        return 15.0;
    }

}
