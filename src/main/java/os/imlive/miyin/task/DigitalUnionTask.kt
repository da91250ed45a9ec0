/*
 * Fetches a device query ID from the Digital Union SDK and stores it in KV under APP_MEID. Once a
 * value is stored, later runs skip both Main.init and the query. getQueryID retries from inside
 * its own callback, and every attempt shares the count field.
 */
package os.imlive.miyin.task

import cn.shuzilm.core.Main
import launchstarter.task.Task
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.config.AppConfig
import os.imlive.miyin.data.repository.AppConfigSharedPreferences
import os.imlive.miyin.data.repository.KV
import os.imlive.miyin.util.WalleUtil

class DigitalUnionTask : Task() {

    var count = 0;

    override fun run() {
        // 初始化
        val meid = KV.getString(AppConfigSharedPreferences.APP_MEID)
        if (meid.isEmpty()) {
            Main.init(
                FloatingApplication.getInstance().applicationContext,
                APIKEY
            )
            getQueryID()
        }
    }

    /**
     * 获取唯一ID
     */
    private fun getQueryID() {
        Main.getQueryID(
            FloatingApplication.getInstance().applicationContext,
            WalleUtil.get(
                FloatingApplication.getInstance().applicationContext,
                AppConfig.UMENG_CHANNEL
            ),
            "get_query_id", 1
        ) { s ->
            // 最多重试 3 次
            if (count < 3) {
                // Trace of count: each empty result moves it 0→1→2→3 and starts a new query, so at
                // most four queries run. Once count is 3, the callback ignores the result, whether
                // or not it is empty.
                if (s.isEmpty()) {
                    count++
                    getQueryID()
                } else {
                    KV.setString(AppConfigSharedPreferences.APP_MEID, s)
                }
            }
        }
    }


    val APIKEY = "YOUR_DIGITAL_UNION_API_KEY"
}
