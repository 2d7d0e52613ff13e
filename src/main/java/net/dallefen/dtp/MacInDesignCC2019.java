/*
 * Eagerly created singleton for InDesign CC2019 on Mac; MacInDesign addresses "Adobe InDesign CC
 * 2019", and it reports InDesignCC2019, version 14.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2019 オートメーション
 */
public class MacInDesignCC2019 extends MacInDesign {

    private static MacInDesignCC2019 instance = new MacInDesignCC2019();

    private MacInDesignCC2019() {
        super("Adobe InDesign CC 2019");
    }

    public static MacInDesignCC2019 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC2019";
    }

    @Override
    public double getVersion() {
        return 14.0;
    }

}
