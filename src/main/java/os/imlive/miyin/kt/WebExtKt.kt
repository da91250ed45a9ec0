/*
 * Builds web-page URLs that carry the user's identity and, inside a live room, the room's ids.
 * appendRoomInfo first rewrites the host with ImageHostChanger, then adds uid, token, version and
 * app, then the room fields for the activity type, then the raw suffix. appendRoomInfoOutside runs
 * the same steps on an earlier activity, so room fields come from that screen. isSameHost decides
 * whether a link shares the host of a loaded page.
 */
@file:JvmName("WebExtKt")

package os.imlive.miyin.kt

import android.app.Activity
import android.util.Log
import app.image.ImageHostChanger
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.ui.live.activity.LivePlayActivity
import os.imlive.miyin.ui.live.activity.LiveUnionActivity
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.manager.LiveUnionManager
import os.imlive.miyin.util.AppUtil
import okhttp3.HttpUrl

@JvmOverloads
fun Activity.appendRoomInfo(
    url: String?,
    start: String? = "",
    tempUid: Long = 0
): String {
    Log.e("ChangeHost", "before change web host : $url")
    val changeWebHost = StringBuilder(ImageHostChanger.changeImageHost(url))
    Log.e("ChangeHost", "after change web host : $changeWebHost")
    if (changeWebHost.contains("?"))
        changeWebHost.append("&")
    else
        changeWebHost.append("?")
    // A tempUid of 0 or below falls back to the logged-in user's uid.
    val uid = if (tempUid <= 0) UserManager.getInstance().myUid else tempUid
    changeWebHost.append("uid=")
        .append(uid)
        .append("&token=").append(UserManager.getInstance().myToken)
        .append("&version=").append(AppUtil.getVersionName(this))
        .append("&app=plpl")

    when (this) {
        is LiveVoiceRoomActivity -> {
            if (fragment != null)
                changeWebHost.append("&unRoomId=").append(fragment.unRoomId)
        }
        is LivePlayActivity -> {
            if (fragment != null)
                changeWebHost.append("&tid=").append(fragment.anchorUid)
        }
        is LiveUnionActivity -> {
            val liveUserId = LiveUnionManager.HolderInstance.instance.liveUserId
            // tid is added only for a positive live user id, but unLiveId is always appended.
            if (liveUserId > 0)
                changeWebHost.append("&tid=").append(liveUserId)
            changeWebHost.append("&unLiveId=").append(LiveUnionManager.HolderInstance.instance.lid)
        }
        else -> {//do noting
        }
    }

    // start is appended as-is with no separator, so it must begin with its own "&".
    if (!start.isNullOrEmpty())
        changeWebHost.append(start)
    return changeWebHost.toString()
}

@JvmOverloads
fun Activity.appendRoomInfoOutside(
    url: String?,
    start: String? = "",
    tempUid: Long = 0
): String {
    // When no earlier activity is found, this activity itself supplies the room fields.
    val startAc = FloatingApplication.getInstance().findPreviousActivity(javaClass)
        ?: this
    return startAc.appendRoomInfo(url, start, tempUid)
}

/**
 * Whether [link] is on the host of [page], the address a web view loaded: such links stay in the
 * view, others leave the app.
 */
fun isSameHost(link: String?, page: String?): Boolean {
    // A null or unparseable link gives false. If page is null or cannot be parsed, the right side
    // is null and never equals a host, so the result is also false.
    val target = link?.let { HttpUrl.parse(it) } ?: return false
    return target.host() == page?.let { HttpUrl.parse(it) }?.host()
}
