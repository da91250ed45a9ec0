/*
 * Handles a tap by opening the user info for the holder's row through the activity, whatever the
 * view type.
 */
package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity

import com.drake.brv.BindingAdapter.BindingViewHolder

class UserInfoClickHandler(
    private val context: AppCompatActivity
) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingViewHolder, viewType: Int) {
        holder.goUserInfo(context)
    }
}
