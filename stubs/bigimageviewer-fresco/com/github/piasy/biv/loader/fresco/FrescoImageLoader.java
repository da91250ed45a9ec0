// Stand-in for BigImageViewer's Fresco module (com.github.piasy.biv.loader.fresco.FrescoImageLoader): the BigImageViewer
// ImageLoader that fetches an image into a cache file (here with plain java.net / file / content access instead of
// Fresco's native pipeline) and reports it through ImageLoader.Callback on the main thread.
package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class FrescoImageLoader implements ImageLoader {

    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Future<?>> requests = new ConcurrentHashMap<>();

    private FrescoImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static FrescoImageLoader with(Context context) {
        // Unlike the library's with(context), which initializes Fresco before it builds the
        // loader, this stub sets up no Fresco at all and keeps only the application context.
        return new FrescoImageLoader(context);
    }

    private File cacheFile(Uri uri) {
        File dir = new File(context.getCacheDir(), "biv-fresco");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(uri.toString().hashCode()) + ".img");
    }

    @Override
    public void loadImage(final int requestId, final Uri uri, final Callback callback) {
        cancel(requestId);
        if ("file".equals(uri.getScheme()) && uri.getPath() != null && new File(uri.getPath()).isFile()) {
            final File file = new File(uri.getPath());
            // This stub always reports 0 as the image type, here and for a cached file. The
            // library instead reads the type from the image file with ImageInfoExtractor. So a
            // view factory never learns from this loader that an image is a GIF or an animated
            // WebP.
            callback.onCacheHit(0, file);
            callback.onSuccess(file);
            return;
        }
        final File target = cacheFile(uri);
        if (target.isFile() && target.length() > 0) {
            callback.onCacheHit(0, target);
            callback.onSuccess(target);
            return;
        }
        callback.onCacheMiss(0, target);
        callback.onStart();
        requests.put(requestId, executor.submit(() -> {
            try {
                fetch(uri, target, callback);
                main.post(() -> {
                    callback.onFinish();
                    callback.onSuccess(target);
                });
            } catch (Exception e) {
                target.delete();
                main.post(() -> {
                    callback.onFinish();
                    callback.onFail(e);
                });
            } finally {
                requests.remove(requestId);
            }
        }));
    }

    private void fetch(Uri uri, File target, Callback callback) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        long total = -1;
        HttpURLConnection conn = null;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            if (conn.getResponseCode() / 100 != 2) {
                conn.disconnect();
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + uri);
            }
            total = conn.getContentLengthLong();
            in = conn.getInputStream();
        } else {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("can't open " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            long done = 0;
            int n;
            while ((n = input.read(buf)) > 0) {
                if (Thread.currentThread().isInterrupted()) throw new IOException("cancelled");
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    final int progress = (int) (done * 100 / total);
                    main.post(() -> callback.onProgress(progress));
                }
            }
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    @Override
    public void prefetch(Uri uri) {
        File target = cacheFile(uri);
        if (target.isFile()) return;
        executor.submit(() -> {
            try {
                fetch(uri, target, new Callback() {
                    @Override public void onCacheHit(int imageType, File image) { }
                    @Override public void onCacheMiss(int imageType, File image) { }
                    @Override public void onStart() { }
                    @Override public void onProgress(int progress) { }
                    @Override public void onFinish() { }
                    @Override public void onSuccess(File image) { }
                    @Override public void onFail(Exception error) { }
                });
            } catch (Exception e) {
                target.delete();
            }
        });
    }

    @Override
    public void cancel(int requestId) {
        Future<?> f = requests.remove(requestId);
        if (f != null) f.cancel(true);
    }

    @Override
    public void cancelAll() {
        for (Integer id : requests.keySet()) cancel(id);
    }
}
