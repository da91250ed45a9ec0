/*
 * Sets the user ID as a tag on a Sophix patch query when it is known, then asks the manager to
 * query and load a new patch.
 */
package os.imlive.miyin.task;

import com.taobao.sophix.SophixManager;

import kotlin.collections.CollectionsKt;

import os.imlive.miyin.data.model.manager.UserManager;

public final class SophixTaskKt {
    public static final long INTERVAL = 60000L; //间隔1分钟


    // 上报自定义tag，包括id
    public static final void queryNewPatch(SophixManager manager) {
        long uid = UserManager.getInstance().getMyUid();
        // A uid of zero or below sets no tag, but the query still runs.
        if (uid > 0) {
            manager.setTags(CollectionsKt.mutableListOf(new String[]{String.valueOf(uid)}));
        }
        manager.queryAndLoadNewPatch();
    }
}
