/*
 * Applies the same rule as MomentItemClick but reports R.id.llImage to the callback.
 */
package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.miyin.R
import os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivityKt.goDynamicDetail
import os.imlive.miyin.ui.dynamic.entity.Moment

class MomentLlImageClick(
    private val targetPosition: Int?,
    private val context: AppCompatActivity,
    private val click: (id: Int) -> Unit
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, p2: Int) {
        // For example, targetPosition 0 inside DynamicDetailActivity calls click(R.id.llImage). A
        // null target such as -1, or a list activity, falls through to goDynamicDetail with the
        // moment, its momentId and the model position.
        if (targetPosition != null && targetPosition >= 0 && context is DynamicDetailActivity) {
            click(R.id.llImage)
        } else {
            val moment = holder.getModel<Moment>()
            goDynamicDetail(
                context,
                "moment" to moment,
                "momentId" to moment.momentId,
                "position" to holder.modelPosition
            )
        }
    }
}
