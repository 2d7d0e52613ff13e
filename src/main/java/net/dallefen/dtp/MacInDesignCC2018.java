/*
 * Eagerly created singleton for InDesign CC2018 on Mac; MacInDesign addresses "Adobe InDesign CC
 * 2018", and it reports InDesignCC2018, version 13.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2018 オートメーション
 */
public class MacInDesignCC2018 extends MacInDesign {

    private static MacInDesignCC2018 instance = new MacInDesignCC2018();

    private MacInDesignCC2018() {
        super("Adobe InDesign CC 2018");
    }

    public static MacInDesignCC2018 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesignCC2018";
    }

    @Override
    public double getVersion() {
        return 13.0;
    }

}
