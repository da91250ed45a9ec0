/*
 * Reports a file's size in megabytes, giving 0 for a null or missing file.
 */
package app.image;

import java.io.File;

public class FileUtils {

    public static double getFileSizeMb(File file){
        return !exists(file)?0:FormatUtils.toUnit(file.length(), ByteUnit.MB);
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }
}
