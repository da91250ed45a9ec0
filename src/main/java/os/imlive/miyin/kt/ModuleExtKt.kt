/*
 * Sends follow-state, profile-dialog and send-gift requests from any code holding a
 * FragmentActivity to the fragment of whichever live-room screen that activity turns out to be.
 * Each function is a `when` on the activity's runtime type, and none of them does anything for a
 * null activity or a type outside its branches. Play and push screens hold a nullable fragment, so
 * a missing fragment is skipped; voice-room and union screens call theirs directly.
 */
@file:JvmName("ModuleExtKt")

package os.imlive.miyin.kt

import androidx.fragment.app.FragmentActivity
import os.imlive.miyin.data.model.GiftFunctionInfo
import os.imlive.miyin.ui.live.activity.LivePlayActivity
import os.imlive.miyin.ui.live.activity.LivePushActivity
import os.imlive.miyin.ui.live.activity.LiveUnionActivity
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.fragment.LiveFragment
import os.imlive.miyin.ui.live.manager.LiveUnionManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager

/**
 * Only play, voice-room and union screens are handled, so a push screen ignores follow changes.
 * The play screen is always told; the other two only when uid is the user they currently show.
 */
fun followedStatus(activity: FragmentActivity?, follow: Boolean, uid: Long) {
    activity?.run {
        when (this) {
            is LivePlayActivity -> {
                // The play fragment gets the uid as well and does its own matching.
                fragment?.followedStatus(follow, uid)
            }
            is LiveVoiceRoomActivity -> {
                // On a voice room, following counts only when uid equals the room id held by
                // LiveVoiceManager, and it is shown as the room's collected state.
                if (uid == LiveVoiceManager.instance.unRoomId) {
                    fragment.collectedStatus(follow)
                }
            }
            is LiveUnionActivity -> {
                // A union screen updates only when uid matches the live user id held by
                // LiveUnionManager.
                if (uid == LiveUnionManager.HolderInstance.instance.liveUserId) {
                    fragment.setFollow(follow)
                }
            }
            else -> {
                //do noting.
            }
        }

    }
}

/**
 * Unlike followedStatus, this also covers the push screen, and it has no uid check.
 */
fun showProfileDialog(activity: FragmentActivity?, uid: Long) {
    activity?.run {
        when (this) {
            is LivePlayActivity -> {
                fragment?.showProfileDialog(uid)
            }
            is LivePushActivity -> {
                fragment?.showProfileDialog(uid)
            }
            is LiveVoiceRoomActivity -> {
                fragment.showProfileDialog(uid)
            }
            is LiveUnionActivity -> {
                fragment.showProfileDialog(uid)
            }
            else -> {
                //do noting.
            }
        }

    }
}

/**
 * Every argument defaults to 0, so calling it with no arguments opens the plain gift panel with
 * gid, type and uid all 0.
 */
fun FragmentActivity?.showSendGiftDialog(
    gid: Long = 0,
    type: Int = 0,
    uid: Long = 0
) {
    this?.run {
        // The gift info is built before the type check, so it is made even when no branch uses it.
        val giftFunctionInfo = GiftFunctionInfo().apply {
            this.gid = gid
            this.type = type
            this.uid = uid
        }
        when (this) {
            is LivePlayActivity -> {
                fragment?.showGiftToAnchor(giftFunctionInfo)
            }
            is LivePushActivity -> {
                fragment?.showGiftToAnchor(giftFunctionInfo)
            }
            is LiveVoiceRoomActivity -> {
                fragment.showGiftToAnchor(giftFunctionInfo)
            }
            is LiveUnionActivity -> {
                fragment.showGiftToAnchor(giftFunctionInfo)
            }
            else -> {
                //do noting.
            }
        }

    }
}
