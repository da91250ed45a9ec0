/*
 * When invoked, it asks SophixTaskKt to query the SophixManager instance for a new patch.
 */
package os.imlive.miyin.ui.live.dialog

import com.taobao.sophix.SophixManager
import os.imlive.miyin.task.SophixTaskKt

object PatchQueryAction : () -> Unit {
    override fun invoke() {
        SophixTaskKt.queryNewPatch(SophixManager.getInstance())
    }
}
