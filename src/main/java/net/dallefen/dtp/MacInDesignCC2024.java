/*
 * Eagerly created singleton for InDesign 2024 on Mac; MacInDesign addresses "Adobe InDesign 2024",
 * and it reports the label InDesign2024, version 19.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2024 オートメーション
 */
public class MacInDesignCC2024 extends MacInDesign {

    private static final MacInDesignCC2024 instance = new MacInDesignCC2024();

    private MacInDesignCC2024() {
        super("Adobe InDesign 2024");
    }

    public static MacInDesignCC2024 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesign2024";
    }

    @Override
    public double getVersion() {
        return 19.0;
    }

}
