/*
 * Hosts the full-screen say-hi fragment. newIntent stores an autoSayHi flag in the launch intent,
 * and initViews reads it back and places a SayHiFragmentFull in the container, always with
 * fromLive false.
 */
package os.imlive.miyin.ui.msg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import os.imlive.miyin.R
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.msg.fragment.SayHiFragmentFull

/**
 *
 * 描述 打招呼
 */

class SayHiMessageActivity : BaseActivity() {

    override fun getLayoutID(): Int {
        return R.layout.activity_chat_personal
    }

    override fun initVariables(bundle: Bundle?) {
    }

    override fun initViews() {
        val transaction = supportFragmentManager.beginTransaction()
        // replace rather than add keeps a single fragment in the container. The extra key must
        // match the one newIntent writes; a missing extra reads as false.
        transaction.replace(
            R.id.chat_fl_container,
            SayHiFragmentFull.newInstance(
                false,
                intent.getBooleanExtra(
                    "autoSayHi",
                    false
                )
            )
        )
        transaction.commit()
    }

    override fun loadData() {
    }

    companion object {
        fun newIntent(context: Context, autoSayHi: Boolean = false) =
            Intent(context, SayHiMessageActivity::class.java)
                .putExtra("autoSayHi", autoSayHi)
    }

}
