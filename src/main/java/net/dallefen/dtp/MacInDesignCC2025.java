/*
 * Eagerly created singleton for InDesign 2025 on Mac; MacInDesign addresses "Adobe InDesign 2025",
 * and it reports the label InDesign2025, version 20.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2025 オートメーション
 */
public class MacInDesignCC2025 extends MacInDesign {

    private static final MacInDesignCC2025 instance = new MacInDesignCC2025();

    private MacInDesignCC2025() {
        super("Adobe InDesign 2025");
    }

    public static MacInDesignCC2025 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesign2025";
    }

    @Override
    public double getVersion() {
        return 20.0;
    }

}
