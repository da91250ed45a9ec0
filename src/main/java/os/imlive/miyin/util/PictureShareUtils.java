/*
 * Saves a Bitmap as a PNG in a share folder on external storage, then either hands the path to a
 * listener for sharing or shows a toast. saveImage is the entry point. It builds the file name
 * from the hashCode of id plus name and reuses the file if it already exists; otherwise it calls
 * saveBitmapToSdCard. That method writes the file on a new thread and then calls saveImage again.
 * The second call finds the file and finishes on that worker thread, through the listener or the
 * saved toast.
 */
package os.imlive.miyin.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.blankj.utilcode.util.ThreadUtils;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.config.AppConfig;
import os.imlive.miyin.loader.ResourceLoader;

public class PictureShareUtils {
    public static void saveBitmapToSdCard(final Bitmap bitmap, String id, String name, boolean share, ImageSaveSuccessListener imageSaveSuccessListener, int shareType) {
        //创建子线程保存图片
        new Thread() {
            @Override
            public void run() {
                super.run();
                //创建目录
                ResourceLoader.createResourceDir("share");
                //设置图片保存路径
                StringBuffer sb = new StringBuffer();
                sb.append(Environment.getExternalStorageDirectory().getPath());
                sb.append(File.separator);
                sb.append(AppConfig.FILE_PATH_PRE);
                sb.append(File.separator);
                sb.append("share");
                sb.append(File.separator);
                // (id + name).hashCode() can be negative, which gives names like "-123.png".
                // Different id and name pairs with equal hashes share one file.
                sb.append((id + name).hashCode() + ".png");
                File f = new File(sb.toString());
                FileOutputStream fos = null;
                // PNG ignores the quality value 50. If writing throws, the partial file is deleted
                // and a failure toast is shown; the listener is not triggered.
                try {
                    //创建输出流对象
                    fos = new FileOutputStream(f);
                    //压缩Bitmap对象输出到流对象中
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);

                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = share ? 0 : 1;  //是否分享
                    message.obj = sb.toString();
                    // The second saveImage call finds the file just opened; it runs inside the
                    // try, before the finally block flushes and closes the stream.
                    saveImage(bitmap, id, name, share, imageSaveSuccessListener, shareType);
                } catch (Exception e) {
                    f.delete();
                    ThreadUtils.runOnUiThread(() -> FloatingApplication.getInstance().showToast("图片保存失败"));
                } finally {
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {

                        }
                    }
                }
            }
        }.start();
    }


    public static void saveImage(final Bitmap bitmap, String id, String name, boolean share, ImageSaveSuccessListener listener, int shareType) {
        // When ResourceLoader.sdCardExist() is false, only a toast appears and nothing is written.
        if (ResourceLoader.sdCardExist()) {
            StringBuffer sb = new StringBuffer();
            sb.append(Environment.getExternalStorageDirectory().getPath());
            sb.append(File.separator);
            sb.append(AppConfig.FILE_PATH_PRE);
            sb.append(File.separator);
            sb.append("share");
            sb.append(File.separator);
            sb.append((id + name).hashCode() + ".png");
            File imageFile = new File(sb.toString());
            if (imageFile.exists()) {
                // With share true, the path and shareType go to the listener, so a non-null
                // listener is needed; with share false, a toast is shown instead.
                if (share) {
                    listener.saveSuccess(sb.toString(), shareType);
                } else {
                    FloatingApplication.getInstance().showToast("\u56fe\u7247\u5df2\u4fdd\u5b58\u5230yoyo_live/share\u76ee\u5f55");
                }
            } else {
                saveBitmapToSdCard(bitmap, id, name, share, listener, shareType);
            }
        } else {
            FloatingApplication.getInstance().showToast("\u8bf7\u5148\u6253\u5f00\u5b58\u50a8\u6743\u9650");
        }
    }


    public interface ImageSaveSuccessListener {
        void saveSuccess(String path, int shareType);
    }

}
