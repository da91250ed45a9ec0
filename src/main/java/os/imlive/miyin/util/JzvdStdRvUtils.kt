/*
 * Helpers for the JzvdStdRv player, written as extensions inside a companion object.
 * changeViewSize loads an image with Glide and sizes the view from its aspect. getDuration reads a
 * media length from a URL string with MediaMetadataRetriever. Kotlin callers need the companion's
 * members in scope to use the extensions. @JvmStatic also exposes changeViewSize to Java as a
 * static method that takes the Context first.
 */
package os.imlive.miyin.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import os.imlive.miyin.ui.dynamic.widget.player.JzvdStdRv

class JzvdStdRvUtils {

    companion object{

        //改变 图片  视频 显示比例
        @JvmStatic
        fun Context.changeViewSize(url: String, view: JzvdStdRv) {
            // Sizing is asynchronous: the layout changes only when the bitmap arrives, and a
            // failed load leaves the view's params unchanged.
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val lp = view.layoutParams
                            val height = resource.height
                            val width = resource.width
                            val shape = height / width.toFloat()
                            // The base width is the real screen width minus 20dp, for example 1080
                            // − 60 = 1020 on a 3x screen.
                            val carouselWidth = DensityUtil.getScreenWidthReal(this@changeViewSize) - DensityUtil.dp2px(20)
                            // Portrait images all get the same box whatever their exact ratio:
                            // with a base of 1000 the box is 600 by 1000.
                            if (height > width) {
                                lp.width = (carouselWidth * 0.6f).toInt()
                                lp.height = carouselWidth
                            } else if (height < width) {
                                lp.width = carouselWidth
                                lp.height = (carouselWidth * shape).toInt()
                            } else {
                                lp.width = (carouselWidth * 0.6f).toInt()
                                lp.height = (carouselWidth * 0.6f).toInt()
                            }
                            // Assigning layoutParams again is what makes the view apply the new
                            // size.
                            view.layoutParams = lp
                        }

                        // The bitmap is not kept, so there is nothing to release here.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
        }


        /**
         * Blocks the calling thread while the retriever opens the URL, then returns the duration
         * in milliseconds, or 0 on any failure.
         */
        fun String.getDuration():Long{
            val mmr = MediaMetadataRetriever()
            var duration: Long = 0
            try {
                GlobalScope.launch {
                }
                val HashMap = HashMap<String, String>()
                HashMap["User-Agent"] =
                    "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1"
                // The receiver string is the source URL, and the map's entries are sent as request
                // headers.
                mmr.setDataSource(this, HashMap)
                // Missing duration metadata makes toLong throw, which the catch turns into a 0
                // result.
                duration =
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
            } catch (e: Exception) {
                LogUtil.e("JzvdStdRvUtils_getDuration", e.message)
            } finally {
                // The retriever is released on both the success and the failure path.
                mmr.release()
            }
            return duration

        }


    }
}
