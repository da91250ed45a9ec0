/*
 * Reads a packaged asset file or raw resource as text and returns its lines joined together. Both
 * methods return null when the context is null, and getAsset also returns null for an empty asset
 * path. On a read error they print the stack trace and return whatever was read so far, which is
 * an empty string if the open failed.
 */
package os.imlive.miyin.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * describe: 读取assets以及raw文件
 */
public class ResourceUtil {

    public static String getAsset(Context context, String assets) {
        if (context == null || TextUtils.isEmpty(assets)) {
            return null;
        }
        String result = "";
        try (InputStream is = context.getAssets().open(
                    assets);
             InputStreamReader isr = new InputStreamReader(is);
             BufferedReader br = new BufferedReader(isr)) {
            String s;
            // readLine strips each line terminator, so a file with lines "a" and "b" comes back as
            // "ab".
            while ((s = br.readLine()) != null) {
                result = result + s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getRaw(Context context, int raw) {
        if (context == null) {
            return null;
        }
        String result = "";
        try (InputStream is = context.getResources().openRawResource(raw);
             InputStreamReader isr = new InputStreamReader(is);
             BufferedReader br = new BufferedReader(isr)) {
            String s;
            while ((s = br.readLine()) != null) {
                result = result + s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
