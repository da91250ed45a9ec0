/*
 * Runs the real-name verification screen. Each resume fetches identity info and shows either
 * masked, read-only name and ID fields or editable ones, plus a masked phone number. Sending an
 * SMS code first goes through a captcha, whose validate token is passed to the SMS request; a
 * 60-second countdown then locks the send button. Submitting builds an AuthSaveParam and runs face
 * verification, and only on success saves the identity, posts AuthInfoEvent and opens
 * AccountSucceedActivity. The visibility of llSms and of the read-only text views is the state
 * that setButtonEnable and saveAuthInfo both read.
 */
package os.imlive.miyin.ui.me.setting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView
import butterknife.OnClick

import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener

import org.greenrobot.eventbus.EventBus

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.config.ActivityResultCode
import os.imlive.miyin.data.http.adapter.canToast
import os.imlive.miyin.data.http.param.AuthSaveParam
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.data.model.IdentityInfo
import os.imlive.miyin.data.model.RealNameInfo
import os.imlive.miyin.data.model.event.AuthInfoEvent
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.kt.startFaceVerify
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.util.AccountStringUtils
import os.imlive.miyin.util.CaptchaConfigurationUtils
import os.imlive.miyin.vm.AuthModel

class RealNameActivity : BaseActivity() {
    @JvmField
    @BindView(R.id.tv_error)
    var tvError: TextView? = null

    @JvmField
    @BindView(R.id.content_ll)
    var contentLl: LinearLayout? = null

    @JvmField
    @BindView(R.id.has_phone_ll)
    var hasPhoneLl: LinearLayout? = null

    @JvmField
    @BindView(R.id.phone_tv)
    var phoneTv: TextView? = null

    @JvmField
    @BindView(R.id.user_id_et)
    var userIdEt: EditText? = null

    @JvmField
    @BindView(R.id.user_id_tv)
    var userIdTv: TextView? = null

    @JvmField
    @BindView(R.id.name_et)
    var nameEt: EditText? = null

    @JvmField
    @BindView(R.id.name_tv)
    var nameTv: TextView? = null

    @JvmField
    @BindView(R.id.ll_sms)
    var llSms: LinearLayout? = null

    @JvmField
    @BindView(R.id.identity_et)
    var identityEt: EditText? = null

    @JvmField
    @BindView(R.id.identity_send_sms_tv)
    var identitySendSmsTv: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.submit_tv)
    var submitTv: AppCompatTextView? = null

    private val authModel by viewModels<AuthModel>()
    /**
     * Created in initVariables, started by a successful sms call and cancelled in onDestroy.
     */
    private var mTimer: CountDownTimer? = null
    private var identityInfo: IdentityInfo? = null
    private var realNameInfo: RealNameInfo? = null
    /**
     * Holds the most recent captcha built by a send-code tap so onDestroy can destroy it; each tap
     * replaces the stored reference.
     */
    var captcha: Captcha? = null

    override fun initVariables(savedInstanceState: Bundle?) {
        try {
            // Counts down 60000 ms in 1000 ms steps, so the label shows whole seconds, e.g. 59000
            // / 1000 = 59; the button stays disabled until onFinish restores the resend text and
            // enables it.
            mTimer = object : CountDownTimer(60000L, 1000L) {
                override fun onFinish() {
                    identitySendSmsTv?.setText(R.string.resend)
                    identitySendSmsTv?.isEnabled = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Returns early if the view is gone, so a tick after the view is unbound does
                    // nothing.
                    if (identitySendSmsTv == null) return
                    identitySendSmsTv?.text =
                        String.format(getString(R.string.sms_countdown), millisUntilFinished / 1000)
                    identitySendSmsTv?.isEnabled = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        identityEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // identityEt doubles as the SMS-code input. Submit is always re-evaluated, but the
            // send button is only toggled when its label is one of the idle texts, so typing
            // during a countdown cannot re-enable it. An empty field disables it again.
            override fun afterTextChanged(s: Editable) {
                setButtonEnable()
                val text = identitySendSmsTv?.text?.trim().toString()
                if (text == getString(R.string.resend) ||
                    text == getString(R.string.send_verification_code)
                ) {
                    identitySendSmsTv?.isEnabled = identityEt?.length()!! > 0
                }
            }
        })
        nameEt?.addTextChangedListener(textWatcher)
        userIdEt?.addTextChangedListener(textWatcher)

    }

    /**
     * Argument 2 is passed as-is. On success the SMS row is hidden, otherwise shown; that
     * visibility later decides whether submit needs a code and whether saveAuthInfo sends SMS
     * fields.
     */
    override fun loadData() {
        authModel.checkAccountSafe(2).observe(this) {
            if (it.succeed()) {
                llSms?.visibility = View.GONE
            } else {
                llSms?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shared watcher for the name and ID inputs; it only recomputes the submit button's enabled
     * state.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            setButtonEnable()
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_real_name
    }

    @OnClick(
        R.id.back_img,
        R.id.identity_send_sms_tv,
        R.id.submit_tv,
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> finish()
            R.id.identity_send_sms_tv -> {
                // onValidate posts to identityEt's queue with zero delay, then sends the SMS to
                // realNameInfo's number using the validate token; if no number has been loaded
                // yet, nothing is sent.
                captcha =
                    CaptchaConfigurationUtils.CaptchaConfiguration(this, object : CaptchaListener {
                        override fun onReady() {
                        }

                        override fun onValidate(
                            result: String,
                            validate: String,
                            message: String
                        ) {
                            identityEt?.postDelayed({
                                realNameInfo?.number?.let { sms(validate, it) }
                            }, 0)
                        }

                        override fun onError(code: Int, message: String) {
                        }

                        override fun onClose(closeType: Captcha.CloseType) {
                        }
                    })
            }
            R.id.submit_tv -> {
                saveAuthInfo()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            ActivityResultCode.SELECT_COUNTRY_REQUEST -> {
            }
        }
    }

    /**
     * Read-only name and ID views visible: submit is enabled. SMS row visible: name, ID and code
     * must all be non-empty. Otherwise only name and ID. For example, with the SMS row shown and
     * the code empty, submit stays disabled even if name and ID are filled.
     */
    private fun setButtonEnable() {
        // Identity already shown read-only: submit stays enabled
        val alreadyVerified = userIdTv != null && userIdTv!!.visibility == View.VISIBLE &&
                nameTv != null && nameTv!!.visibility == View.VISIBLE
        val hasIdentity = llSms != null && llSms!!.visibility == View.VISIBLE
        val clickEnable = if (alreadyVerified) true
        else if (hasIdentity) nameEt?.text.toString()
            .isNotEmpty() && userIdEt?.text.toString().isNotEmpty() && identityEt?.text.toString().isNotEmpty() else {
            nameEt?.text.toString().isNotEmpty() && userIdEt?.text.toString().isNotEmpty()
        }
        submitTv?.isEnabled = clickEnable
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from writing to views after the activity is destroyed.
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        captcha?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume refreshes the shown state after returning from other screens.
        getData()
    }

    private fun getData() {
        authModel.fetchIdentityInfo().observe(this) { response ->
            if (response.succeed()) {
                identityInfo = response.data
                // Both fields are replaced together before setContent reads them.
                realNameInfo = response.data?.realNameInfo
                setContent()
            } else {
                FloatingApplication.getInstance().showToast(response.msg)
            }
        }
    }

    private fun setContent() {
        // Without realNameInfo no view is changed, so the content area keeps whatever visibility
        // it had.
        if (realNameInfo == null) return
        contentLl?.visibility = View.VISIBLE
        // The phone row appears only when a number exists, and the number is shown masked.
        if (TextUtils.isEmpty(realNameInfo?.number)) {
            hasPhoneLl?.visibility = View.GONE
        } else {
            hasPhoneLl?.visibility = View.VISIBLE
            phoneTv?.text = AccountStringUtils.Companion().phoneMask(realNameInfo?.number)
        }
        // If either the name or the card number is missing, both become editable; only when both
        // exist are they shown masked and read-only.
        if (TextUtils.isEmpty(realNameInfo?.identityCardName) || TextUtils.isEmpty(realNameInfo?.identityCardNum)) {
            userIdEt?.visibility = View.VISIBLE
            userIdTv?.visibility = View.GONE
            nameEt?.visibility = View.VISIBLE
            nameTv?.visibility = View.GONE
        } else {
            userIdEt?.visibility = View.GONE
            userIdTv?.visibility = View.VISIBLE
            nameEt?.visibility = View.GONE
            nameTv?.visibility = View.VISIBLE
            userIdTv?.text = realNameInfo?.identityCardNum.takeIf { null != realNameInfo && it != null }
                ?.let { AccountStringUtils.Companion().identityMask(it) }
            nameTv?.text = realNameInfo?.identityCardName?.let { AccountStringUtils.Companion().nameMask(it) }
        }
        // Submit is visible only when authStatus is exactly 0; any other value or a null
        // identityInfo hides it.
        submitTv?.visibility = if (identityInfo?.authStatus == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Opens a progress dialog that only the save callback or sms closes. Phone and country code
     * come from realNameInfo first. A visible SMS row then overwrites contryCode with "+" plus the
     * stored code (e.g. "86" becomes "+86") and adds the code. The cardNum set in that branch is
     * always overwritten by the identity branch below.
     */
    private fun saveAuthInfo() {
        showDialogWith(R.string.operation_ing)
        val authSaveParam = AuthSaveParam()
        if (!TextUtils.isEmpty(realNameInfo?.number)) {
            authSaveParam.phoneNum = realNameInfo?.number
        }
        if (!TextUtils.isEmpty(realNameInfo?.countryCode)) {
            authSaveParam.contryCode = realNameInfo?.countryCode
        }
        if (llSms != null && llSms!!.visibility == View.VISIBLE) {
            authSaveParam.cardNum = identityEt?.text.toString()
            authSaveParam.smsCodeFlag = llSms != null && llSms!!.visibility == View.VISIBLE
            authSaveParam.contryCode = "+" + UserInfoSharedPreferences.getAppInfoString(
                this, UserInfoSharedPreferences.COUNTRY_CODE, ""
            )
            authSaveParam.smsCode = identityEt?.text.toString()
        }
        if (TextUtils.isEmpty(realNameInfo?.identityCardName) || TextUtils.isEmpty(
                realNameInfo?.identityCardNum
            )
        ) {
            // Typed values are trimmed; with stored values present, the stored, unmasked ones are
            // sent instead.
            authSaveParam.cardNum = userIdEt?.text.toString().trim()
            authSaveParam.cardName = nameEt?.text.toString().trim()
        } else {
            authSaveParam.cardNum = realNameInfo?.identityCardNum
            authSaveParam.cardName = realNameInfo?.identityCardName
        }
        // Card number and name go to face verification first; the save request runs only if it
        // succeeds, carrying the nonce and agreement number from its response.
        startFaceVerify(
            true,
            authSaveParam.cardNum, authSaveParam.cardName, "1"
        ) { success, msg, code, resp ->
            if (success) {
                authSaveParam.nonce = resp?.openApiNonce
                authSaveParam.orderId = resp?.agreementNo
                authModel.saveIdentityInfo(authSaveParam).observe(this@RealNameActivity) {
                    cancelDialog()
                    if (it.succeed()) {
                        // The event is posted before navigating, and the card name and number are
                        // passed to the success screen as "name" and "identityNum" extras.
                        EventBus.getDefault().post(AuthInfoEvent())
                        val nextIntent = Intent(this@RealNameActivity, AccountSucceedActivity::class.java)
                        nextIntent.putExtra("name", authSaveParam.cardName)
                        nextIntent.putExtra("identityNum", authSaveParam.cardNum)
                        startActivity(nextIntent)
                        tvError?.visibility = View.INVISIBLE
                        finish()
                    } else {
                        showErrorText(it.msg, it.code.canToast())
                    }
                }
            } else {
                // A null code is treated as S_OK for the canToast check, and F_UNKNOWN always
                // yields false.
                showErrorText(msg, (code ?: ResponseCode.S_OK).canToast() && code != ResponseCode.F_UNKNOWN)
            }
        }

    }

    @Suppress("UNUSED_PARAMETER")
    fun showErrorText(message: String, isToast: Boolean = false) {
        tvError?.visibility = View.VISIBLE
        tvError?.text = message
    }

    private fun sms(token: String, phone: String) {
        // The country code gets a "+" prefix, as in saveAuthInfo. Success closes the dialog and
        // starts the countdown, whose ticks disable the send button; failure closes the dialog and
        // shows the server message as a toast.
        authModel.sms(
            "+" + UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.COUNTRY_CODE, ""),
            phone, token
        ).observe(this) { resps ->
            if (resps.succeed()) {
                cancelDialog()
                mTimer?.start()
            } else {
                cancelDialog()
                FloatingApplication.getInstance().showToast(resps.msg)
            }
        }
    }


}
