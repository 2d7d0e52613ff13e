/*
 * Eagerly created singleton for InDesign 2021 on Mac; MacInDesign addresses "Adobe InDesign 2021",
 * and it reports the label InDesign2021, version 16.0.
 */
package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC2021 オートメーション
 */
public class MacInDesignCC2021 extends MacInDesign {

    private static final MacInDesignCC2021 instance = new MacInDesignCC2021();

    private MacInDesignCC2021() {
        super("Adobe InDesign 2021");
    }

    public static MacInDesignCC2021 getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "InDesign2021";
    }

    @Override
    public double getVersion() {
        return 16.0;
    }

}
