package net.dallefen.dtp;

/**
 * ＭＡＣ InDesign CC オートメーション
 */
public class MacInDesignCC extends MacInDesign {

    private static MacInDesignCC Instance = new MacInDesignCC();

    private MacInDesignCC() {
        super("Adobe InDesign CC");
    }

    public static MacInDesignCC getInstance() {
        return Instance;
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
