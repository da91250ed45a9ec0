/*
 * Builds a ModuleInfo naming the kind and id of the room on the Activity returned by
 * FloatingApplication.getActivity(). It checks that Activity against four live activity types in
 * turn and takes the id from where that screen keeps it: the application, LiveLinkerManager or
 * LiveVoiceManager.
 */
package os.imlive.miyin.data.model;

import android.app.Activity;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.dialog.RoomModule;
import os.imlive.miyin.ui.live.manager.LiveLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;

public final class ModuleInfoKt {

    public static final ModuleInfo createModuleInfo() {
        // These defaults are returned unchanged when there is no activity or it is none of the
        // four types: an empty module and room id 0.
        String module = "";
        long roomId = 0;
        Activity activity = FloatingApplication.getInstance().getActivity();
        if (activity != null) {
            if (activity instanceof LivePlayActivity) {
                // Play and push screens both report LIVE, differing only in where the id is read.
                module = RoomModule.LIVE.name();
                roomId = FloatingApplication.getInstance().anchorUid;
            } else if (activity instanceof LivePushActivity) {
                module = RoomModule.LIVE.name();
                roomId = LiveLinkerManager.Companion.getInstance().getAnchorUid();
            } else if (activity instanceof LiveVoiceRoomActivity) {
                module = RoomModule.ROOM.name();
                roomId = LiveVoiceManager.Companion.getInstance().getUnRoomId();
            }
            else if (activity instanceof LiveUnionActivity) {
                module = RoomModule.ULIVE.name();
                roomId = FloatingApplication.getInstance().unLiveId;
            }
        }
        return new ModuleInfo(module, roomId);
    }
}
