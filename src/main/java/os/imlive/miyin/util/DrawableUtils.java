/*
 * Builds GradientDrawable backgrounds on a shared pool of ten threads and hands each result to a
 * callback on the main thread. The static initializer creates all static state once: the Companion
 * accessor, a replaceable shared instance and the pool. getDrawable uses default colors when
 * colors is null, and uses defaultDrawable when the builder returns null.
 */
package os.imlive.miyin.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawableUtils {
    public static final Companion Companion;
    /**
     * Mutable shared instance, which can be replaced through Companion.setInctance.
     */
    public static DrawableUtils inctance;
    /**
     * Shared by every getDrawable call; tasks beyond ten running ones wait in the fixed pool's
     * queue.
     */
    public static final ExecutorService ExecutorService;
    public final Function0<GradientDrawable> defaultDrawable = DefaultDrawable.INSTANCE;

    public final Function0<GradientDrawable> getDefaultDrawable() {
        return this.defaultDrawable;
    }

    /**
     * Returns immediately, and the callback runs later on the main thread. strokeDp is converted
     * to px, and linColor is converted by BarrageStyleUtils into the stroke color.
     */
    public final void getDrawable(final int[] colors, final String linColor, final int strokeDp, final Function1<? super GradientDrawable, Unit> callback) {
        final int[] defaultColors = new int[]{Color.parseColor("#59000000"), Color.parseColor("#59000000")};

        // 在线程池中构建背景，再回到主线程回调
        ExecutorService.submit(new Runnable() {
            public final void run() {
                final GradientDrawable drawable = new DrawableBuild()
                        .setColors(colors == null ? defaultColors : colors, GradientDrawable.Orientation.LEFT_RIGHT, 0)
                        .setStroke(DensityUtil.dp2px(strokeDp), BarrageStyleUtils.Companion.getInstance().strToHextColor(linColor))
                        .setCornerRadius(DensityUtil.dp2px(8))
                        .build();
                ThreadUtils.runOnUiThread(new Runnable() {
                    public final void run() {
                        GradientDrawable result = drawable;
                        // A null build result is replaced with a new drawable from defaultDrawable
                        // before the callback runs.
                        if (result == null) {
                            result = DrawableUtils.this.defaultDrawable.invoke();
                        }

                        callback.invoke(result);
                    }
                });
            }
        });
    }



    static {
        // Order of creation: Companion, then the shared instance, then the pool. The instance only
        // reads DefaultDrawable.INSTANCE, not the pool.
        Companion  companion = new Companion();
        Companion = companion;
        inctance = new DrawableUtils();
        ExecutorService service = Executors.newFixedThreadPool(10);
        ExecutorService = service;
    }

    public static final class Companion {
        public final DrawableUtils getInctance() {
            return DrawableUtils.inctance;
        }

        public final void setInctance(DrawableUtils utils) {
            DrawableUtils.inctance = utils;
        }

        public final ExecutorService getExecutorService() {
            return DrawableUtils.ExecutorService;
        }

        public Companion() {
        }
    }
}
