package os.imlive.miyin.ui.live;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.R;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.dialog.RedPacketDialog;
import os.imlive.miyin.ui.live.fragment.VoiceRoomMessageFragment;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.widget.LiveRedPacketStateView;

import static org.robolectric.Shadows.shadowOf;

/** A red packet sent into a voice room while the user is inside reaches them (APP_REDPACK_TRIGGER) and is grabbed. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketArrivesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        LiveVoiceManager.Companion.getInstance().onDestroyLiveVoice(null);
        Rooms.stop(server);
    }

    @Test
    public void aPacketSentAfterEnteringShowsAndIsGrabbed() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        Rooms.post(server, owner, "/room/config/build", Rooms.params("roomName", "夜聊", "tagId", 1, "bgId", 1));
        State.Room room;
        synchronized (server.state) {
            room = server.state.rooms.values().iterator().next();
        }
        FragmentActivity home = Rooms.home();
        VoiceRoomMessageFragment.HolderInstance.INSTANCE.setInstance(new VoiceRoomMessageFragment());
        home.getSupportFragmentManager().beginTransaction().add(VoiceRoomMessageFragment.Companion.get(), "RoomMsgFragment").commitNow();
        LiveVoiceRoomActivity.realStart(home, room.unRoomId, null, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LiveVoiceRoomActivity voice = Rooms.open(LiveVoiceRoomActivity.class, intent).get();
        Rooms.until("the room is entered", () -> LiveVoiceManager.Companion.getInstance().getInRoom()
                && !LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().isEmpty()
                && server.im.subscriptions().contains("popo/room/" + room.unRoomId + "/bcast"));
        LiveRedPacketStateView state = voice.getFragment().redPacketState;
        Rooms.until("the room asked for its packets", () -> state.getVerifyVo() != null);

        State.RedPacket packet;
        synchronized (server.state) {
            packet = server.state.newRedPacket("ROOM", room.unRoomId, owner.uid, 100, 2, 0);
        }
        Rooms.until("the room shows the new packet", () -> state.isAttachedToWindow()
                && state.getIvStateBgView().getVisibility() == View.VISIBLE);
        state.getIvStateBgView().performClick();
        Rooms.until("the red packet dialog shows", () -> {
            Fragment f = voice.getSupportFragmentManager().findFragmentByTag("redPacketDialog3");
            return f instanceof RedPacketDialog && ((RedPacketDialog) f).getDialog() != null && ((RedPacketDialog) f).getDialog().isShowing();
        });
        ((RedPacketDialog) voice.getSupportFragmentManager().findFragmentByTag("redPacketDialog3")).getDialog()
                .findViewById(R.id.sdvJoinInOrGet).performClick();

        long me = Rooms.me(server).uid;
        Rooms.until("the server recorded the grab", () -> {
            synchronized (server.state) {
                return packet.grabs.containsKey(me);
            }
        });
    }
}
