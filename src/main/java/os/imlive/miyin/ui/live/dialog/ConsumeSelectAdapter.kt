/*
 * Shows string options in a list and marks as selected the row whose text equals the value held in
 * the shared Ref.
 */
package os.imlive.miyin.ui.live.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.jvm.internal.Ref
import os.imlive.miyin.R

class ConsumeSelectAdapter(private val select: Ref.ObjectRef<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.dialog_base_confirm_item, null
    ) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.valueTv).text = item
        // The Ref is read only while a row binds, so a new value shows after the rows are rebound.
        holder.getView<TextView>(R.id.valueTv).isSelected =
            select.element == item
    }
}
