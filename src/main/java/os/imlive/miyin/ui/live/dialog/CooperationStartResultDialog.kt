/*
 * Shows a borderless, undimmed overlay in one of three states picked by an int argument: a start
 * image, a success image with text, or a failure image with text. For success and failure, the
 * task level picks the artwork and the task name is formatted into the text. The factory packs the
 * arguments into a Bundle, and onCreate stores the host activity. onCreateDialog then inflates the
 * layout, sizes and positions the window, and calls initViewData. initViewData fills the views and
 * starts a countdown of 2 whose finish dismisses the dialog. The activity must be stored before
 * rootView is first read, because inflation uses it.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.miyin.R
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.getDp2px
import os.imlive.miyin.kt.loadLocal
import os.imlive.miyin.kt.loadRes
import os.imlive.miyin.ui.widget.dialog.BaseDialog

class CooperationStartResultDialog : BaseDialog() {


    companion object {

        /**
         * Keys written here must match the ones the lazy properties read back; a null name is
         * stored as is and becomes an empty string when read.
         */
        fun newInstance(dialogType: Int, currTaskName: String?, currTaskLevel: Int): CooperationStartResultDialog {
            val args = Bundle()
            args.putInt("dialogType", dialogType)
            args.putString("currTaskName", currTaskName)
            args.putInt("currTaskLevel", currTaskLevel)
            val fragment = CooperationStartResultDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreate and read by rootView inflation and by onCreateDialog, whose !! throws if
     * this is still null.
     */
    private var fragmentActivity: FragmentActivity? = null

    /**
     * Inflated once, on first access in onCreateDialog; every view property below looks up its
     * view in this same instance.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_cooperation_start_result, null)
    }

    private val sdvStart: SimpleDraweeView by lazy { rootView.findViewById(R.id.sdvStart) }

    private val sdvSuccess: SimpleDraweeView by lazy { rootView.findViewById(R.id.sdvSuccess) }
    private val actvSuccessText: AppCompatTextView by lazy { rootView.findViewById(R.id.actvSuccessText) }

    private val sdvFailure: SimpleDraweeView by lazy { rootView.findViewById(R.id.sdvFailure) }
    private val actvFailureText: AppCompatTextView by lazy { rootView.findViewById(R.id.actvFailureText) }

    /**
     * Each Group shows or hides its referenced views together, so the success or failure branch
     * needs only one visibility change.
     */
    private val gpSuccess: Group by lazy { rootView.findViewById(R.id.gpSuccess) }
    private val gpFailure: Group by lazy { rootView.findViewById(R.id.gpFailure) }

    /**
     * 0.开始；1.成功；2.失败
     */
    private val dialogType: Int by lazy { arguments?.getInt("dialogType") ?: 0 }
    private val currTaskName: String by lazy { arguments?.getString("currTaskName") ?: "" }
    /**
     * The -1 applies only when arguments is null; a Bundle without the key gives 0 from getInt,
     * and both values fall through to the lv0 artwork.
     */
    private val currTaskLevel: Int by lazy { arguments?.getInt("currTaskLevel") ?: -1 }


    private fun initViewData() {
        // Any type other than 0, 1 or 2 dismisses at once without filling any view.
        when (dialogType) {
            0 -> { // 开始
                sdvStart.visibility = View.VISIBLE
                sdvStart.loadLocal("asset:///ic_cooperation_start.webp")
            }
            1 -> { // 成功
                gpSuccess.visibility = View.VISIBLE
                sdvSuccess.loadLocal(
                    when (currTaskLevel) {
                        1 -> "asset:///ic_cooperation_success_lv1.webp"
                        2 -> "asset:///ic_cooperation_success_lv2.webp"
                        3 -> "asset:///ic_cooperation_success_lv3.webp"
                        else -> "asset:///ic_cooperation_success_lv0.webp"
                    }
                )
                actvSuccessText.setBackgroundResource(
                    when (currTaskLevel) {
                        1 -> R.mipmap.bg_cooperation_success_text_lv1
                        2 -> R.mipmap.bg_cooperation_success_text_lv2
                        3 -> R.mipmap.bg_cooperation_success_text_lv3
                        else -> R.mipmap.bg_cooperation_success_text_lv0
                    }
                )
                actvSuccessText.text = String.format(os.imlive.miyin.kt.getString(R.string.cooperation_success_text), currTaskName)
            }
            2 -> { // 失败
                gpFailure.visibility = View.VISIBLE
                // Failure artwork comes from mipmap resources through loadRes, while start and
                // success use asset URIs through loadLocal.
                sdvFailure.loadRes(
                    when (currTaskLevel) {
                        1 -> R.mipmap.ic_cooperation_failure_lv1
                        2 -> R.mipmap.ic_cooperation_failure_lv2
                        3 -> R.mipmap.ic_cooperation_failure_lv3
                        else -> R.mipmap.ic_cooperation_failure_lv0
                    }
                )
                actvFailureText.text = String.format(os.imlive.miyin.kt.getString(R.string.cooperation_failure_text), currTaskName)
            }
            else -> dismiss()
        }

        // The countdown runs in the activity's lifecycleScope, not the fragment's, so it is
        // cancelled only with the activity; nothing starts if the activity is null.
        fragmentActivity?.let { 2.countDownCoroutines(it.lifecycleScope, onFinish = { dismiss() }) }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        val dialogHeight: Int = getDp2px(200f).toInt()
        val lp: WindowManager.LayoutParams? = dialog.window?.attributes
        // With centre gravity, a negative y moves the window 90dp above the screen centre.
        lp?.y = -getDp2px(90f).toInt()
        dialog.window?.attributes = lp
        dialog.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it; together with
        // setCanceledOnTouchOutside(false), only an explicit dismiss closes the dialog.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.0F)
        // Runs after setContentView, so the lazily found views already belong to the dialog's
        // content.
        initViewData()
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
