/*
 * Shows a red packet's rules in a centred dialog. newInstance stores the packet type in the
 * arguments. onCreateDialog reads the type back to pick the title and body text, and the confirm
 * button closes the dialog.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import os.imlive.miyin.R
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.DensityUtil

/**
 * The rules of the room's cash red packet (type 0) or star red packet (type 1).
 */
class RedPacketRuleDialog : BaseDialog() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = RedPacketRuleDialog().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing bundle or key gives 0, so any type other than 1 shows the cash-packet texts.
        val type = arguments?.getInt("type") ?: 0
        val rootView = View.inflate(requireActivity(), R.layout.dialog_red_packet_rule, null)
        rootView.findViewById<TextView>(R.id.tv_title)!!.setText(
            if (type == 1) R.string.star_packet_rule_title else R.string.red_packet_rule_title
        )
        rootView.findViewById<TextView>(R.id.tv_content)!!.setText(
            if (type == 1) R.string.star_packet_rule else R.string.red_packet_rule
        )
        rootView.findViewById<View>(R.id.tv_sure)!!.setOnClickListener { dismiss() }
        val dialog = Dialog(requireActivity(), R.style.Dialog)
        dialog.setContentView(rootView)
        // window is typed nullable in Kotlin, so these calls are skipped rather than throwing if
        // it is absent; width is the screen width less dp2px2(60), and height wraps the content.
        dialog.window?.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(60), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }
}
