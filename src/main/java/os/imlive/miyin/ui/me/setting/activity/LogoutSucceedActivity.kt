/*
 * Shows a notice after the account has been deactivated, saying there is a 15-day cooling-off
 * period. When the user taps the acknowledge button, it sends them to the login screen.
 */
package os.imlive.miyin.ui.me.setting.activity

import android.os.Bundle
import android.widget.TextView
import os.imlive.miyin.R
import os.imlive.miyin.kt.buildSpannableString
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.login.activity.LoginActivity

class LogoutSucceedActivity : BaseActivity() {
    private val mTvContent by lazy {
        findViewById<TextView>(R.id.tv_content)
    }
    private val mBtUnderstand by lazy {
        findViewById<TextView>(R.id.bt_understand)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_logout_succeed
    }

    override fun initVariables(bundle: Bundle?) {

    }

    override fun initViews() {
        // The sentence is built from three segments. Only the middle one, the 15-day cooling-off
        // phrase, gets its own colour.
        mTvContent.buildSpannableString {
            addText("您的账号已注销，我们为您提供了")
            addText("15天的冷静期") { setColor("#FF5A6E") }
            addText("，15 天内再次登录可恢复账号，若15天任然未登录账号， 账号和信息将自动删除。")
        }
        mBtUnderstand.setOnClickListener {
            // Calling finish right after starting login takes this notice off the back stack, so
            // pressing Back from login does not return here.
            startActivity(LoginActivity.newIntent(this))
            finish()
        }
    }

    override fun loadData() {
    }
}
