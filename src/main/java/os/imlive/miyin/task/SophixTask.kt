/*
 * Asks Sophix for a new patch at most once per minute across runs, keeping the last query time in
 * KV as queryTime.
 */
package os.imlive.miyin.task

import com.taobao.sophix.SophixManager
import launchstarter.task.Task
import os.imlive.miyin.data.repository.KV

class SophixTask : Task() {
    override fun run() {
        val queryTime = KV.getLong("queryTime")
        if (System.currentTimeMillis() - queryTime > 60 * 1000L) {
            val instance = SophixManager.getInstance()
            SophixTaskKt.queryNewPatch(instance)
            // Written after the query call, so the one-minute window counts from this run.
            KV.setLong("queryTime", System.currentTimeMillis())
        }
    }
}
