/*
 * Measures and empties the app's cache folders. getCacheSize and getCacheSizeNum both sum, through
 * the recursive folderSize, the internal cache directory plus the external cache directory when
 * external storage is mounted. clearCache removes the contents of the same two folders under the
 * same mounted check. clearWebCache clears web storage on its own.
 */
package os.imlive.miyin.util;

import android.content.Context;
import android.os.Environment;
import android.webkit.WebStorage;

import java.io.File;
import java.text.DecimalFormat;

public class CacheUtil {

    /**
     * Size of the app's internal and external cache folders, as text such as "0K", "12.5M".
     */
    public static String getCacheSize(Context context) {
        return formatSize(cacheBytes(context));
    }

    /**
     * The cache size in whole kilobytes; 0 means nothing to clear.
     */
    public static int getCacheSizeNum(Context context) {
        // Division by 1024 truncates, so anything under 1024 bytes gives 0.
        return (int) (cacheBytes(context) / 1024);
    }

    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        // Even when storage is mounted, getExternalCacheDir may return null, and deleteDir returns
        // early on null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Drops what the web views stored (local storage, web SQL).
     */
    public static void clearWebCache() {
        WebStorage.getInstance().deleteAllData();
    }

    private static long cacheBytes(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return size;
    }

    /**
     * Recursive sum of file lengths; a null or missing path, or a directory whose listFiles
     * returns null, counts as 0.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes depth first, so each subdirectory is already emptied when its own delete runs; the
     * top directory itself is kept, and failed deletes are ignored.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }

    /**
     * Example: 1536 bytes gives 1.5 and "1.5K"; 5242880 bytes gives 5120 KB, then 5 and "5M"; the
     * 0.## pattern keeps at most two decimals and drops trailing zeros.
     */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        DecimalFormat df = new DecimalFormat("0.##");
        if (kb < 1024) {
            return df.format(kb) + "K";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return df.format(mb) + "M";
        }
        return df.format(mb / 1024d) + "G";
    }
}
