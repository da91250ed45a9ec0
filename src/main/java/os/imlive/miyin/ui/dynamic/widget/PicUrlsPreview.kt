/*
 * Previews the captured picUrls list starting at the holder's adapterPosition, using the clParent
 * view.
 */
package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.miyin.R
import os.imlive.miyin.kt.urlPreview

class PicUrlsPreview(
    private val picUrls: List<String>,
    private val context: AppCompatActivity
) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        // The start index comes from the cell's adapter position, so the cell at position 2 opens
        // picUrls[2]. This relies on cell order matching list order.
        picUrls.urlPreview(p1.adapterPosition, p1.findView(R.id.clParent),context)
    }
}
