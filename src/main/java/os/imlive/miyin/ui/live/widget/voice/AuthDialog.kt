/*
 * Drives a phone-number binding flow: checkIdentityAuth reads a stored bind flag and, when it is
 * false, opens a bottom dialog where the user enters a country code, phone number and SMS code.
 * Requesting a code first passes a captcha via getAuthenticate, then calls UserViewModel.sms and
 * starts a 60-step countdown on the send button. Confirming calls updateNumber and, on success,
 * stores phone, country code and the bind flag, posts AuthInfoEvent and reports true. The Context
 * receivers are cast to ComponentActivity, LifecycleOwner and Activity, so callers must pass an
 * activity that is all three.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import os.imlive.framework.view.shape.widget.HButton
import os.imlive.framework.view.shape.widget.HEditText
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.model.SMSCode
import os.imlive.miyin.data.model.event.AuthInfoEvent
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.dp
import os.imlive.miyin.kt.phoneValid
import os.imlive.miyin.kt.smsValid
import os.imlive.miyin.kt.toast
import os.imlive.miyin.util.CaptchaConfigurationUtils
import os.imlive.miyin.util.CommonUtils
import os.imlive.miyin.util.SoftInputUtil
import os.imlive.miyin.vm.UserViewModel
import org.greenrobot.eventbus.EventBus
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * 手机号认证
 *
 */

fun Context.checkIdentityAuth(
    doAfter: (isAuth: Boolean) -> Unit = {}
) {

    // Defaults to false when the flag was never written, so a user with no stored flag is treated
    // as unbound and gets the dialog.
    val bindPhone = UserInfoSharedPreferences.getAppInfoBoolean(
        this, UserInfoSharedPreferences.BIND_PHONE, false
    )
    // doAfter runs at once with the stored flag; when unbound it is also handed to the dialog, so
    // it can run a second time with true after a successful bind.
    doAfter(bindPhone)
    if (!bindPhone) {
        showAuthDialog(doAfter)
    }

}

/**
 * Forwards the captcha's authenticate token only when it is non-empty; on error, close or an empty
 * token, result is never called and the caller gets no callback.
 */
fun Activity.getAuthenticate(result: (authenticate: String) -> Unit) {
    CaptchaConfigurationUtils.CaptchaConfiguration(
        this,
        object : CaptchaListener {
            override fun onReady() {}
            override fun onValidate(
                s: String,
                authenticate: String,
                s2: String
            ) {
                if (authenticate.isNotEmpty()) {
                    result.invoke(authenticate)
                }
            }

            override fun onError(code: Int, s: String) {
            }

            override fun onClose(closeType: Captcha.CloseType) {

            }
        })
}

/**
 * Casting to ComponentActivity makes any other Context throw ClassCastException; the viewModels
 * delegate is activity-scoped, so the dialog uses the activity's UserViewModel instance.
 */
fun Context.showAuthDialog(doAfter: ((isAuth: Boolean) -> Unit)? = {}) {
    val ac = this as ComponentActivity
    val userModel: UserViewModel by ac.viewModels()
    (this as LifecycleOwner).lifecycleScope.launchWhenResumed {
        // launchWhenResumed defers building and showing the layer until the activity is resumed.
        AnyLayer.dialog(this@showAuthDialog).apply {
            contentView(R.layout.dialog_base_auth)
            backgroundDimDefault()
            gravity(Gravity.BOTTOM)
            swipeDismiss(8)
            cancelableOnClickKeyBack(true)
        }.addDataBindCallback { layer ->
            val etPhone = layer.findViewById<HEditText>(R.id.tvPhone)
            val etSms = layer.findViewById<HEditText>(R.id.tvSms)
            val tvSendSms = layer.findViewById<HButton>(R.id.tvSendSms)
            val tvStart = layer.findViewById<HButton>(R.id.tvStart)
            val tvCountryCode = layer.findViewById<HTextView>(R.id.tvCountryCode)
            // Re-evaluates both buttons on every phone edit: sending needs only a valid phone,
            // while starting needs a valid phone and a valid SMS code.
            etPhone?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    smsEnable(tvSendSms, (etPhone.text.phoneValid()))
                    startEnable(tvStart, etPhone.text.phoneValid() && etSms?.text.smsValid())
                }
            })
            // The SMS field only affects the start button, since sending a code does not depend on
            // it.
            etSms?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    startEnable(tvStart, etPhone?.text.phoneValid() && etSms.text.smsValid())
                }
            })

            // setText runs the watchers registered above, so the buttons' initial states come from
            // the validity checks rather than from the layout.
            tvCountryCode?.text = "+86"
            etPhone?.setText("")
            etSms?.setText("")

            // Hides the keyboard before the picker opens; the picked Int is shown back with a
            // leading plus, e.g. 44 becomes "+44".
            tvCountryCode?.setOnClickListener { v ->
                v as TextView
                SoftInputUtil.hide(this@showAuthDialog, etPhone)
                this@showAuthDialog.showCountryCode {
                    v.text = "+$it"
                }
            }

            // Shared by every send click in this dialog, so a later successful request can cancel
            // a running countdown before starting its own.
            var countDownJob: Job? = null
            tvSendSms?.setOnClickListener { v ->
                v as TextView
                // The repeat-click guard keeps rapid taps from launching several captchas.
                if (!CommonUtils.isMultipleClicks()) {
                    (this@showAuthDialog as Activity).getAuthenticate { authenticate ->
                        MainScope().launch {
                            // The country code is sent as displayed, with its plus sign, e.g.
                            // "+86"; the phone is not checked again here.
                            userModel.sms(
                                tvCountryCode?.text?.toString()?.trim(),
                                etPhone?.text?.toString()?.trim(),
                                authenticate
                            )
                                .observe(this@showAuthDialog as LifecycleOwner, Observer { rsp ->
                                    if (rsp.succeed()) {
                                        // A successful response may carry the code itself; when it
                                        // does, the SMS field is prefilled, and its watcher may
                                        // then enable the start button.
                                        val codeData = rsp.data as SMSCode?
                                        if (codeData != null) {
                                            etSms?.setText(codeData.smsCode)
                                        }
                                        //开始倒计时
                                        smsEnable(tvSendSms, false)
                                        // Cancelling any earlier countdown keeps two timers from
                                        // writing to the same button text.
                                        countDownJob?.cancel(CancellationException("来新任务了"))
                                        // Counts from 60; each tick writes the remaining value
                                        // into the label, and on finish the button is re-enabled,
                                        // its label reset and the job reference cleared.
                                        countDownJob = 60.countDownCoroutines(onTick = { s, _ ->
                                            v.text = "重新发送($s)"
                                        }, onFinish = {
                                            smsEnable(tvSendSms, true)
                                            v.text = "获取验证码"
                                            countDownJob = null
                                        })
                                    } else {
                                        // Failures only show the server message; the send button
                                        // is left as it was, so the user can retry.
                                        FloatingApplication.getInstance().showToast(rsp.msg)
                                    }
                                })
                        }
                    }
                }
            }
            tvStart?.setOnClickListener {
                runCatching {
                    // Each missing value throws with a message, which runCatching turns into a
                    // toast below instead of a crash; the country code keeps the plus as shown.
                    val countryCode = tvCountryCode?.text?.toString() ?: throw IllegalArgumentException("区号未选择！")
                    val phone = etPhone?.text?.toString() ?: throw IllegalArgumentException("手机号未填写！")
                    val smsCode = etSms?.text?.toString() ?: throw IllegalArgumentException("验证码未填写！")
                    userModel.updateNumber(
                        countryCode,
                        phone,
                        smsCode
                    ).observe(this@showAuthDialog as LifecycleOwner, Observer { rsp ->
                        if (rsp.succeed()) {
                            // Persisting these values, with BIND_PHONE set to true, means the next
                            // checkIdentityAuth call reports true and skips the dialog.
                            UserInfoSharedPreferences.setAppInfoString(
                                this@showAuthDialog,
                                UserInfoSharedPreferences.PHONE,
                                phone
                            )
                            UserInfoSharedPreferences.setAppInfoString(
                                this@showAuthDialog, UserInfoSharedPreferences.COUNTRY_CODE,
                                countryCode
                            )
                            UserInfoSharedPreferences.setAppInfoBoolean(
                                this@showAuthDialog,
                                UserInfoSharedPreferences.BIND_PHONE,
                                true
                            )
                            // Other subscribers learn of the binding through this event; doAfter
                            // then reports success before the layer closes.
                            EventBus.getDefault().post(AuthInfoEvent())
                            doAfter?.invoke(true)
                            layer.dismiss()

                        } else {
                            // On failure the dialog stays open with its inputs intact.
                            FloatingApplication.getInstance().showToast(rsp.msg)
                        }
                    })
                }.onFailure { it.message?.let { message -> toast(message) } }
            }
        }.addOnDismissListener(object : Layer.OnDismissListener {
            override fun onPostDismiss(layer: Layer) {
            }

            override fun onPreDismiss(layer: Layer) {
                // Hides the keyboard tied to the phone field before the dialog leaves.
                SoftInputUtil.hide(this@showAuthDialog, layer.findViewById(R.id.tvPhone))
            }

        }).show()
    }
}

fun Context.showCountryCode(result: (countryCode: Int) -> Unit) {
    //手机国家码
    val list = resources.getStringArray(R.array.country_codes).map {
        // Each entry is parsed from the text after its first plus sign, so "+44" yields 44; a
        // remainder that is not a plain integer makes parseInt throw NumberFormatException.
        ItemData(Integer.parseInt(it.substringAfter("+")), it)
    }
    // The chosen Int is passed straight to result; the layout manager is given 269 dp as its
    // height argument.
    BaseItemAnyLayerDialog.showDialog(this, "选择区号", list, HeightLinearLayoutManager(this, dp(269))) {
        result(it)
    }
}

/**
 * Sets selected to the inverse of enabled, so a disabled button is always selected; a null button
 * is ignored.
 */
private fun smsEnable(tvSendSms: HButton?, isEnable: Boolean) {
    tvSendSms?.apply {
        isSelected = !isEnable
    }
    tvSendSms?.apply {
        isEnabled = isEnable
    }
}

/**
 * Applies the same inverse selected/enabled rule as smsEnable to the start button.
 */
private fun startEnable(tvStart: HButton?, isEnable: Boolean) {
    tvStart?.apply {
        isSelected = !isEnable
    }
    tvStart?.apply {
        isEnabled = isEnable
    }
}
