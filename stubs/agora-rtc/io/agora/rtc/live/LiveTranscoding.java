// Stand-in for Agora RTC 3.x io.agora.rtc.live.LiveTranscoding: the CDN layout the app fills in and hands
// to RtcEngine.startRtmpStreamWithTranscoding (which the stand-in engine accepts and ignores).
package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.List;

public class LiveTranscoding {
    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public boolean lowLatency;
    private final ArrayList<TranscodingUser> users = new ArrayList<>();

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public int audioChannel;
    }

    public int addUser(TranscodingUser user) {
        if (user == null) {
            return -2;
        }
        users.add(user);
        return 0;
    }

    public void setUsers(List<TranscodingUser> list) {
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
    }
}
