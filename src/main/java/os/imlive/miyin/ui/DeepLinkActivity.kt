package os.imlive.miyin.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.tencent.mmkv.MMKV

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity

class DeepLinkActivity : Activity() {

    companion object {
        val SCHEME = "pplive"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        println(">>>>>>>>>>>>> DeepLinkActivity onCreate, bundle =$savedInstanceState")
        super.onCreate(savedInstanceState)
        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            // Only the pplive scheme is checked here; hosts other than room match no branch and
            // nothing happens.
            if (uri != null && SCHEME == uri.scheme) {
                uri.host?.let {
                    when (it) {
                        "room" -> goRoom(uri)
                    }
                }
            }
        }
    }

    private fun goRoom(uri: Uri) {
        try {
            // A missing unroomid becomes 0. A non-numeric one throws NumberFormatException, which
            // is caught below, and the activity still finishes.
            val unroomid = uri.getQueryParameter("unroomid")?.toLong() ?: 0L
            val activity =
                FloatingApplication.getInstance().activity
            if (activity != null) {
                if (activity is LiveVoiceRoomActivity) {
                    LiveVoiceRoomActivity.start(activity, unroomid)
                } else {
                    if(activity is FragmentActivity)
                        PageRouter.jump(
                            activity,
                            uri.toString().replaceFirst(SCHEME, "popolive")
                        )
                }
            } else {
                // No activity running yet: remember the room and start the app from the splash screen
                MMKV.defaultMMKV().putLong("link_unRoomId", unroomid)
                startActivity(Intent(this, SplashActivity::class.java))
            }
            // Every path out of goRoom, including the failed parse, finishes this activity.
            finish()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            finish()
        }
    }
}
