/*
 * Youth-mode overlay that, when the youth flag is set, shows either a time notice or a lock panel
 * and offers ways out to the password screen or back. The host must call onResume to refresh it. A
 * StatisticalObserver callback also sets a persisted over-time flag and then reruns onResume.
 */
package os.imlive.miyin.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.miyin.R
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.data.repository.KV
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.lifecycle.StatisticalObserver
import os.imlive.miyin.ui.me.setting.activity.YouthSetPasswordActivity
import os.imlive.miyin.util.LogUtil
import tools.app.android.common.TimeRangeUtil

@SuppressLint("Recycle")
class YouthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    val lockView by lazy { findViewById<View>(R.id.llLock) }
    val llTime by lazy { findViewById<View>(R.id.llTime) }
    val idTv by lazy { findViewById<TextView>(R.id.id_tv) }


    init {
        View.inflate(context, R.layout.layout_youth_view, this)
        initView()
    }

    /**
     * Returns the OR of the two TimeRangeUtil checks, so either one holding is enough; onResume
     * passes 22 and 6.
     */
    private fun between(startTime: Int, endTime: Int): Boolean {
        val beforeStart = TimeRangeUtil.isAfterHour(11, startTime)
        val afterEnd = TimeRangeUtil.isBeforeHour(11, endTime)
        return beforeStart || afterEnd
    }

    private fun exit() {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is not an
        // Activity.
        context.startActivity(
            Intent(context, YouthSetPasswordActivity::class.java)
                .putExtra("youth", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun initView() {
        findViewById<View>(R.id.exit_tv)?.setOnClickListener {
            exit()
        }

        findViewById<View>(R.id.exit_tv_big)?.setOnClickListener {
            exit()
        }

        findViewById<View>(R.id.back_img_youth)?.setOnClickListener {
            (context as? Activity)?.let {
                it.onBackPressed()
            }
        }

        findViewById<SimpleDraweeView>(R.id.sdvYouthTime)?.apply {
            setActualImageResource(R.drawable.icon_clock)
        }


        // Having a click listener makes the overlay clickable, so taps on it are consumed instead
        // of reaching views underneath.
        setOnClickListener {
            LogUtil.d("点击了YouthView")
        }

        // Each instance registers at construction, and each callback persists the over-time flag
        // before refreshing, so the usedTime check in onResume sees it.
        StatisticalObserver.register {
            KV.setBoolean(UserInfoSharedPreferences.YOUTH_USED_OVER_TIME, true)
            onResume()
        }
    }

    /**
     * 是否已超出使用时长
     */
    private fun usedTime() : Boolean {
        return KV.getBoolean(UserInfoSharedPreferences.YOUTH_USED_OVER_TIME, false)
    }

    fun onResume() {
        val youth =
            UserInfoSharedPreferences.getAppInfoBoolean(context, UserInfoSharedPreferences.IS_YOUTH, false)
        visibility = if (youth) View.VISIBLE else View.GONE
        if (youth) {
            // Inside the range, the time notice replaces the lock panel. Outside it, the persisted
            // over-time flag decides between opening the password check and showing the lock
            // panel.
            if (between(22, 6)) {
                llTime?.visibility = View.VISIBLE
                lockView?.visibility = View.GONE
            } else {
                // This path only launches the check screen and leaves llTime and lockView as they
                // were.
                if (usedTime()) {
                        context.startActivity(
                            Intent(
                                context,
                                YouthSetPasswordActivity::class.java
                            ).putExtra("check", true)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                } else {
                    lockView?.visibility = if (!youth) View.GONE else View.VISIBLE
                    llTime?.visibility = View.GONE
                }
            }
            // The short ID text is refreshed only while youth mode is on.
            idTv?.text = "ID:" + UserManager.getInstance().myShortUid
        }
    }
}
