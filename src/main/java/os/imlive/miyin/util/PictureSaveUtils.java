/*
 * Writes a bitmap into the shared image collection through the MediaStore. A row is inserted first
 * to get a URI, and the JPEG is then streamed into it. The row is removed again when nothing was
 * written.
 */
package os.imlive.miyin.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

public class PictureSaveUtils {

    /**
     * Saves the bitmap as a JPEG into the gallery; true when it was written.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        boolean written = false;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null) {
                // Quality 100 is the highest JPEG setting; compress returns false when encoding
                // fails.
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            written = false;
        }
        // Deleting the inserted row on failure keeps an empty entry out of the gallery.
        if (!written) {
            context.getContentResolver().delete(uri, null, null);
        }
        return written;
    }
}
