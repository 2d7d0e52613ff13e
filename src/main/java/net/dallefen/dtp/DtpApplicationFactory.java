/*
 * Turns an application name string into a concrete DtpApplication by choosing both the product
 * version and the host platform. createDtp routes on the name prefix to createInDesign or
 * createIllustrator. Those match the full name exactly in a switch and call one per-version
 * creator. Each creator then checks the os.name system property and returns the getInstance result
 * of either the Windows class or the Mac class. Unrecognized names fall back to a default version
 * rather than failing, except at the top level, where a name with neither prefix yields null.
 */
package net.dallefen.dtp;

/**
 * InDesignやIllustratorのインターフェースクラスの生成を行うクラス
 * Windows/Macintoshに対応しています
 */
public class DtpApplicationFactory {
    /**
     * 指定したDTPソフトインスタンスを作成する
     * @param name DTPソフト名
     * @return DTPソフトインスタンス
     */
    public static DtpApplication createDtp(String name) {
        // Only the prefix is tested here, so any string starting with InDesign or Illustrator is
        // accepted even if no version matches; for example InDesignXYZ goes to createInDesign and
        // ends at its CS6 fallback. A null name throws NullPointerException at this call.
        if (name.startsWith("InDesign")) {
            return createInDesign(name);
        } else if (name.startsWith("Illustrator")) {
            return createIllustrator(name);
        } else {
            // Callers must check for null: a name such as Photoshop2024 matches neither prefix and
            // no instance is created.
            return null;
        }
    }

    /**
     * 指定したInDesignインスタンスを作成する
     * @param name InDesign名
     * @return InDesignインスタンス
     */
    public static InDesign createInDesign(String name) {
        // Matching is exact and case-sensitive on the whole string, so indesigncc2019, or
        // InDesignCC2019 with a trailing space, misses every case and falls to the CS6 default
        // below. A null name throws NullPointerException at the switch.
        switch (name) {
            case "InDesignCS2":
                return createInDesignCS2();
            case "InDesignCS3":
                return createInDesignCS3();
            case "InDesignCS4":
                return createInDesignCS4();
            case "InDesignCS5":
                return createInDesignCS5();
            case "InDesignCS5.5":
                return createInDesignCS5_5();
            case "InDesignCS6":
                return createInDesignCS6();
            case "InDesignCC":
                return createInDesignCC();
            case "InDesignCC2014":
                return createInDesignCC2014();
            case "InDesignCC2015":
                return createInDesignCC2015();
            case "InDesignCC2017":
                return createInDesignCC2017();
            case "InDesignCC2018":
                return createInDesignCC2018();
            case "InDesignCC2019":
                return createInDesignCC2019();
            case "InDesignCC2020":
            // From 2020 on, two spellings are accepted, with and without CC; both labels fall
            // through to the same creator.
            case "InDesign2020":
                return createInDesignCC2020();
            case "InDesignCC2021":
            case "InDesign2021":
                return createInDesignCC2021();
            // For 2022 and later only the form without CC is listed, so InDesignCC2022 matches no
            // case and returns the CS6 instance instead.
            case "InDesign2022":
                return createInDesignCC2022();
            case "InDesign2023":
                return createInDesignCC2023();
            case "InDesign2024":
                return createInDesignCC2024();
            case "InDesign2025":
                return createInDesignCC2025();
        }
        // 該当する名前がない場合は、CS6とする
        return createInDesignCS6();
    }

    /**
     * 指定したIllustratorインスタンスを作成する
     * @param name Illustrator名
     * @return Illustratorインスタンス
     */
    public static Illustrator createIllustrator(String name) {
        // Only the four CS versions are recognized; any other Illustrator name, for example
        // IllustratorCC, reaches the CS2 default at the end.
        switch (name) {
            case "IllustratorCS2":
                return createIllustratorCS2();
            case "IllustratorCS3":
                return createIllustratorCS3();
            case "IllustratorCS4":
                return createIllustratorCS4();
            case "IllustratorCS5":
                return createIllustratorCS5();
        }
        // Fallback for every unmatched Illustrator name, so a misspelled version silently yields
        // CS2 rather than an error.
        return createIllustratorCS2();
    }

    /**
     * InDesignCS2インスタンスを作成する
     * @return InDesignCS2インスタンス
     */
    public static InDesign createInDesignCS2() {
        // Any os.name not beginning with Windows, Linux included, selects the Mac class. The same
        // two-way test is repeated in every creator below, so adding a version means adding both a
        // Win and a Mac class that offer getInstance.
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCS2.getInstance();
        } else {
            return MacInDesignCS2.getInstance();
        }
    }

    /**
     * InDesignCS3インスタンスを作成する
     * @return InDesignCS3インスタンス
     */
    public static InDesign createInDesignCS3() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCS3.getInstance();
        } else {
            return MacInDesignCS3.getInstance();
        }
    }

    /**
     * InDesignCS4インスタンスを作成する
     * @return InDesignCS4インスタンス
     */
    public static InDesign createInDesignCS4() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCS4.getInstance();
        } else {
            return MacInDesignCS4.getInstance();
        }
    }

    /**
     * InDesignCS5インスタンスを作成する
     * @return InDesignCS5インスタンス
     */
    public static InDesign createInDesignCS5() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCS5.getInstance();
        } else {
            return MacInDesignCS5.getInstance();
        }
    }

    /**
     * InDesignCS5.5インスタンスを作成する
     * @return InDesignCS5.5インスタンス
     */
    public static InDesign createInDesignCS5_5() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCS5_5.getInstance();
        } else {
            return MacInDesignCS5_5.getInstance();
        }
    }

    /**
     * InDesignCS6インスタンスを作成する
     * @return InDesignCS6インスタンス
     */
    public static InDesign createInDesignCS6() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCS6.getInstance();
        } else {
            return MacInDesignCS6.getInstance();
        }
    }

    /**
     * InDesignCCインスタンスを作成する
     * @return InDesignCCインスタンス
     */
    public static InDesign createInDesignCC() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC.getInstance();
        } else {
            return MacInDesignCC.getInstance();
        }
    }

    /**
     * InDesignCC 2014インスタンスを作成する
     * @return InDesignCC 2014インスタンス
     */
    public static InDesign createInDesignCC2014() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2014.getInstance();
        } else {
            return MacInDesignCC2014.getInstance();
        }
    }

    /**
     * InDesignCC 2015インスタンスを作成する
     * @return InDesignCC 2015インスタンス
     */
    public static InDesign createInDesignCC2015() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2015.getInstance();
        } else {
            return MacInDesignCC2015.getInstance();
        }
    }

    /**
     * InDesign 2017インスタンスを作成する
     * @return InDesign 2017インスタンス
     */
    public static InDesign createInDesignCC2017() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2017.getInstance();
        } else {
            return MacInDesignCC2017.getInstance();
        }
    }

    /**
     * InDesign 2018インスタンスを作成する
     * @return InDesign 2018インスタンス
     */
    public static InDesign createInDesignCC2018() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2018.getInstance();
        } else {
            return MacInDesignCC2018.getInstance();
        }
    }

    /**
     * InDesign 2019インスタンスを作成する
     * @return InDesign 2019インスタンス
     */
    public static InDesign createInDesignCC2019() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2019.getInstance();
        } else {
            return MacInDesignCC2019.getInstance();
        }
    }

    /**
     * InDesign 2020インスタンスを作成する
     * @return InDesign 2020インスタンス
     */
    public static InDesign createInDesignCC2020() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2020.getInstance();
        } else {
            return MacInDesignCC2020.getInstance();
        }
    }

    /**
     * InDesign 2021インスタンスを作成する
     * @return InDesign 2021インスタンス
     */
    public static InDesign createInDesignCC2021() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2021.getInstance();
        } else {
            return MacInDesignCC2021.getInstance();
        }
    }

    /**
     * InDesign 2022インスタンスを作成する
     * @return InDesign 2022インスタンス
     */
    public static InDesign createInDesignCC2022() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2022.getInstance();
        } else {
            return MacInDesignCC2022.getInstance();
        }
    }

    /**
     * InDesign 2023インスタンスを作成する
     * @return InDesign 2023インスタンス
     */
    public static InDesign createInDesignCC2023() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2023.getInstance();
        } else {
            return MacInDesignCC2023.getInstance();
        }
    }

    /**
     * InDesign 2024インスタンスを作成する
     * @return InDesign 2024インスタンス
     */
    public static InDesign createInDesignCC2024() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2024.getInstance();
        } else {
            return MacInDesignCC2024.getInstance();
        }
    }

    /**
     * InDesign 2025インスタンスを作成する
     * @return InDesign 2025インスタンス
     */
    public static InDesign createInDesignCC2025() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignCC2025.getInstance();
        } else {
            return MacInDesignCC2025.getInstance();
        }
    }

    /**
     * InDesignServerCS6インスタンスを作成する
     * Windows以外ではInDesignCS6インスタンスを作成する
     * @return InDesignServerCS6またはInDesignCS6インスタンス
     */
    public static InDesign createInDesignServerCS6() {
        // Unlike the other creators, the two branches return different products: the server class
        // on Windows and the desktop CS6 class elsewhere. No name handled by createInDesign or
        // createDtp leads here, so this is reached only by calling it directly.
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinInDesignServerCS6.getInstance();
        } else {
            return MacInDesignCS6.getInstance();
        }
    }

    /**
     * IllustratorCS2インスタンスを作成する
     * @return IllustratorCS2インスタンス
     */
    public static Illustrator createIllustratorCS2() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinIllustratorCS2.getInstance();
        } else {
            return MacIllustratorCS2.getInstance();
        }
    }

    /**
     * IllustratorCS3インスタンスを作成する
     * @return IllustratorCS3インスタンス
     */
    public static Illustrator createIllustratorCS3() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinIllustratorCS3.getInstance();
        } else {
            return MacIllustratorCS3.getInstance();
        }
    }

    /**
     * IllustratorCS4インスタンスを作成する
     * @return IllustratorCS4インスタンス
     */
    public static Illustrator createIllustratorCS4() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinIllustratorCS4.getInstance();
        } else {
            return MacIllustratorCS4.getInstance();
        }
    }

    /**
     * IllustratorCS5インスタンスを作成する
     * @return IllustratorCS5インスタンス
     */
    public static Illustrator createIllustratorCS5() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WinIllustratorCS5.getInstance();
        } else {
            return MacIllustratorCS5.getInstance();
        }
    }

    /**
     * Manual check: creates the InDesign 2025 object for the current platform and asks it to add a
     * new document; failures are only printed.
     */
    public static void main(String[] args) {
        InDesign indesign = DtpApplicationFactory.createInDesignCC2025();
        try {
            indesign.doScript("app.documents.add();");
        } catch (JsxErrorException ex) {
            // JsxErrorException extends JsxScriptException, so this clause has to come before the
            // JsxScriptException one; in the other order the compiler rejects the second clause as
            // unreachable.
            ex.printStackTrace();
        } catch (JsxScriptException ex) {
            ex.printStackTrace();
        }
    }

}
