package os.imlive.miyin.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.miyin.R
import os.imlive.miyin.ui.widget.CreateEditText

/**
 * Bottom-sheet editor for one line of text. The counter and confirm button follow the text, and
 * the result is handed to a callback.
 */
class CommSingleEditDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {

    val mViewGroup: View =
        LayoutInflater.from(context).inflate(R.layout.pop_comm_single_edit, null)

    val tvTitle: AppCompatTextView = mViewGroup.findViewById(R.id.tvTitle)!!
    val etContent: CreateEditText = mViewGroup.findViewById(R.id.etContent)!!
    val cancelTv: AppCompatTextView = mViewGroup.findViewById(R.id.cancel_tv)!!
    val tvTextCount: AppCompatTextView = mViewGroup.findViewById(R.id.tvTextCount)!!
    val sureTv: AppCompatTextView = mViewGroup.findViewById(R.id.sure_tv)!!

    private var mTextWatcher: TextWatcher? = null

    init {

        cancelTv.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun getResult(): String {
        return etContent.text.toString()
    }

    fun showDateDialog(
        value: String,
        title: String,
        length: Int = 30, integer: Int? = null,
        onClickListener: ((String) -> Unit)
    ) {

        // The watcher of an earlier call is removed, and this one is added before setText so it
        // also runs for the initial value. That sets the counter (e.g. "12/30") and disables the
        // confirm button when the value is empty.
        mTextWatcher?.let { etContent.removeTextChangedListener(it) }
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    tvTextCount.text = "${it.length}/${length}"
                    sureTv.isEnabled = it.isNotEmpty()
                }
                etContent.setEditTextDrawable()
            }

        }.also { mTextWatcher = it })
        // An earlier call's length filter is cleared, and this call's is set only after setText. So
        // a preset value longer than the limit is kept whole, and setSelection(value.length) stays
        // inside the text.
        etContent.filters = arrayOf()
        etContent.setText(value)
        etContent.setSelection(value.length)
        // From here on, typing and pasting are capped at length characters.
        etContent.filters = arrayOf(InputFilter.LengthFilter(length))
        etContent.requestFocus()
        integer?.let {
            etContent.inputType = it
        }
        tvTitle.text = title
        sureTv.setOnClickListener {
            // The text is read after dismiss(). Dismissing does not clear the field, so the
            // callback still gets what was typed.
            dismiss()
            onClickListener(getResult())

        }
        val window: Window = window!!
        window.setContentView(mViewGroup)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.BottomAnim
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
        show()
    }
}
