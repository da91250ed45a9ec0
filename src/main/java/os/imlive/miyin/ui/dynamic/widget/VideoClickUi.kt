/*
 * Reacts to clicks on a feed video player. Starting stores this row's layout position in the
 * shared AutoPlayUtils state. Toggling the UI opens a preview with the moment's width and height,
 * ignores the time argument, and does nothing without a url.
 */
package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity

import com.drake.brv.BindingAdapter.BindingViewHolder

import os.imlive.miyin.kt.previewVideo
import os.imlive.miyin.ui.dynamic.entity.Moment
import os.imlive.miyin.ui.dynamic.util.AutoPlayUtils
import os.imlive.miyin.ui.dynamic.widget.player.JzvdStdRv

class VideoClickUi(private val moment: Moment, private val context: AppCompatActivity, private val holder: BindingViewHolder) : JzvdStdRv.ClickUi {

    override fun onClickStart() {
        // 记录正在播放的视频
        AutoPlayUtils.positionInList = holder.layoutPosition
    }

    override fun onClickUiToggle(time: Long) {
        moment.videoUrl?.let {
            it.previewVideo(context, videoWidth = moment.videoWidth, videoHeight = moment.videoHeight)
        }
    }
}
