/*
 * Sets up Umeng analytics and push in a single top-level launch call. It records policy consent
 * and initialises UMConfigure with the app key, WalleUtil channel and message secret. It then
 * configures the PushAgent with three parts: a message handler that turns custom and notification
 * messages into NotifierUm notifications, a click handler that builds an intent from a message's
 * custom field, and a registration callback. The handlers are attached before register is called,
 * and isPushCheck is turned off last.
 */
package os.imlive.miyin.task

import android.app.Notification
import android.content.Context
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.config.AppConfig
import os.imlive.miyin.data.im.NotifierUm
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.util.WalleUtil
import app.image.Logger

fun launch(mContext: Context) {
    //集成友盟 Task
    UMConfigure.submitPolicyGrantResult(mContext, true)
    UMConfigure.setLogEnabled(false)

    UMConfigure.init(
        FloatingApplication.getInstance(),
        AppConfig.UM_APP_KEY,
        WalleUtil.get(
            defaultChannel = AppConfig.UMENG_CHANNEL
        ), UMConfigure.DEVICE_TYPE_PHONE, AppConfig.UM_MESSAGE_SECRET
    )
/**
 * 获取消息推送代理示例
 */

    val mPushAgent = PushAgent.getInstance(mContext)
    mPushAgent.notificationPlaySound = 1

    // Both deal methods follow the same steps on the main dispatcher. They track the message
    // through UTrack using the captured mContext, log it, and call the NotifierUm.notify overload
    // with an image only when msg.img is non-null.
    val messageHandler = object : UmengMessageHandler() {
        /**
         * 自定义消息的回调方法
         */
        override fun dealWithCustomMessage(
            context: Context,
            msg: UMessage
        ) {
            // GlobalScope binds the coroutine to no lifecycle, so nothing here cancels it.
            // Exceptions from logging or notify are caught and printed.
            GlobalScope.launch(Dispatchers.Main) {
                UTrack.getInstance(mContext).trackMsgClick(msg)
                try {
                    Log.e("NotifierUm", "dealWithCustomMessage:${getMsgLog(msg)}")
                    if (msg.img != null) {
                        NotifierUm.notify(msg.custom, msg.title, msg.text, msg.img)
                    } else {
                        NotifierUm.notify(msg.custom, msg.title, msg.text)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 自定义通知栏样式的回调方法
         */
        override fun getNotification(
            context: Context,
            msg: UMessage
        ): Notification {
            // Runs on whichever thread the SDK calls it from, and the second log line records that
            // thread. The notification is built and returned synchronously, with the image
            // overload used only when msg.img is set.
            LogUtil.d("NotifierUm", "getNotification:${getMsgLog(msg)}")
            LogUtil.d("NotifierUm", "in thread ${Thread.currentThread().name}")
            return if (msg.img != null) {
                NotifierUm.getNotification(msg.custom, msg.title, msg.text, msg.img)
            } else {
                NotifierUm.getNotification(msg.custom, msg.title, msg.text)
            }
        }

        override fun dealWithNotificationMessage(
            context: Context,
            msg: UMessage
        ) {
            GlobalScope.launch(Dispatchers.Main) {
                UTrack.getInstance(mContext).trackMsgClick(msg)
                try {
                    Log.e(
                        "NotifierUm",
                        "dealWithNotificationMessage:${getMsgLog(msg)}"
                    )
                    if (msg.img != null) {
                        NotifierUm.notify(
                            msg.custom,
                            msg.title,
                            msg.text,
                            msg.img
                        )
                    } else {
                        NotifierUm.notify(
                            msg.custom,
                            msg.title,
                            msg.text
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Formats eight UMessage fields for the log lines; String.format prints a null field as
        // "null".
        fun getMsgLog(msg: UMessage): String {
            return String.format(
                "activity = %s, custom = %s, after_open= %s, alias= %s, text= %s, title= %s, url= %s, img=%s",
                msg.activity, msg.custom, msg.after_open, msg.alias, msg.text, msg.title, msg.url, msg.img
            )
        }
    }

    mPushAgent.notificationClickHandler = object : UmengNotificationClickHandler() {
        // Only custom-action clicks are handled here. NotifierUm.buildIntent receives the raw
        // custom payload and the click's context.
        override fun dealWithCustomAction(context: Context, uMessage: UMessage) {
            Logger.logInfo("uMessage:" + uMessage.custom)
            NotifierUm.buildIntent(uMessage.custom, context)
        }
    }

    mPushAgent.messageHandler = messageHandler

    // Tells the push agent not to display notifications while the app is in the foreground.
    mPushAgent.isNotificationOnForeground = false


    //注册推送服务 每次调用register都会回调该接口
    mPushAgent.register(object : IUmengRegisterCallback {
        override fun onSuccess(deviceToken: String) {
            //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
            Logger.logInfo("注册成功：deviceToken：-------->  $deviceToken")
            // After a successful registration the application adds its alias. A failure is only
            // logged, and nothing here retries it.
            FloatingApplication.getInstance().addAlias()
        }

        override fun onFailure(s: String, s1: String) {
            Logger.logMessage("注册失败：-------->  s:$s,s1:$s1")
        }
    })

    mPushAgent.isPushCheck = false

}
