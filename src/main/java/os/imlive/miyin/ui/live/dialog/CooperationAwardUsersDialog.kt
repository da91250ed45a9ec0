/*
 * Shows a centered, fixed-size dialog with a four-column grid of users who won a cooperation award
 * and a count of them. Tapping the count row fetches warrior data and opens a detail dialog.
 * `newInstance` puts the award info into the arguments, while `onCreate` captures the activity
 * that the lazily inflated root view and the dialog both need. `onCreateDialog` then builds the
 * window and fills the views. Every view is looked up lazily from that single root, so `onCreate`
 * must run before any of them is touched.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import os.imlive.miyin.R
import os.imlive.miyin.data.model.CooperateAwardsInfo
import os.imlive.miyin.data.model.CooperationWarriorInfo
import os.imlive.miyin.kt.getDp2px
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.live.adapter.CooperationAwardUsersAdapter
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.vm.CooperationViewModel

class CooperationAwardUsersDialog : BaseDialog() {

    companion object {
        fun newInstance(cooperateId: String, info: CooperateAwardsInfo?) =
            CooperationAwardUsersDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("cooperateAwardInfo", info)
                }
                // The id is kept in a plain property rather than in the arguments bundle.
                this.cooperateId = cooperateId
            }
    }

    /**
     * Inflated on first access with `fragmentActivity` as context, so it depends on `onCreate`
     * having already assigned that field.
     */
    private val rootView by lazy {
        View.inflate(
            fragmentActivity,
            R.layout.dialog_cooperation_awards,
            null
        )
    }
    private val acivAccept: AppCompatImageView by lazy { rootView.findViewById(R.id.acivAccept) }
    private val rvContent: RecyclerView by lazy { rootView.findViewById(R.id.rv_content) }
    private val tvCount: TextView by lazy { rootView.findViewById(R.id.tv_count) }
    private val llCount: LinearLayout by lazy { rootView.findViewById(R.id.ll_count) }

    var fragmentActivity: FragmentActivity? = null
    private val cooperateAwardInfo: CooperateAwardsInfo? by lazy {
        arguments?.getParcelable("cooperateAwardInfo")
    }
    private val cooperationViewModel: CooperationViewModel by viewModels()
    var cooperateId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The `!!` throws if the activity was null when `onCreate` ran.
        val dialog = Dialog(this.fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)

        // 269 by 421 dp are converted to pixels for the window size.
        val width = getDp2px(269f).toInt()
        val height = getDp2px(421f).toInt()
        dialog.window?.setLayout(width, height)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.6f)
        // Runs after `setContentView`, so the lazy views resolve against the root that is already
        // attached.
        initViewData()
        return dialog
    }

    private fun initViewData() {
        // With no award info, the dialog dismisses itself and leaves the views unfilled.
        if (cooperateAwardInfo == null) {
            dismiss()
            return
        }
        acivAccept.setOnClickListener { dismiss() }
        cooperateAwardInfo?.let {
            // For example, an `awardPersonNum` of 12 renders as "12人获得奖励".
            tvCount.text = "${it.awardPersonNum}人获得奖励"
            val gridLayoutManager = GridLayoutManager(context, 4)
            val adapter = CooperationAwardUsersAdapter()
            adapter.data.addAll(it.cooperateAwardVos)
            rvContent.adapter = adapter
            rvContent.layoutManager = gridLayoutManager
            rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 4 dp on every side puts neighbouring cells 8 dp apart and outer cells 4 dp
                    // from the list edge.
                    outRect.top = DensityUtil.dp2px(4)
                    outRect.bottom = DensityUtil.dp2px(4)
                    outRect.left = DensityUtil.dp2px(4)
                    outRect.right = DensityUtil.dp2px(4)
                }
            })
            llCount.setOnClickListener {
                // Each click requests the warrior data again, observed once with this dialog as
                // lifecycle owner.
                val warriorData = cooperationViewModel.cooperationWarrior(cooperateId)
                warriorData.observe(
                    this@CooperationAwardUsersDialog,
                    Observer {
                        // The observer is removed on the first emission, so later updates to the
                        // same data do not reopen the detail dialog.
                        warriorData.removeObservers(this@CooperationAwardUsersDialog)
                        if (it.succeed()) {
                            // The cast assumes a successful result always carries a
                            // `CooperationWarriorInfo`; any other type throws
                            // `ClassCastException`.
                            val info = it.data as CooperationWarriorInfo
                            showCooperationAwardDetailDialog(fragmentActivity, info)
                        } else {
                            // A failed request shows the server message as a toast and does not
                            // open the detail dialog.
                            toast(it.msg)
                        }
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
