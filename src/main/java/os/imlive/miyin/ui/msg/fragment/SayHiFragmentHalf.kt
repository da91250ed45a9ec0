/*
 * Half-screen variant of the say-hi fragment, shown as a bottom dialog. onCreate applies a
 * no-title style. onActivityCreated stretches the dialog window to full width and content height,
 * pins it to the bottom and removes the dim. newInstance builds it with the same two argument
 * flags as the full-screen variant.
 */
package os.imlive.miyin.ui.msg.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import os.imlive.miyin.R

/**
 * Fragment 半屏
 */

class SayHiFragmentHalf : SayHiFragmentBase() {

    override fun getLayoutID() = R.layout.fragment_msg_list_say_hi_half

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after super so the dialog and its window already exist when the layout, gravity and
        // dim are set.
        dialog!!.window!!.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // A dim amount of 0 leaves whatever is behind the dialog fully visible.
            setDimAmount(0f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the no-title style and theme
        // would not apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    companion object {
        fun newInstance(
            fromLive: Boolean = false,
            autoSayHi: Boolean = false
        ): SayHiFragmentHalf {
            val args = Bundle()
            args.putBoolean("fromLive", fromLive)
            args.putBoolean("autoSayHi", autoSayHi)
            val fragment = SayHiFragmentHalf()
            fragment.arguments = args
            return fragment
        }
    }
}
