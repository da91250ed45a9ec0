/*
 * Full-screen variant of the say-hi fragment: it only supplies its own layout, and newInstance
 * packs fromLive and autoSayHi into the fragment's arguments bundle.
 */
package os.imlive.miyin.ui.msg.fragment

import android.os.Bundle

import os.imlive.miyin.R

/**
 * Fragment全屏
 */

class SayHiFragmentFull : SayHiFragmentBase() {

    companion object {
        fun newInstance(
            fromLive: Boolean = false,
            autoSayHi: Boolean = false
        ): SayHiFragmentFull {
            val args = Bundle()
            args.putBoolean("fromLive", fromLive)
            args.putBoolean("autoSayHi", autoSayHi)
            val fragment = SayHiFragmentFull()
            // Passing the flags through arguments rather than constructor parameters lets them
            // survive the system recreating the fragment.
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutID() = R.layout.activity_msg_list_say_hi

}
