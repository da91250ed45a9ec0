package os.imlive.miyin.task;

import android.content.Context;
import android.os.Environment;

import i.d0.a.a.b;
import i.h.b.b.c;
import i.h.d.d.m_2;
import i.h.j.c.t_2;
import i.h.j.e.i_2;

import java.io.File;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.config.AppConfig;

public final class FrescoTask extends b {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        // The pipeline is set up once, from the config built by getConfigureCaches, on the main
        // thread.
        i.h.g.a.a.c.a(FloatingApplication.getInstance(), getConfigureCaches(FloatingApplication.getInstance()));
    }


    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, used twice in the memory cache parameters below.
     */
    public final int MAX_MEM = 50 * 1024 * 1024;

    /**
     * 针对ImagePipeline的配置
     */
    private i_2 getConfigureCaches(Context context) {
        //缓存根目录
        String cacheDirectoryString = Environment.getExternalStorageDirectory().getPath() + File.separator + AppConfig.FILE_PATH_PRE;
        // The disk cache directory sits under external storage, joined with
        // AppConfig.FILE_PATH_PRE.
        c.b diskCacheBuilder = c.m(FloatingApplication.getInstance());
        diskCacheBuilder.o("webp");
        diskCacheBuilder.p(new File(cacheDirectoryString));
        c diskCacheConfig = diskCacheBuilder.n();

        // MAX_MEM fills the first and third slots, and the other three are left at
        // Integer.MAX_VALUE.
        t_2 bitmapCacheParams = new t_2(
                MAX_MEM,
                Integer.MAX_VALUE,
                MAX_MEM,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);

        // The supplier hands back the same params object on every call.
        m_2 cacheParamsSupplier = () -> bitmapCacheParams;

        i_2.b configBuilder = i_2.J(context);
        configBuilder.L(cacheParamsSupplier);
        configBuilder.M(diskCacheConfig);
        i_2 imagePipelineConfig = configBuilder.K();
        return imagePipelineConfig;
    }
}
