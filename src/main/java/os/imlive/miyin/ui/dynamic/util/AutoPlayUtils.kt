package os.imlive.miyin.ui.dynamic.util

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

/**
 * Plays the posts' videos as the list scrolls: the first fully shown player among the visible rows
 * starts, and the playing one is released once it scrolls out (or shows less than the given share
 * of its height). positionInList is the row of the player that plays, -1 for none.
 */
object AutoPlayUtils {

    @JvmField
    var positionInList = -1

    @JvmStatic
    fun onScrollPlayVideo(recyclerView: RecyclerView, jzvdId: Int, firstVisiblePosition: Int, lastVisiblePosition: Int) {
        if (firstVisiblePosition < 0 || lastVisiblePosition < firstVisiblePosition) return
        val layoutManager = recyclerView.layoutManager ?: return
        for (i in firstVisiblePosition..lastVisiblePosition) {
            val child = layoutManager.findViewByPosition(i) ?: continue
            val player = child.findViewById<Jzvd>(jzvdId) ?: continue
            val rect = Rect()
            player.getLocalVisibleRect(rect)
            if (rect.top == 0 && rect.bottom == player.height && player.height > 0) {
                if (player.state == Jzvd.STATE_NORMAL || player.state == Jzvd.STATE_ERROR) {
                    player.startButton.performClick()
                }
                positionInList = i
                return
            }
        }
    }

    @JvmStatic
    fun onScrollReleaseAllVideos(firstVisiblePosition: Int, lastVisiblePosition: Int, percent: Float) {
        val current = Jzvd.CURRENT_JZVD ?: return
        if (positionInList < 0 || current.screen == Jzvd.SCREEN_FULLSCREEN) return
        if (positionInList < firstVisiblePosition || positionInList > lastVisiblePosition) {
            Jzvd.releaseAllVideos()
            positionInList = -1
            return
        }
        val rect = Rect()
        current.getLocalVisibleRect(rect)
        if (current.height > 0 && rect.height() < current.height * percent) {
            Jzvd.releaseAllVideos()
            positionInList = -1
        }
    }
}
