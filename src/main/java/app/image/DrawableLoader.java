/*
 * Converts dip values to pixels and turns image files into drawables. A file with a nine-patch
 * chunk becomes a stretchable NinePatchDrawable, and any other decodable file becomes a plain
 * BitmapDrawable. loadDrawable downloads a URL through Glide on an RxJava io thread, then passes
 * the cached file to decodeNinePatch before calling the listener.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.config2.ConfigFacade;

import app.image.ninepatch.ChunkFormatException;
import app.image.ninepatch.InvalidChunkException;
import app.image.ninepatch.NinePatchChunk;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.nio.BufferUnderflowException;

public class DrawableLoader {

    public static int toPxDefault(float dipValue) {
        return toPxAppContext(dipValue);
    }

    public static int toPxAppContext(float dipValue) {
        return dipToPx(ConfigFacade.getApplicationContext().getApplicationContext(), dipValue);
    }

    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dip at
        // density 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public interface OnDrawableLoadedListener {
        void onLoaded(Drawable drawable);
    }

    @Nullable
    public static Drawable decodeNinePatch(@Nullable Context context, String filename) {
        if (context == null || TextUtils.isEmpty(filename)) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(filename);
        if (bitmap == null) return null;

        // Ordinary images carry no chunk, so they skip the nine-patch branch and end as a
        // BitmapDrawable.
        byte[] chunkData = bitmap.getNinePatchChunk();
        if (NinePatch.isNinePatchChunk(chunkData)) {
            NinePatchChunk chunk = null;
            try {
                chunk = NinePatchChunk.parse(chunkData);
            } catch (InvalidChunkException | ChunkFormatException | BufferUnderflowException e) {
                e.printStackTrace();
            }
            // A chunk that fails to parse yields no drawable at all, not a plain bitmap in its
            // place.
            if (chunk == null) return null;
            return new NinePatchDrawable(
                    context.getResources(), bitmap, chunkData, chunk.padding, null);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static void loadDrawable(Context context, String url, OnDrawableLoadedListener listener) {
        // An empty URL returns at once, so the listener is never called.
        if (TextUtils.isEmpty(url)) return;
        // 後台線程下載文件，主線程解碼並回調
        io.reactivex.Observable.<File>create(emitter -> {
            // get() blocks until Glide has the original-size file in its cache, which is why this
            // runs on the io scheduler.
            File file = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            emitter.onNext(file);
            emitter.onComplete();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn((io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .subscribe(file -> {
                    if (listener != null) {
                        // The listener can receive null when the file does not decode or its chunk
                        // does not parse; download errors never reach the listener and are only
                        // printed.
                        listener.onLoaded(decodeNinePatch(context, file.getAbsolutePath()));
                    }
                }, Throwable::printStackTrace);
    }
}
