/*
 * Prefetches webp URLs one by one into the webp folder, using ResourceLoader's hash-named and
 * temp_ paths and the same write-then-rename steps as the video downloader, but without a
 * listener. download(List) replaces the queue and calls judgeSize. judgeSize starts the head URL
 * only when nothing is loading, the device is on Wi-Fi and FloatingApplication shows no live push,
 * room id, live id or anchor uid. Each finish or skip clears isLoading and calls judgeSize again;
 * when the gate is closed the chain stops and the remaining URLs wait for a later judgeSize call.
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

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public class WebpDownLoader {

    /**
     * Timeouts are in seconds and are applied to a new client built for each file.
     */
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 120;
    public static final int WRITE_TIMEOUT = 600;

    /**
     * Set while a request is in flight. judgeSize refuses to start another URL while it is true.
     */
    public boolean isLoading;

    public List<String> list = new ArrayList<>();

    /**
     * The caller's list becomes the queue and is consumed in place by remove(0). There is no
     * isLoading check here because judgeSize performs it.
     */
    public void download(List<String> urlList) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        if (!ResourceLoader.sdCardExist()) {
            LogUtil.e("ResourceLoader", "Download failed: SD card don't exist.");
            return;
        }
        ResourceLoader.createResourceDir("webp");

        this.list = urlList;
        judgeSize();
    }

    /**
     * When the gate is closed nothing is removed from the queue. The URLs stay queued until
     * something calls judgeSize again.
     */
    public synchronized void judgeSize() {
        // 直播中或在房间内时不下载，只在 WiFi 下逐个下载
        if (FloatingApplication.getInstance().isLivePush || FloatingApplication.getInstance().unRoomId > 0 || FloatingApplication.getInstance().unLiveId > 0 || FloatingApplication.getInstance().anchorUid != 0) {
        } else {
            // The isLoading check keeps repeated download(List) calls from starting a second
            // concurrent request chain.
            if (!isLoading && list.size() > 0 && AppUtil.isWifiNetWork(FloatingApplication.getInstance())) {
                String url = list.remove(0);
                download(url);
            }
        }
    }

    /**
     * Sets isLoading without checking it. Each skip path clears the flag and calls judgeSize
     * synchronously, so a run of URLs that are already downloaded is passed over within one call.
     */
    public void download(String url) {
        isLoading = true;
        if (TextUtils.isEmpty(url)) {
            isLoading = false;
            judgeSize();
            return;
        }
        final String filePath = ResourceLoader.getFilePath(url);
        if (TextUtils.isEmpty(filePath)) {
            isLoading = false;
            judgeSize();
            return;
        }
        File file = new File(filePath);
        // A URL whose final file already exists is treated as done and skipped.
        if (file.exists()) {
            isLoading = false;
            judgeSize();
            return;
        }
        final String tempFilePath = ResourceLoader.getTempFilePath(url);
        if (TextUtils.isEmpty(tempFilePath)) {
            isLoading = false;
            judgeSize();
            return;
        }
        final File tempFile = new File(tempFilePath);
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
        // Callbacks run on OkHttp threads. judgeSize is synchronized, so two callbacks cannot both
        // remove the head URL at once.
        mOkHttpClient.newCall(call).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("ResourceLoader", "Download failed: " + e.getMessage());
                tempFile.delete();
                isLoading = false;
                judgeSize();
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream input = null;
                FileOutputStream fos = null;
                try {
                    // A non-2xx response is closed and rethrown so the catch block deletes the
                    // temp file and moves on.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response.code());
                    }
                    input = response.body().byteStream();
                    fos = new FileOutputStream(tempFile);
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    while ((len = input.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    // The rename happens only after the full body is written, so a partial webp
                    // never sits at the final path.
                    ResourceLoader.renameFile(tempFile.getAbsolutePath(), filePath);
                    LogUtil.d("ResourceLoader", "Download succeed: " + filePath);
                    isLoading = false;
                    judgeSize();
                } catch (Exception e) {
                    // A failure is only logged. The URL is not retried, and the chain continues
                    // with the next entry.
                    tempFile.delete();
                    LogUtil.e("ResourceLoader", "Download failed Exception:\n " + AppUtil.getErrorStack(e, -1));
                    isLoading = false;
                    judgeSize();
                } finally {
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
