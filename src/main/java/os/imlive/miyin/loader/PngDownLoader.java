/*
 * Downloads a queue of PNG images one at a time into a png folder on external storage, naming each
 * file after the hash code of its URL. download(List) installs the queue and calls judgeSize,
 * which starts the next URL only when no download is running, the app is not live pushing,
 * anchorUid is 0 and the network is Wi-Fi. Each finished, skipped or failed download clears
 * isLoading and calls judgeSize again, so the queue drains by chaining from one callback to the
 * next. Bytes go to a file at ResourceLoader.getPngFilePath, which is then renamed to the hashed
 * path.
 */
package os.imlive.miyin.loader;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.config.AppConfig;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public class PngDownLoader {
    /**
     * True while one URL is in progress; judgeSize checks it so that no second download starts.
     */
    public boolean isLoading;
    /**
     * Pending URLs, taken from the front one at a time.
     */
    public List<String> list = new ArrayList<>();

    /**
     * PNG图片的本地文件路径，出错时返回空字符串。
     */

    public static String getPNGFilePath(String url) {
        // A null URL throws inside the try and yields "", and a negative hash code simply becomes
        // part of the name; download(String) treats "" as a URL to skip.
        String path = "";
        try {
            path = Environment.getExternalStorageDirectory().getPath() + File.separator + AppConfig.FILE_PATH_PRE +
                    File.separator + "png" + File.separator + url.hashCode();
        } catch (Exception e) {

        }
        return path;
    }

    /**
     * Null or empty lists, or a missing SD card, leave the current queue as it was; otherwise the
     * caller's own list object becomes the queue, so later remove(0) calls shrink it as well.
     */
    public void download(List<String> list) {
        if (list == null || list.isEmpty())
            return;

        if (!ResourceLoader.sdCardExist()) {
            LogUtil.e("ResourceLoader", "Download failed: SD card don't exist.");
            return;
        }

        ResourceLoader.createResourceDir("png");
        this.list = list;
        judgeSize();
    }

    public synchronized void judgeSize() {
        // All conditions are checked on every call; a queue paused by any of them resumes only
        // when something calls judgeSize or download again.
        if (!FloatingApplication.getInstance().isLivePush && FloatingApplication.getInstance().anchorUid == 0L && !isLoading && list.size() > 0
                && AppUtil.isWifiNetWork(FloatingApplication.getInstance())) {
            // The head is removed before the download starts, so each URL gets one attempt, even
            // if it fails.
            download(list.remove(0));
        }
    }

    /**
     * Timeout values are in seconds and are applied to a new OkHttpClient built for each download.
     */
    public static final int CONNECT_TIMEOUT = 60;//timeout connection
    public static final int READ_TIMEOUT = 120;//timeout reading
    public static final int WRITE_TIMEOUT = 600;//timeout Write

    /**
     * isLoading is set first, so every early exit below must clear it and call judgeSize, or the
     * queue stops.
     */
    public void download(String url) {
        isLoading = true;
        if (TextUtils.isEmpty(url)) {
            isLoading = false;
            judgeSize();
            return;
        }

        ResourceLoader.createResourceDir("png");
        final String filePath = getPNGFilePath(url);
        if (TextUtils.isEmpty(filePath)) {
            isLoading = false;
            judgeSize();
            return;
        }

        File filedir = new File(filePath);
        // A regular file already at the hashed path counts as downloaded and the URL is skipped; a
        // directory with that name is deleted so the renamed file can take its place.
        if (filedir.exists()) {
            if (!filedir.isDirectory()) {
                isLoading = false;
                judgeSize();
                return;
            }
            ExtKt.deleteSafety(filedir);
        }

        String path = ResourceLoader.getPngFilePath(url);
        if (TextUtils.isEmpty(path)) {
            isLoading = false;
            judgeSize();
            return;
        }

        final File file = new File(path);

        // A leftover temporary file from an earlier attempt is removed so the new write starts
        // empty.
        if (file.exists()) {
            LogUtil.d("ResourceLoader", "Downloading: " + path);
            file.delete();
        }

        LogUtil.d("ResourceLoader", "Start downloading: " + path);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        // enqueue runs the call on OkHttp's dispatcher threads, so the callbacks and the judgeSize
        // calls they make run off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("ResourceLoader", "Download failed: " + e.getMessage());
                file.delete();
                isLoading = false;
                judgeSize();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status releases the response and moves on to the next URL without
                // writing anything.
                if (!response.isSuccessful()) {
                    LogUtil.e("ResourceLoader", "Download failed: HTTP " + response.code());
                    response.close();
                    isLoading = false;
                    judgeSize();
                    return;
                }
                handleResponse(response, file, filePath);
            }
        });
    }

    /**
     * The url parameter receives filePath, the hashed destination; the body is copied in 2048-byte
     * chunks into the temporary file.
     */
    private void handleResponse(Response response, File file, String url) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // The rename comes after the flush, so the hashed path holds a file only when the copy
            // has finished without an exception.
            ResourceLoader.renameFile(file.getAbsolutePath(), url);
            LogUtil.d("ResourceLoader", "Download succeed: " + url);

            isLoading = false;
            judgeSize();
        } catch (Exception e) {
            file.delete();
            LogUtil.e("ResourceLoader", "Download failed Exception:\n " + AppUtil.getErrorStack(e, -1));
            isLoading = false;
            judgeSize();
        } finally {
            // Both streams are closed whatever the outcome; a close error is only logged and does
            // not change the queue.
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
                LogUtil.e("ResourceLoader", "Download failed: " + e.getMessage());
            }
        }
    }
}
