/*
 * Checks that SettingData stores paths under the user's home folder with a "{{user.home}}" prefix,
 * and that its Ex getters return the full paths both before and after an XML save and reload.
 */
package net.dallefen.indexdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingDataTest {

    @Test
    void pathsUnderHomeComeBack(@TempDir Path tmp) throws Exception {
        String home = System.getProperty("user.home");
        String underHome = Paths.get(home, "原稿", "out").toString();
        // The temp folder is the one case expected to stay unprefixed. The other two cases are
        // home itself and a non-ASCII folder below it.
        for (String path : new String[]{underHome, home, tmp.toString()}) {
            SettingData sd = new SettingData();
            sd.setOutFolderPath(path);
            sd.setInddFilePaths(Collections.singletonList(path));
            assertEquals(!path.equals(tmp.toString()), sd.getOutFolderPath().startsWith("{{user.home}}"));

            File xml = tmp.resolve("settings.xml").toFile();
            SettingData.saveSettingData(sd, xml);
            for (SettingData read : new SettingData[]{sd, SettingData.createSettingData(xml)}) {
                assertEquals(path, read.getOutFolderPathEx());
                assertEquals(Collections.singletonList(path), read.getInddFilePathsEx());
            }
        }
        // For example, "/a/b/c" splits into four parts.
        assertTrue(home.split("/").length > 3, "user.home is under target/");
    }
}
