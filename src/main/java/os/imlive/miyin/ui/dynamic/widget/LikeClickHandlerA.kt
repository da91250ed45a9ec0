/*
 * Handles a like tap by calling the holder's like helper with the stored target position and view
 * model.
 */
package os.imlive.miyin.ui.dynamic.widget

import com.drake.brv.BindingAdapter.BindingViewHolder

import os.imlive.miyin.ui.dynamic.vm.DynamicVM

class LikeClickHandlerA(
    private val targetPosition: Int?,
    private val mViewModel: DynamicVM
) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingViewHolder, viewType: Int) {
        holder.like(targetPosition, mViewModel)
    }
}
