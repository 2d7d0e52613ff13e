/*
 * Builds unique output paths in one folder from a name template, replacing "[ファイル名]" with the
 * source name. It remembers every name it hands out, so the same instance must be reused for all
 * outputs of a run.
 */
package net.dallefen.indexdata;

import java.nio.file.Path;
import java.text.DecimalFormat;
import java.util.HashSet;

public class PathMaker {
        private final Path saveFolder;
        private final String saveName;
        private final String extType;
        private final HashSet<String> nameSet = new HashSet<>();
        private final DecimalFormat df = new DecimalFormat("0000");
        
        public PathMaker(Path saveFolder, String saveName, String extType){
            // Because "" is seeded, a template that ends up empty becomes "_0001".
            nameSet.add("");//空の名前を使わないよう登録しておく
            this.saveFolder = saveFolder;
            this.saveName = saveName;
            this.extType = extType;
        }
        
        public Path getSaveFolder(){
            return saveFolder;
        }
        
        public String getSaveName(){
            return saveName;
        }
        
        public String getExtType(){
            return extType;
        }
        
        public Path createPath(String fname){
            return saveFolder.resolve(createName(fname) + "." + extType);
        }
        
        private String createName(String fname){
            String name = saveName.replaceAll("\\[ファイル名\\]", fname);
            // Truncation comes before sanitising and suffixing, so a final name can exceed 100
            // characters by its "_0001" suffix.
            if(100 < name.length()){
                name = name.substring(0, 100);
            }
            // Each listed character and \x80–\xFF becomes "_", e.g. "a/b:c" becomes "a_b_c".
            String newName = name.replaceAll("[\"'<>\\|:\\*\\?\\\\/\n\r\\{\\}\\[\\]\\^%`\\~#\\x80-\\xFF]", "_");
            
            int cnt = 1;
            String chkNm = newName;
            // Duplicates get _0001, _0002 and so on. Suffixed names are recorded too, so a later
            // literal "x_0001" still gets a suffix of its own.
            while(nameSet.contains(chkNm)){
                chkNm = newName + "_" + df.format(cnt);
                cnt++;
            }
            nameSet.add(chkNm);

            return chkNm;
        }
    }
