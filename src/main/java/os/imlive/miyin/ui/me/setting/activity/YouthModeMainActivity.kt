/*
 * Shows whether youth mode is on and opens the password screen to change it. Each onResume
 * re-reads the stored flag into youth and updates the button and status labels. If the mode is on,
 * it immediately starts the main screen. Back, the back icon and that resume check all go through
 * goBack, so while the flag is set, leaving this screen is replaced by launching the main screen.
 */
package os.imlive.miyin.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import os.imlive.miyin.R
import os.imlive.miyin.data.http.goCustomer
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.ui.MainActivity
import os.imlive.miyin.ui.base.BaseActivity

class YouthModeMainActivity : BaseActivity() {

    override fun getLayoutID(): Int {
        return R.layout.activity_youth_mode_main
    }

    override fun initVariables(bundle: Bundle?) {

    }

    override fun initViews() {

    }

    val operationBtn: TextView? by lazy {
        findViewById<TextView>(R.id.operation_btn)
    }

    val youthModeStateTv: TextView? by lazy {
        findViewById<TextView>(R.id.youth_mode_state_tv)
    }

    val tvWechat: TextView? by lazy {
        findViewById<TextView>(R.id.tv_wechat)
    }

    /**
     * Cached copy of the stored flag. It is valid only after onResume has run setYouthState, and
     * goBack and the password-screen extra both read it.
     */
    var youth = false

    private fun setYouthState() {
        youth = UserInfoSharedPreferences.getAppInfoBoolean(
            this,
            UserInfoSharedPreferences.IS_YOUTH, false
        )
        operationBtn?.setText(if (youth) R.string.close_youth_mode else R.string.open_youth_mode)
        youthModeStateTv?.setText(if (youth) R.string.youth_mode_has_open else R.string.youth_mode_un_open)
        // Uses the default no-op action, so with youth mode off the screen simply stays open, and
        // with it on the main screen starts on every resume.
        goBack()
    }

    override fun onBackPressed() {
        goBack { super.onBackPressed() }
    }

    // In youth mode the user is sent back to the main screen instead of running the given action
    private fun goBack(action: () -> Unit = {}) {
        if (youth) {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            action.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        setYouthState()
    }

    @OnClick(R.id.back_img, R.id.operation_btn, R.id.bt_service, R.id.tv_service)
    fun onViewClicked(view: View) {
        when (view.getId()) {
            R.id.back_img -> {
                goBack { finish() }
            }
            R.id.operation_btn -> {
                val intent = Intent(this, YouthSetPasswordActivity::class.java)
                intent.putExtra("youth", youth)
                startActivity(intent)
            }
            R.id.tv_service, R.id.bt_service -> goCustomer()
        }
    }

    override fun loadData() {
    }
}
