/*
 * Eagerly created singleton for InDesign 2023 on Mac; MacInDesign addresses "Adobe InDesign 2023",
 * and it reports the label InDesign2023, version 18.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2023 オートメーション
 */
public class MacInDesignCC2023 extends MacInDesign {

    private static final MacInDesignCC2023 instance = new MacInDesignCC2023();

    private MacInDesignCC2023() {
        super("Adobe InDesign 2023");
    }

    public static MacInDesignCC2023 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesign2023";
    }

    @Override
    public double getVersion() {
        return 18.0;
    }

}
