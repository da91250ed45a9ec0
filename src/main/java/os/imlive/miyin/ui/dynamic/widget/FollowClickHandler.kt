/*
 * Handles a follow tap on a feed row by calling the holder's follow helper with the stored target
 * position, activity and relation view model.
 */
package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity

import com.drake.brv.BindingAdapter.BindingViewHolder

import os.imlive.miyin.vm.RelationViewModel

class FollowClickHandler(
    private val targetPosition: Int?,
    private val context: AppCompatActivity,
    private val relationVM: RelationViewModel
) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingViewHolder, viewType: Int) {
        holder.follow(targetPosition, context, relationVM)
    }
}
