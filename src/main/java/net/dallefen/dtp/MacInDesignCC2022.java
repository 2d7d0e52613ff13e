/*
 * Eagerly created singleton for InDesign 2022 on Mac; MacInDesign addresses "Adobe InDesign 2022",
 * and it reports the label InDesign2022, version 17.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2022 オートメーション
 */
public class MacInDesignCC2022 extends MacInDesign {

    private static final MacInDesignCC2022 instance = new MacInDesignCC2022();

    private MacInDesignCC2022() {
        super("Adobe InDesign 2022");
    }

    public static MacInDesignCC2022 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesign2022";
    }

    @Override
    public double getVersion() {
        return 17.0;
    }

}
