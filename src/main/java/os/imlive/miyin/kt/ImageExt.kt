/*
 * Helpers for image and video UI: like icons on ImageViews, a BigImageView built from a string,
 * and launchers for AlbumListActivity, VideoPlayActivity and the picture library's video player.
 * List previews pass the items as path strings plus a start position, which indexes that same
 * list.
 */
package os.imlive.miyin.kt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.github.piasy.biv.view.BigImageView
import com.luck.picture.lib.entity.LocalMedia
import com.github.piasy.biv.view.FrescoImageViewFactory
import com.luck.picture.lib.tools.JumpUtils
import java.io.Serializable
import app.intent.extras.putExtras
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.miyin.ui.dynamic.activity.VideoPlayActivity
import os.imlive.miyin.ui.me.info.activity.AlbumListActivity
import os.imlive.miyin.util.MobAgent

/**
 * Reports a comment-like event only when like is true. The activity is looked
 * up through the application.
 */
fun ImageView.isCommentLike(like: Boolean) {
    if (like) {
        MobAgent.pushCommentLiked(
            FloatingApplication.getInstance()
                .getActivity(DynamicDetailActivity::class.java)
        )
    }
    // The icon is set whether or not an event was reported.
    setImageResource(if (like) R.mipmap.icon_dynamic_comment_like_on else R.mipmap.icon_dynamic_comment_like_off)
}

fun ImageView.isLike(like: Boolean) {
    setImageResource(if (like) R.mipmap.icon_like else R.mipmap.icon_unlike)
}

fun loadLargeImage(res: String): BigImageView {
    // The view is built on the application context and is returned unattached; the caller must add
    // it to a layout.
    val bigImageView = BigImageView(FloatingApplication.getInstance())
    bigImageView.setImageViewFactory(FrescoImageViewFactory())
    bigImageView.setProgressIndicator(com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator())
    bigImageView.showImage(Uri.parse(res));
    return bigImageView
}

/**
 * AlbumListActivity reads "list" as strings, so the items go as their paths.
 */
fun List<LocalMedia>.preview(position: Int, context: Context) {
    val intent = Intent().setClass(context, AlbumListActivity::class.java)
        .putExtra("list", ArrayList(map { it.getPath() }))
        .putExtra("position", position)
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
    // flag is added only in that case.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

fun LocalMedia.previewVideo(context: Context) {
    val bundle = Bundle().apply {
        // The LocalMedia itself travels as a Parcelable under "mediaKey".
        putParcelable("mediaKey", this@previewVideo)
    }
    JumpUtils.startPictureVideoPlayActivity(context, bundle, 166)
}

fun String.previewVideo(
    context: AppCompatActivity,
    seekTime: Long = 0,
    videoWidth: Int = 0,
    videoHeight: Int = 0
) {
    val intent = Intent(context, VideoPlayActivity::class.java)
    // The pairs are spread into the extras; the seek time and size default to 0 when the caller
    // omits them.
    intent.putExtras(
        *arrayOf(
            "video_path" to this,
            "seekTime" to seekTime,
            "videoWidth" to videoWidth,
            "videoHeight" to videoHeight
        )
    )
    context.startActivity(intent)
}

fun List<String>.urlPreview(position: Int, view: View, context: Activity) {
    val intent = Intent().setClass(context, AlbumListActivity::class.java)
        .putExtra("list", this as Serializable)
        .putExtra("position", position)
    context.startActivity(intent)
}

fun List<LocalMedia>.preview(position: Int, view: View, context: Activity) {
    // The paths keep the list order, so position still points at the same item, for example index
    // 2 of the media list is index 2 of the paths.
    val dataList = arrayListOf<String>().also { list ->
        this.forEach {
            list.add(it.getPath())
        }
    }
    // Delegates to urlPreview, which sends the same extras as the Context overload but never adds
    // NEW_TASK, because context is always an Activity here.
    dataList.urlPreview(position, view, context)
}
