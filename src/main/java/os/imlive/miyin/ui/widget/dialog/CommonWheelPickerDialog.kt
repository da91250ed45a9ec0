/*
 * Shows a bottom sheet with a wheel picker and passes the picker's choice back when the user
 * confirms. The init block builds a CommonWheelMain over the inflated layout and wires cancel and
 * outside-touch dismissal. showDateDialog then loads the list into the picker, sets the confirm
 * handler, sizes the window and shows it. setTitle and showDateDialog return the dialog, so calls
 * can be chained.
 */
package os.imlive.miyin.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.miyin.R
import os.imlive.miyin.ui.widget.pickerview.CommonWheelMain

class CommonWheelPickerDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {

    val mViewGroup: View =
        LayoutInflater.from(context).inflate(R.layout.pop_select_common, null)

    val cancelTv = mViewGroup.findViewById<AppCompatTextView>(R.id.cancel_tv)!!
    /**
     * sureTv and tvTitle are nullable, so a layout without them skips the confirm handler or the
     * title instead of crashing.
     */
    val sureTv = mViewGroup.findViewById<AppCompatTextView>(R.id.sure_tv)
    val tvTitle: TextView? = mViewGroup.findViewById(R.id.tvTitle)
    val commonWheelMain: CommonWheelMain
    private fun getSelectedIndex(): Int {
        return commonWheelMain.value
    }

    private fun getSelectedText(): String {
        return commonWheelMain.resultString
    }

    fun setTitle(title: String): CommonWheelPickerDialog {
        tvTitle?.text = title
        return this
    }

    init {

        cancelTv.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        commonWheelMain = CommonWheelMain(mViewGroup)

    }
    fun <T> showDateDialog(
        list:  List<CommonWheelMain.IWheelData<T>>,
        onClickListener: ((selectedIndex:Int,selectedText:String) -> Unit)
    ) :CommonWheelPickerDialog
     {
        commonWheelMain.initPicker(list)
        sureTv?.setOnClickListener {
            // The dialog is dismissed before the callback runs. The index and text are read from
            // the picker at tap time, not when the list was loaded.
            dismiss()
            onClickListener(getSelectedIndex(), getSelectedText())
        }
        val window: Window = window!!
        // The content view is set again on every show, and the window is stretched to full width
        // at the bottom with no decor padding.
        window.setContentView(mViewGroup)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.BottomAnim
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
        show()
        return this
    }


}
