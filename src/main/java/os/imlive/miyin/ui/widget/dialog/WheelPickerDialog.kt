/*
 * A Dialog whose layout, buttons and WheelMain are created as properties at construction, so
 * showDateDialog only has to set the hour and the wiring. It clamps the given hour into
 * WheelMain's START..END range. It binds confirm to dismiss and then report WheelMain's value and
 * text, and shows the sheet at the bottom with the BottomAnim style.
 */
package os.imlive.miyin.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.miyin.R
import os.imlive.miyin.ui.widget.pickerview.WheelMain

/**
 * Bottom-sheet wheel of hours (1 to 24) driven by WheelMain. The confirm callback gets the hour
 * picked and its text ("5小时").
 */
class WheelPickerDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {

    val mViewGroup: View = LayoutInflater.from(context).inflate(R.layout.pop_select_hour, null)
    val cancelTv: AppCompatTextView = mViewGroup.requireViewById(R.id.cancel_tv)
    val sureTv: AppCompatTextView = mViewGroup.requireViewById(R.id.sure_tv)
    val wheelMain = WheelMain(mViewGroup, context)

    init {
        cancelTv.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun showDateDialog(currentHour: Int, onClickListener: ((value: Int, text: String) -> Unit)): WheelPickerDialog {
        // For example, if the range is 1..24, an hour of 0 becomes 1 and 30 becomes 24.
        wheelMain.initDateTimePicker(currentHour.coerceIn(WheelMain.START, WheelMain.END))
        sureTv.setOnClickListener {
            dismiss()
            onClickListener(wheelMain.value, wheelMain.resultString)
        }
        // Without a window nothing is shown, but the dialog is still returned so calls can be
        // chained.
        val window = window ?: return this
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
