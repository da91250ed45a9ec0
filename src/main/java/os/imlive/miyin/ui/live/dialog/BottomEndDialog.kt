/*
 * Asks the user to confirm ending, in a bottom sheet. The layout is inflated and both buttons are
 * wired at construction, but the content view, width and gravity are applied only when showDialog
 * is called, so the sheet should be opened through showDialog rather than show.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import os.imlive.miyin.R
import os.imlive.miyin.util.DensityUtil

/**
 * A bottom sheet asking to end: "end" runs the callback the caller gave and closes, "cancel" only
 * closes.
 */
class BottomEndDialog(context: Context, private val callback: () -> Unit) : Dialog(context, R.style.BottomDialog) {

    /**
     * The layout is inflated without a parent, so the window's setLayout decides its size.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_end, null)

    init {
        rootView.findViewById<View>(R.id.tv_end)!!.setOnClickListener {
            // The dialog closes before the callback runs, so a callback that finishes the screen
            // does not leave it open.
            dismiss()
            callback()
        }
        rootView.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
    }

    fun showDialog() {
        // Calling this again only re-sets the same root view.
        setContentView(rootView)
        window?.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        show()
    }
}
