/*
 * Centred dialog in which the user either types a room password or knocks to ask for entry. Once
 * the field holds at least four characters, the text goes to passwordEnter together with the
 * dialog and the field. The knock button calls RoomViewModel.knockApply and observes its result.
 * On failure it shows the message and finishes the activity; otherwise it shows the knocking
 * dialog. The context is cast to Activity, ViewModelStoreOwner, LifecycleOwner and, on success,
 * AppCompatActivity, so any other context throws ClassCastException.
 */
package os.imlive.miyin.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.mvvm.app.ext.showKnockingDialog
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.vm.RoomViewModel
import app.image.ToastUtil

class KnockPasswordDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {
    var mContext: Context = context

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_knock, null)
        setContentView(view)
    }
    fun showDialog(
        roomId:Long,
        passwordEnter: (String, Dialog, EditText) -> Unit
    ){
        // Closing leaves the room screen too: the dialog is dismissed and the host activity is
        // finished.
        findViewById<ImageView>(R.id.imv_close)?.setOnClickListener {
            dismiss()
            (mContext as Activity).finish()
        }
        val edtPassword = findViewById<EditText>(R.id.et_password)
        findViewById<HLinearLayout>(R.id.ll_password)?.setOnClickListener {
            edtPassword?.let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
            }
            (mContext as Activity).window.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            val inputMethodManager =
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // toggleSoftInput flips the keyboard, so tapping while it is already open can hide it.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        edtPassword?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This runs on every change while the length is four or more. For example, typing
                // a fifth character calls passwordEnter again with all five.
                if ((s?.length ?: 0) >= 4){
                    passwordEnter(edtPassword?.text.toString(),this@KnockPasswordDialog,edtPassword!!)
                }
            }
        })
        findViewById<HLinearLayout>(R.id.ll_knock)?.setOnClickListener {
            // The provider is keyed on the activity, so this is the same RoomViewModel instance
            // the activity's other users get.
            val data = (mContext as ViewModelStoreOwner).run {
                ViewModelProvider(this).get(RoomViewModel::class.java)
            }.knockApply(roomId)
            // The observer is bound to the activity's lifecycle, not the dialog's, so the result
            // still arrives after the dismiss below.
            data.observe(mContext as LifecycleOwner, Observer<BaseResponse<Boolean>> { baseResponse ->
                if (!baseResponse.succeed()) {
                    ToastUtil.show(baseResponse.msg)
                    (mContext as Activity).finish()
                } else {
                    (mContext as AppCompatActivity).showKnockingDialog()
                }
            })
            dismiss()
        }
        val window = window
        val lp = window?.attributes
        // A fixed 270 by 220 dp size is converted to pixels for the current screen density.
        lp?.width = DensityUtil.dp2px(270)
        lp?.height = DensityUtil.dp2px(220)
        lp?.gravity = Gravity.CENTER
        lp?.windowAnimations = R.style.animation_fade
        window?.attributes = lp
        // The dialog is not shown on a finishing activity, whose window can no longer host it.
        if (!(mContext as Activity).isFinishing) {
            show()
        }
    }
}
