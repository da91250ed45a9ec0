/*
 * Builds and manages paths under the external storage root joined with AppConfig.FILE_PATH_PRE, in
 * subfolders such as video, webp, png, apk, audio, download and temp_img. URL-keyed paths name
 * each file by the URL string's hashCode. A matching "temp_" path lets a downloader write to one
 * name and rename to the final name only once the body is complete. Every path getter catches any
 * exception and returns an empty string, so callers test for an empty path. The class also saves a
 * bitmap as JPEG into a cleared temp folder and builds a view intent for APK files.
 */
package os.imlive.miyin.loader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import os.imlive.miyin.config.AppConfig;
import os.imlive.miyin.util.LogUtil;

/**
 * 资源加载
 */
public class ResourceLoader {

    /**
     * Log tag used by sdCardExist when reading the storage state throws.
     */
    public static final String TAG = "ResourceLoader";

    /**
     * Creates the app root folder, then dirName inside it. mkdirs builds any missing parent
     * levels, and any exception, including one from getRootDir, is swallowed, so the method
     * returns normally even when nothing was created.
     */
    public static void createResourceDir(String dirName) {
        try {
            StringBuffer sb = new StringBuffer();
            File rootDir = getRootDir();
            sb.append(rootDir.getPath());
            sb.append(File.separator);
            sb.append(AppConfig.FILE_PATH_PRE);
            File root = new File(sb.toString());
            if (!root.exists()) {
                root.mkdirs();
            }

            sb.append(File.separator);
            sb.append(dirName);
            File dir = new File(sb.toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns root/FILE_PATH_PRE/video/<url.hashCode()> without creating anything. A null url
     * throws inside the try and yields an empty string. Because String.hashCode is a signed int, a
     * URL whose hash is -1234 maps to a file named "-1234".
     */
    public static String getVideoFilePath(String url) {
        String path = "";
        try {
            StringBuffer sb = new StringBuffer();
            File rootDir = getRootDir();
            sb.append(rootDir.getPath());
            sb.append(File.separator);
            sb.append(AppConfig.FILE_PATH_PRE);
            sb.append(File.separator);
            sb.append("video");
            sb.append(File.separator);
            sb.append(url.hashCode());
            path = sb.toString();
        } catch (Exception e) {
            return path;
        }
        return path;
    }

    /**
     * Uses the same folder and hash as getVideoFilePath with a "temp_" prefix, so a partial
     * download sits in the same directory as its final file and a rename never has to cross
     * folders.
     */
    public static String getTempVideoFilePath(String url) {
        String path = "";
        try {
            StringBuffer sb = new StringBuffer();
            File rootDir = getRootDir();
            sb.append(rootDir.getPath());
            sb.append(File.separator);
            sb.append(AppConfig.FILE_PATH_PRE);
            sb.append(File.separator);
            sb.append("video");
            sb.append(File.separator);
            sb.append("temp_");
            sb.append(url.hashCode());
            path = sb.toString();
        } catch (Exception e) {
            return path;
        }
        return path;
    }

    /**
     * Empties a directory but keeps the directory itself. A non-directory, an empty directory or a
     * null listing (File.listFiles returns null on an I/O error) leaves everything unchanged.
     */
    public static void deleteDirToContent(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                delete(files[i]);
            }
        }
    }

    /**
     * Deletes depth-first: children go before their parent because File.delete removes a directory
     * only when it is empty. The results of File.delete are not checked.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // A null listing is treated like an empty directory, and the delete of the directory
            // itself is simply attempted.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }
    }

    /**
     * Moves the file with File.renameTo. The boolean it returns is not passed on and exceptions
     * are swallowed, so the method returns normally either way.
     */
    public static void renameFile(String oldFilePath, String newFilePath) {
        try {
            File file1 = new File(oldFilePath);
            File file = new File(newFilePath);
            file1.renameTo(file);
        } catch (Exception e) {
        }
    }

    /**
     * Removes a single path only if it exists. Any exception is swallowed.
     */
    public static void deleteFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 into root/FILE_PATH_PRE/temp_img. Returns null
     * when storage is not mounted or when opening or compressing throws.
     */
    public static File saveBitmapToSdCard(Bitmap bitmap) {
        if (!sdCardExist()) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        File rootDir = getRootDir();
        sb.append(rootDir.getPath());
        sb.append(File.separator);
        sb.append(AppConfig.FILE_PATH_PRE);
        sb.append(File.separator);
        sb.append("temp_img");
        File dir = new File(sb.toString());
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            // An existing temp_img folder is emptied first, so only the newest saved bitmap stays
            // there. A File returned by an earlier call no longer exists after the next call.
            deleteDirToContent(dir);
        }
        // The name is the current time in milliseconds plus ".jpg", so two saves within the same
        // millisecond would use the same name.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            // On failure the stream is closed and null is returned. The possibly partial file is
            // left in place.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
        // Errors from flush or close are ignored, and the File is still returned.
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
        }
        return file;
    }

    /**
     * Every path in this class is built from this external storage root.
     */
    public static File getRootDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getFilePath(String url) {
        String path = "";
        try {
            StringBuffer sb = new StringBuffer();
            File rootDir = getRootDir();
            sb.append(rootDir.getPath());
            sb.append(File.separator);
            sb.append(AppConfig.FILE_PATH_PRE);
            sb.append(File.separator);
            sb.append("webp");
            sb.append(File.separator);
            sb.append(url.hashCode());
            path = sb.toString();
        } catch (Exception e) {
            return path;
        }
        return path;
    }

    public static String getTempFilePath(String url) {
        String path = "";
        try {
            StringBuffer sb = new StringBuffer();
            File rootDir = getRootDir();
            sb.append(rootDir.getPath());
            sb.append(File.separator);
            sb.append(AppConfig.FILE_PATH_PRE);
            sb.append(File.separator);
            sb.append("webp");
            sb.append(File.separator);
            sb.append("temp_");
            sb.append(url.hashCode());
            path = sb.toString();
        } catch (Exception e) {
            return path;
        }
        return path;
    }

    /**
     * The path ends in a separator so callers can append a file name directly. checkAndCreateDir
     * uses mkdir, which creates only the last level, so the FILE_PATH_PRE folder has to exist
     * already, for example from createResourceDir.
     */
    public static String getApkPath() {
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator + AppConfig.FILE_PATH_PRE + File.separator + "apk" + File.separator;
            checkAndCreateDir(path);
            return path;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAudioPath() {
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator + AppConfig.FILE_PATH_PRE + File.separator + "audio" + File.separator;
            checkAndCreateDir(path);
            return path;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDownloadPath() {
        try {
            String path = getRootDir().getPath() + File.separator + AppConfig.FILE_PATH_PRE + File.separator + "download" + File.separator;
            checkAndCreateDir(path);
            return path;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns root/FILE_PATH_PRE/png/<url.hashCode()> with no "temp_" prefix and passes it to
     * checkAndCreateDir. If the png folder already exists, that path is created as a directory.
     */
    public static String getPngPath(String url) {
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator + AppConfig.FILE_PATH_PRE + File.separator + "png" + File.separator + url.hashCode();
            checkAndCreateDir(path);
            return path;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same location as getPngPath but with a "temp_" prefix. Nothing is created.
     */
    public static String getPngFilePath(String url) {
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator + AppConfig.FILE_PATH_PRE + File.separator + "png" + File.separator + "temp_" + url.hashCode();
            return path;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * mkdir creates one level only and its result is ignored. A missing parent leaves the
     * directory uncreated without any error.
     */
    public static void checkAndCreateDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static Intent openFileIntent(Context context, File file) {
        // 调用系统安装器安装 APK
        Intent installIntent = new Intent();
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            } catch (Exception e) {
                uri = Uri.fromFile(file);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        installIntent.setDataAndType(uri, type);
        return installIntent;
    }

    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED, so read-only media
     * counts as absent. Any exception is logged and reported as false.
     */
    public static boolean sdCardExist() {
        boolean exist = false;
        try {
            exist = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return exist;
    }
}
