/*
 * A name-verification dialog that asks the user to complete a masked identity and name. On
 * creation it shows a loading indicator and observes the view model's checkUser result; on success
 * it stores the returned user info, fills the masked hints, wires the inputs and buttons, and
 * shows itself, and on failure it dismisses with a toast. Agree rebuilds the strings from the
 * typed and shown parts and passes them to the listener.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import org.basic.android.base.ext.isEditFocused
import org.basic.android.base.ext.onTextChange
import os.imlive.miyin.R
import os.imlive.miyin.data.model.AuthUserInfo
import os.imlive.miyin.mvvm.app.ext.dismissLoadingExt
import os.imlive.miyin.mvvm.app.ext.showLoadingExt
import os.imlive.miyin.vm.AuthViewModel
import app.image.ToastUtil

/**
 * 实名认证检查弹窗
 */
class AuthCheckNameDialog(
    private val mHost: AppCompatActivity,
    private val listener: OnAuthCheckName
) :
    Dialog(mHost, R.style.MyDialogStyle) {

    val mTvIdentity by lazy { findViewById<TextView>(R.id.tv_identity) }
    val mTvIdentityRight by lazy { findViewById<TextView>(R.id.tv_identity_right) }
    val mEdIdentity1 by lazy { findViewById<EditText>(R.id.ed_identity1) }
    val mEdIdentity2 by lazy { findViewById<EditText>(R.id.ed_identity2) }

    val mTvNameLeft by lazy { findViewById<TextView>(R.id.tv_name_left) }
    val mEdName by lazy { findViewById<EditText>(R.id.ed_name) }
    val mTvNameRight by lazy { findViewById<TextView>(R.id.tv_name_right) }

    val mBtCheckNameCancel by lazy { findViewById<TextView>(R.id.bt_check_name_cancel) }
    val mBtCheckNameAgree by lazy { findViewById<TextView>(R.id.bt_check_name_agree) }

    var mViewGroup: ViewGroup? = null
    private val mAuthViewModel: AuthViewModel by lazy {
        AuthViewModel()
    }
    /**
     * Starts as an empty AuthUserInfo and is replaced in onCreate before initView reads it; if the
     * response data is null, initView leaves the hint views unchanged.
     */
    private var mData: AuthUserInfo? = AuthUserInfo()

    private fun initEvent() {
        mBtCheckNameCancel?.setOnClickListener {
            listener.onCancel()
            dismiss()
        }
        mBtCheckNameAgree?.setOnClickListener {
            var mIdentity1 = mEdIdentity1?.text.toString()
            var mIdentity2 = mEdIdentity2?.text.toString()
            var mName = mEdName?.text.toString()

            // All three inputs must be non-empty, otherwise a toast asks for complete information
            // and the dialog stays open.
            if (mIdentity1.isNotEmpty() && mIdentity2.isNotEmpty() && mName.isNotEmpty()) {
                // Identity is the two typed characters plus the right-hand suffix, e.g. "1" + "2"
                // + "3X" gives "123X"; name is left text, typed text and right text, e.g. "A" +
                // "B" + "C" gives "ABC".
                listener.onAgree(
                    mIdentity1 + mIdentity2 + mTvIdentityRight?.text,
                    mTvNameLeft?.text.toString() + mName + mTvNameRight?.text
                )
                dismiss()
            } else {
                ToastUtil.show("请填写完整信息")
            }
        }
    }

    private fun initView() {

        mEdIdentity1?.onTextChange {
            // One character in the first field moves focus on to the second.
            if (it.length == 1) {
                mEdIdentity2?.requestFocus()
            }
        }
        mEdIdentity2?.onTextChange {
            // Any other length, such as after deleting back to empty, sends focus back to the
            // first field.
            if (it.length == 1) {
                mEdName?.requestFocus()
            } else {
                mEdIdentity1?.requestFocus()
            }

        }
        mEdName?.onTextChange {
            when (it.length) {
                0 -> {
                    // Clearing the name returns focus to the second identity field unless that
                    // field already has focus.
                    if (mEdIdentity2?.isEditFocused() == false) {
                        mEdIdentity2?.requestFocus()
                    }
                }

            }

        }
        mViewGroup = LayoutInflater.from(mHost).inflate(R.layout.dialog_auth_name, null) as ViewGroup
        mData?.let {
            val identity = it.identity
            // Only identities longer than two characters are split: "ABCDEF" shows "ABCD" as the
            // prefix and "EF" as the suffix.
            if (identity != null && identity.length > 2) {
                val identity1: String
                val identity2: String
                identity1 = identity.take(identity.length - 2)
                identity2 = identity.takeLast(2)
                mTvIdentity?.text = identity1
                mTvIdentityRight?.text = identity2
            }

            // Splits on "*": "A*B" gives left "A" and right "B"; "A" gives left "A" and empty
            // right; null gives both empty; "A**B" gives right "" because index 1 is empty.
            val userName = it.userName?.split("*")?.toTypedArray() ?: arrayOf()
            if (userName.size > 1) {
                mTvNameLeft?.text = userName[0]
                mTvNameRight?.text = userName[1]
            } else {
                mTvNameLeft?.text = userName.getOrElse(0) { "" }
                mTvNameRight?.text = ""
            }


        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any lazy view field is read, since findViewById needs the content view.
        setContentView(R.layout.dialog_auth_name)

        mHost.showLoadingExt("")
        // show() is called only here, after a successful result; the observer follows the host's
        // lifecycle.
        mAuthViewModel.checkUser.observe(mHost, Observer { request ->
            if (request.succeed()) {
                mHost.dismissLoadingExt()
                mData = request.data
                initView()
                initEvent()
                show()
            } else {
                mHost.dismissLoadingExt()
                dismiss()
                ToastUtil.show("加载失败")
            }
        })


    }

    interface OnAuthCheckName {
        /**
         * Has an empty default, so implementers only need onAgree.
         */
        fun onCancel() {}
        fun onAgree(identity: String, name: String)
    }
}
