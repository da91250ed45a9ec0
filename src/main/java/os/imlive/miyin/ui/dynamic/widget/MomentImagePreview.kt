/*
 * Reads the holder's Moment and, when picUrls is not null, passes that list to urlPreview with
 * start index 0, the ivMomentImage view and the activity; a null list does nothing.
 */
package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.miyin.R
import os.imlive.miyin.kt.urlPreview
import os.imlive.miyin.ui.dynamic.entity.Moment

class MomentImagePreview(private val context: AppCompatActivity) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        val moment = p1.getModel<Moment>()
        moment.picUrls?.apply {
            urlPreview(0, p1.findView(R.id.ivMomentImage),context)
        }

    }
}
