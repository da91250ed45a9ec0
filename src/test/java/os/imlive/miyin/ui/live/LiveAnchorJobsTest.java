package os.imlive.miyin.ui.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import os.imlive.miyin.R;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.live.activity.LiveFinishActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.fragment.LiveFragment;
import os.imlive.miyin.ui.live.fragment.LiveSettingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's jobs once on air: managing a viewer, PK (match, scores over IM, end), ending the live. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorJobsTest {
    private StandInServer server;
    private ActivityController<LivePushActivity> push;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Rooms.stop(server);
    }

    /** The next screen the app starts of the given kind, skipping others. */
    private Intent started(Class<?> kind) {
        Intent[] found = new Intent[1];
        Rooms.until(kind.getSimpleName() + " is started", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && kind.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Goes live as LivePushTest does: a verified user with an audited cover taps the centre button, then start. */
    private LiveFragment goLive() throws Exception {
        synchronized (server.state) {
            Rooms.me(server).authStatus = 2;
        }
        JsonObject token = Rooms.post(server, Rooms.me(server), "/file/get/token", Rooms.params("filename", "cover.png")).getAsJsonObject("data");
        HttpURLConnection put = (HttpURLConnection) new URL(token.get("uploadUrl").getAsString()).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        assertEquals(200, put.getResponseCode());
        Rooms.post(server, Rooms.me(server), "/pLive/liveCoverAudit", Rooms.params("coverUrl", token.get("downloadUrl").getAsString(), "height", 720, "width", 720));
        MainActivity main = Rooms.open(MainActivity.class, null).get();
        Rooms.settle(1500);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened by itself on start
        }
        main.findViewById(R.id.main_iv_live).performClick();
        push = Rooms.open(LivePushActivity.class, started(LivePushActivity.class));
        LiveSettingFragment setting = (LiveSettingFragment) push.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container);
        Rooms.until("the real-name state is read", () -> setting.identityInfo != null);
        setting.sharePyqImg.performClick(); // no sharing on the way
        Rooms.settle(100);
        setting.startLiveTv.performClick();
        Rooms.until("the anchor's room shows and hears its topic", () ->
                push.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container) instanceof LiveFragment
                        && server.im.subscriptions().contains("popo/live/" + Rooms.me(server).uid + "/bcast"));
        LiveFragment room = (LiveFragment) push.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container);
        Rooms.until("the room's views are up", () -> room.getView() != null);
        return room;
    }

    private State.Live myLive() {
        synchronized (server.state) {
            return server.state.liveOf(Rooms.me(server).uid);
        }
    }

    private DialogFragment shown(Fragment host, String tag) {
        Rooms.until(tag + " shows", () -> {
            Fragment f = host.getChildFragmentManager().findFragmentByTag(tag);
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        });
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void anchorMakesAViewerFromTheAudienceRowAnAdmin() throws Exception {
        LiveFragment room = goLive();
        State.User viewer = Rooms.user(server, "13900000003", "观众阿星");
        Rooms.post(server, viewer, "/live/entry", Rooms.params("lid", myLive().lid));
        Rooms.until("the viewer's avatar is in the room's row", () -> room.liveAudienceRv.getChildCount() > 0);

        room.liveAudienceRv.getChildAt(0).performClick();
        DialogFragment card = shown(room, "profileDialog");
        Rooms.until("the card offers managing", () -> card.getDialog().findViewById(R.id.manage_tv).getVisibility() == View.VISIBLE);
        card.getDialog().findViewById(R.id.manage_tv).performClick();
        Rooms.settle(200);
        DialogFragment sheet = (DialogFragment) card.getChildFragmentManager().getFragments().get(0);
        sheet.getDialog().findViewById(R.id.tv_set_admin).performClick();

        Rooms.until("the server holds the viewer as admin", () -> {
            synchronized (server.state) {
                return myLive().admins.contains(viewer.uid);
            }
        });
    }

    @Test
    public void endingTheLiveAsksThenShowsTheSummary() throws Exception {
        goLive();
        State.Live live = myLive();
        State.User fan = Rooms.user(server, "13900000005", "铁粉");
        long gid;
        synchronized (server.state) {
            fan.diamonds = 100000;
            gid = server.state.gifts.keySet().iterator().next();
        }
        Rooms.post(server, fan, "/gift/send", Rooms.params("lid", live.lid, "gid", gid, "giftCount", 2));

        push.get().onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.sure_tv).performClick();

        Intent finish = started(LiveFinishActivity.class);
        assertTrue(push.get().isFinishing());
        synchronized (server.state) {
            assertTrue("the live is off on the server", !live.on);
        }
        LiveFinishActivity end = Rooms.open(LiveFinishActivity.class, finish).get();
        Rooms.settle(300);
        assertTrue(live.diamonds > 0);
        assertEquals(os.imlive.miyin.util.NumberFormater.format(live.diamonds), end.liveFinishProfitTv.getText().toString());
    }

    @Test
    public void pkButtonMatchesWithAWaitingAnchor() throws Exception {
        State.User other = Rooms.user(server, "13900000004", "对面主播");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "来PK"));
        Rooms.post(server, other, "/live/pk/match", Rooms.params());
        LiveFragment room = goLive();

        assertEquals(View.VISIBLE, room.mLivePkImg.getVisibility());
        room.mLivePkImg.performClick();
        DialogFragment panel = shown(room, "pkHappyFragmentHalf");
        panel.getDialog().findViewById(R.id.tv_match).performClick();

        Rooms.until("the server paired the two", () -> {
            synchronized (server.state) {
                return server.state.pkOf(Rooms.me(server).uid) != null;
            }
        });
        Rooms.until("the room shows the PK board", () -> room.mLivePKView.getVisibility() == View.VISIBLE
                && room.mPubAdapter.getDatas().stream().anyMatch(w -> String.valueOf(w.getContentShow()).contains("PK开始")));
    }

    @Test
    public void pkScoresArriveOverImAndTheEndClearsTheBoard() throws Exception {
        State.User other = Rooms.user(server, "13900000004", "对面主播");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "来PK"));
        LiveFragment room = goLive();
        Rooms.post(server, other, "/live/pk/match", Rooms.params());
        Rooms.post(server, Rooms.me(server), "/live/pk/match", Rooms.params());
        Rooms.until("the PK board shows", () -> room.mLivePKView.getVisibility() == View.VISIBLE);

        State.User fan = Rooms.user(server, "13900000005", "铁粉");
        long gid;
        synchronized (server.state) {
            fan.diamonds = 100000;
            gid = server.state.gifts.keySet().iterator().next();
        }
        Rooms.post(server, fan, "/gift/send", Rooms.params("lid", myLive().lid, "gid", gid, "giftCount", 3));
        long score;
        synchronized (server.state) {
            State.Pk pk = server.state.pkOf(Rooms.me(server).uid);
            score = pk.from == Rooms.me(server).uid ? pk.fromScore : pk.toScore;
        }
        assertTrue(score > 0);
        String shown = String.valueOf(score);
        Rooms.until("my side's score shows " + shown, () -> LiveRoomJobsTest.texts(room.mLivePKView).contains(shown));

        Rooms.post(server, other, "/live/pk/giveup", Rooms.params());
        Rooms.until("the end clears the board", () -> room.mLivePKView.getVisibility() == View.GONE);
        assertNotNull(room.getActivity());
    }

    @Test
    public void anotherAnchorsCooperationInviteShowsAndIsAccepted() throws Exception {
        State.User other = Rooms.user(server, "13900000004", "对面主播");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "一起做任务"));
        goLive();

        Rooms.post(server, other, "/live/cooperate/invite", Rooms.params("tid", Rooms.me(server).uid, "taskLevel", 1));
        Rooms.until("the invite shows", () -> ShadowDialog.getLatestDialog() instanceof os.imlive.miyin.ui.live.dialog.AnchorCooperationInviteDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(LiveRoomJobsTest.texts(invite.getWindow().getDecorView()).contains("对面主播"));
        invite.findViewById(R.id.tv_agree).performClick();

        assertTrue(!invite.isShowing());
        Rooms.until("the cooperation runs on the server", () -> {
            synchronized (server.state) {
                State.Coop k = server.state.coopOf(Rooms.me(server).uid);
                return k != null && "PROCESSING".equals(k.state);
            }
        });
    }
}
