/*
 * Initializes Fresco on the main thread. getConfigureCaches builds a pipeline config with a disk
 * cache on external storage and a byte-capped bitmap memory cache, and run passes that config to
 * Fresco.initialize with the application context.
 */
package os.imlive.miyin.task;

import android.content.Context;
import android.os.Environment;

import launchstarter.task.Task;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.io.File;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.config.AppConfig;

public final class FrescoTask extends Task {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        com.facebook.drawee.backends.pipeline.Fresco.initialize(FloatingApplication.getInstance(), getConfigureCaches(FloatingApplication.getInstance()));
    }


    /**
     * Equals 50 × 1024 × 1024 = 52,428,800 bytes, used below as the byte cap for both the bitmap
     * cache and its eviction queue.
     */
    public final int MAX_MEM = 50 * 1024 * 1024;

    /**
     * 针对ImagePipeline的配置
     */
    private ImagePipelineConfig getConfigureCaches(Context context) {
        //缓存根目录
        String cacheDirectoryString = Environment.getExternalStorageDirectory().getPath() + File.separator + AppConfig.FILE_PATH_PRE;
        DiskCacheConfig.Builder diskCacheBuilder = DiskCacheConfig.newBuilder(FloatingApplication.getInstance());
        diskCacheBuilder.setBaseDirectoryName("webp");
        // Files go into a "webp" folder under the external-storage path built above rather than
        // app-private storage.
        diskCacheBuilder.setBaseDirectoryPath(new File(cacheDirectoryString));
        DiskCacheConfig diskCacheConfig = diskCacheBuilder.build();

        // Entry counts and the per-entry size limit are set to Integer.MAX_VALUE, so only the two
        // byte caps bound memory use.
        MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEM,
                Integer.MAX_VALUE,
                MAX_MEM,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);

        // The supplier hands back the same params object on every call, so the limits never change
        // at runtime.
        Supplier cacheParamsSupplier = () -> bitmapCacheParams;

        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context);
        configBuilder.setBitmapMemoryCacheParamsSupplier(cacheParamsSupplier);
        configBuilder.setMainDiskCacheConfig(diskCacheConfig);
        // Encoded images in Java memory: the native image-pipeline library (NativeMemoryChunk) can't load on this host.
        configBuilder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        ImagePipelineConfig imagePipelineConfig = configBuilder.build();
        return imagePipelineConfig;
    }
}
