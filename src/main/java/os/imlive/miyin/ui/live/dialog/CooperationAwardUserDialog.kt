/*
 * Shows a centered award card that the user dismisses with accept. newInstance places the award in
 * the arguments as a Parcelable, and onCreateDialog reads it back to fill the icon, task line and
 * prize text before building a 269dp-wide window.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import os.imlive.miyin.R
import os.imlive.miyin.data.model.CooperateAwardInfo
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.DensityUtil

/**
 * The award this user won in a cooperation task: its picture, the task's name and level and the
 * prize text, until the user accepts it.
 */
class CooperationAwardUserDialog : BaseDialog() {

    companion object {
        @JvmStatic
        fun newInstance(info: CooperateAwardInfo) =
            CooperationAwardUserDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("cooperateAwardInfo", info)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = View.inflate(requireActivity(), R.layout.dialog_cooperation_award_user, null)
        // A dialog created without newInstance has no award. The layout's default texts then stay,
        // and accept still closes it.
        val info: CooperateAwardInfo? = arguments?.getParcelable("cooperateAwardInfo")
        info?.let {
            if (!it.iconUrl.isNullOrEmpty()) {
                Glide.with(this).load(it.iconUrl).into(rootView.findViewById<ImageView>(R.id.iv_award)!!)
            }
            rootView.findViewById<TextView>(R.id.tv_task_name)!!.text =
                getString(R.string.cooperation_award_task, it.taskName ?: "", it.taskLevel)
            rootView.findViewById<TextView>(R.id.tv_prize_desc)!!.text = it.prizeDesc
        }
        // Accept only closes the dialog and reports nothing back.
        rootView.findViewById<View>(R.id.tv_accept)!!.setOnClickListener { dismiss() }
        val dialog = Dialog(requireActivity(), R.style.Dialog)
        dialog.setContentView(rootView)
        // The width is fixed at 269dp and the height wraps the content. A dim of 0.6 darkens the
        // room behind the card.
        dialog.window?.setLayout(DensityUtil.dp2px(269), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.6f)
        return dialog
    }
}
