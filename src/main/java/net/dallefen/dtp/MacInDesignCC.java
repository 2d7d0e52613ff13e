/*
 * Eagerly created singleton for InDesign CC on Mac; MacInDesign addresses "Adobe InDesign CC", and
 * it reports InDesignCC, version 9.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC オートメーション
 */
public class MacInDesignCC extends MacInDesign {

    private static MacInDesignCC instance = new MacInDesignCC();

    private MacInDesignCC() {
        super("Adobe InDesign CC");
    }

    public static MacInDesignCC getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC";
    }

    @Override
    public double getVersion() {
        return 9.0;
    }

}
