/*
 * Keeps one pending push notification in KV storage and later reports its click through
 * NotificationViewModel. save writes the fields and clears isPost. post reads them back and, once
 * pushClick's LiveData emits, clears the stored fields and sets isPost again. The popo URL lives
 * in a separate file, so that clear leaves it, and it has its own getter and clear. The activity
 * is held in the companion, replaced by every getInstance call and dropped by destroy.
 */
package os.imlive.miyin.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import os.imlive.miyin.data.repository.KV
import os.imlive.miyin.vm.NotificationViewModel

class PushNotifyUtil private constructor() {

    companion object {

        private var instance: PushNotifyUtil? = null

        /**
         * Shared by the single instance: post uses it both to scope the view model and as the
         * lifecycle owner.
         */
        var activity: AppCompatActivity? = null

        /**
         * True means nothing is waiting to be reported. It lives only in memory and starts true,
         * so stored data is not posted after a restart until save runs again.
         */
        var isPost = true

        const val SAVE_FILE = "pushNotify"
        const val SAVE_FILE_URL = "pushNotifyUrl"

        /**
         * Every call replaces the held activity, even when the instance already exists.
         */
        fun getInstance(activity: AppCompatActivity): PushNotifyUtil {
            this.activity = activity
            return synchronized(this) {
                instance ?: PushNotifyUtil().also {
                    instance = it
                }
            }
        }

        /**
         * With the default pushMsgType of -1, post reads the data but never reports it.
         */
        fun save(
            popoUrl: String = "",
            content: String = "",
            img: String = "",
            msgUniqueId: String = "",
            pushMsgType: Int = -1,
            title: String = ""
        ) {
            KV.setAppInfoString(
                SAVE_FILE,
                "content",
                content
            )
            // The URL goes to its own file, which post's KV.clear(SAVE_FILE) does not name.
            KV.setAppInfoString(
                SAVE_FILE_URL,
                "popoUrl",
                popoUrl
            )
            KV.setAppInfoString(
                SAVE_FILE,
                "img",
                img
            )
            KV.setAppInfoString(
                SAVE_FILE,
                "msgUniqueId",
                msgUniqueId
            )
            KV.setAppInfoInt(
                SAVE_FILE,
                "pushMsgType",
                pushMsgType
            )
            KV.setAppInfoString(
                SAVE_FILE,
                "title",
                title
            )
            LogUtil.d(
                "PushNotifyUtil",
                "$popoUrl $content $img $msgUniqueId $pushMsgType $title"
            )
            // Marks a notification as pending for the next post call.
            isPost = false
        }
    }

    /**
     * After this, post reports nothing until getInstance supplies a new activity.
     */
    fun destroy() {
        activity = null
    }

    fun getPopoUrl(): String {
        val string = KV.getAppInfoString(
            SAVE_FILE_URL,
            "popoUrl",
            ""
        )
        return string
    }

    fun clearPopoUrl() {
        LogUtil.d("PushNotifyUtil", "url clear")
        KV.clear(SAVE_FILE_URL)
    }

    fun post() {
        // Nothing happens unless save has run since the last acknowledged report.
        if (!isPost) {
            val notificationVm = activity?.let {
                ViewModelProvider(it)[NotificationViewModel::class.java]
            }
            val content = KV.getAppInfoString(
                SAVE_FILE,
                "content",
                ""
            )
            val img = KV.getAppInfoString(
                SAVE_FILE,
                "img",
                ""
            )
            val msgUniqueId = KV.getAppInfoString(
                SAVE_FILE,
                "msgUniqueId",
                ""
            )
            val pushMsgType = KV.getAppInfoInt(
                SAVE_FILE,
                "pushMsgType",
                -1
            )
            val title = KV.getAppInfoString(
                SAVE_FILE,
                "title",
                ""
            )
            // If any check fails, the data stays stored and isPost stays false, so a later post
            // can retry.
            if (activity != null && pushMsgType != -1 && notificationVm != null) {
                val postState = notificationVm.pushClick(
                    content,
                    img,
                    msgUniqueId,
                    pushMsgType,
                    title
                )
                // A null result from pushClick leaves the stored data and isPost unchanged.
                if (postState != null) {
                    // The observer ignores the emitted value, so any emission clears the stored
                    // fields and ends the pending state.
                    postState.observe(activity!!) {
                        LogUtil.d(
                            "PushNotifyUtil",
                            "date clear in ${activity?.localClassName ?: ""}"
                        )
                        KV.clear(SAVE_FILE)
                        isPost = true
                    }
                }

            }
        }
    }
}
