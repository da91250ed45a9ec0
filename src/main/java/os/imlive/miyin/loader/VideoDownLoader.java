/*
 * Downloads video URLs one at a time into the video folder laid out by ResourceLoader, skipping
 * any URL whose final file already exists. downloadString and downloadList replace the pending
 * queue in list. judgeSize takes the head URL, and download sends an asynchronous OkHttp request
 * for it. Each callback writes the body to a temp_ file, renames it to the final path, reports to
 * the shared listener and calls downloadNext, so the queue drains as a chain of callbacks.
 * isLoading keeps a new call from starting a second chain while one is running.
 */
package os.imlive.miyin.loader;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public class VideoDownLoader {

    /**
     * Timeouts are in seconds and are applied to a new OkHttpClient built for every download.
     */
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 120;
    public static final int WRITE_TIMEOUT = 600;

    /**
     * Set by download and cleared by downloadNext. downloadString and downloadList start the chain
     * only while it is false.
     */
    public boolean isLoading;

    /**
     * Pending URLs, head first. judgeSize removes from this list, so a list passed to downloadList
     * is consumed in place and must support remove(0); otherwise it throws
     * UnsupportedOperationException.
     */
    public List<String> list = new ArrayList<>();

    public interface OnDownloadListener {

        /**
         * 下载成功
         */
        void onDownloadSuccess(String path);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }

    /**
     * One listener serves every queued URL. Each downloadString or downloadList call overwrites
     * it, even when that call then returns early for empty input or missing storage.
     */
    public OnDownloadListener listener;

    /**
     * Replaces the queue with a fresh one-element list, which drops URLs still pending from an
     * earlier call. A download already in flight continues, and its callback then moves on to this
     * new list.
     */
    public synchronized void downloadString(String url, OnDownloadListener listener) {
        this.listener = listener;
        if (url == null || url.isEmpty()) {
            return;
        }
        if (!ResourceLoader.sdCardExist()) {
            LogUtil.e("ResourceLoader", "Download failed: SD card don't exist.");
            return;
        }
        ResourceLoader.createResourceDir("video");

        list = new ArrayList<>();
        list.add(url);

        if (!isLoading) {
            judgeSize();
        }
    }

    public synchronized void downloadList(List<String> urlList, OnDownloadListener listener) {
        this.listener = listener;
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        if (!ResourceLoader.sdCardExist()) {
            LogUtil.e("ResourceLoader", "Download failed: SD card don't exist.");
            return;
        }
        ResourceLoader.createResourceDir("video");

        // The caller's list becomes the queue itself, not a copy.
        this.list = urlList;
        if (!isLoading) {
            judgeSize();
        }
    }

    /**
     * Clears isLoading before judgeSize so the next URL can start. With an empty list, isLoading
     * simply stays false.
     */
    private synchronized void downloadNext() {
        isLoading = false;
        judgeSize();
    }

    /**
     * Starts exactly one URL and does not check isLoading. The remaining URLs are pulled one by
     * one through later downloadNext calls.
     */
    public synchronized void judgeSize() {
        if (list.size() > 0) {
            String url = list.remove(0);
            download(url);
        }
    }

    /**
     * Each early exit (empty url, empty path, final file already present, empty temp path) calls
     * downloadNext synchronously. No listener method fires for a skipped URL.
     */
    public void download(String url) {
        isLoading = true;
        if (TextUtils.isEmpty(url)) {
            downloadNext();
            return;
        }
        final String filePath = ResourceLoader.getVideoFilePath(url);
        if (TextUtils.isEmpty(filePath)) {
            downloadNext();
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            downloadNext();
            return;
        }
        final String tempFilePath = ResourceLoader.getTempVideoFilePath(url);
        if (TextUtils.isEmpty(tempFilePath)) {
            downloadNext();
            return;
        }
        final File tempFile = new File(tempFilePath);
        // A leftover temp file from an interrupted earlier attempt is removed before the new
        // request starts.
        if (tempFile.exists()) {
            LogUtil.d("ResourceLoader", "Downloading: " + tempFilePath);
            tempFile.delete();
        }
        Request.Builder request = new Request.Builder().url(url);
        Request call = request.build();
        // 初始化OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时时间
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);           // 链接连接时间
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);              // 读取超时时间
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);             // 写入超时时间 最长下载时间
        //设置完超时时间记得build一下才能生效
        OkHttpClient mOkHttpClient = builder.build();

        LogUtil.d("ResourceLoader", "Start downloading: " + tempFilePath);
        // enqueue returns at once, and both callbacks run on OkHttp's background threads. Listener
        // methods are therefore not called on the main thread.
        mOkHttpClient.newCall(call).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("ResourceLoader", "Download failed: " + e.getMessage());
                tempFile.delete();
                if (listener != null) {
                    listener.onDownloadFailed();
                }
                downloadNext();
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream input = null;
                FileOutputStream fos = null;
                try {
                    // A non-2xx response is closed and turned into an exception, so it takes the
                    // same failure path as a network error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    input = response.body().byteStream();
                    fos = new FileOutputStream(tempFile);
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    // Copies the body in 2048-byte chunks. A 5000-byte body is read as 2048, 2048
                    // and 904 bytes, then -1 ends the loop.
                    while ((len = input.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    // The rename happens only after the whole body is written. The final path
                    // therefore appears only for complete files, which is what the exists check in
                    // download relies on.
                    ResourceLoader.renameFile(tempFile.getAbsolutePath(), filePath);
                    LogUtil.d("ResourceLoader", "Download succeed: " + filePath);
                    // Success is reported here; failures are reported to onDownloadFailed before
                    // moving on to the next URL.
                    if (listener != null) {
                        listener.onDownloadSuccess(filePath);
                    }
                    downloadNext();
                } catch (Exception e) {
                    // The partial temp file is deleted so a later attempt starts clean, then the
                    // listener is told about the failure and the chain moves on.
                    tempFile.delete();
                    LogUtil.e("ResourceLoader", "Download failed Exception:\n " + AppUtil.getErrorStack(e, -1));
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                    downloadNext();
                } finally {
                    // The streams are closed after downloadNext has already queued the next
                    // request. That request writes to a different temp file.
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception e2) {
                        LogUtil.e("ResourceLoader", "Download failed: " + e2.getMessage());
                    }
                }
            }
        });
    }
}
