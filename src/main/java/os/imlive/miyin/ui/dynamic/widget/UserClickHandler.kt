/*
 * Handles a tap on a feed author. A moment in a room with user info enters that user's room with
 * origin DYNCMIC_SQUARE, and otherwise the user's info is opened. An in-room moment without user
 * info does nothing.
 */
package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity

import com.drake.brv.BindingAdapter.BindingViewHolder

import os.imlive.miyin.data.http.ext.followEntryRoom
import os.imlive.miyin.ui.dynamic.entity.Moment
import os.imlive.miyin.ui.live.EnterOriginType

class UserClickHandler(
    private val context: AppCompatActivity
) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingViewHolder, viewType: Int) {
        val feed = holder.getModel() as Moment
        if (feed.inRoom) {
            feed.userInfo?.let { context.followEntryRoom(it.uid, EnterOriginType.DYNCMIC_SQUARE) }
        } else {
            holder.goUserInfo(context)
        }
    }
}
