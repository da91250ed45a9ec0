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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor on air: muting and kicking a viewer from the viewer's card, and the summary after ending the live. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCardAndSummaryTest {
    private StandInServer server;
    private ActivityController<LivePushActivity> push;
    private String auditedCover;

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

    /** A verified user uploads a cover, has it audited, taps the centre button, then start. */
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
        auditedCover = token.get("downloadUrl").getAsString();
        Rooms.post(server, Rooms.me(server), "/pLive/liveCoverAudit", Rooms.params("coverUrl", auditedCover, "height", 720, "width", 720));
        MainActivity main = Rooms.open(MainActivity.class, null).get();
        Rooms.settle(1500);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened by itself on start
        }
        main.findViewById(R.id.main_iv_live).performClick();
        push = Rooms.open(LivePushActivity.class, started(LivePushActivity.class));
        LiveSettingFragment setting = (LiveSettingFragment) push.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container);
        Rooms.until("the real-name state is read", () -> setting.identityInfo != null);
        setting.sharePyqImg.performClick();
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
            return server.state.lastLiveOf(Rooms.me(server).uid);
        }
    }

    /** Taps the first avatar of the audience row, then the card's manage button: the anchor's sheet. */
    private Dialog manageSheet(LiveFragment room) {
        room.liveAudienceRv.getChildAt(0).performClick();
        Rooms.until("the card shows", () -> {
            Fragment f = room.getChildFragmentManager().findFragmentByTag("profileDialog");
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        });
        DialogFragment card = (DialogFragment) room.getChildFragmentManager().findFragmentByTag("profileDialog");
        Rooms.until("the card offers managing", () -> card.getDialog().findViewById(R.id.manage_tv).getVisibility() == View.VISIBLE);
        Rooms.settle(600); // past the manage button's repeated-tap guard
        card.getDialog().findViewById(R.id.manage_tv).performClick();
        Rooms.settle(200);
        return ((DialogFragment) card.getChildFragmentManager().getFragments().get(0)).getDialog();
    }

    @Test
    public void anchorMutesThenKicksAViewerFromTheCard() throws Exception {
        LiveFragment room = goLive();
        State.User viewer = Rooms.user(server, "13900000003", "吵闹的观众");
        Rooms.post(server, viewer, "/live/entry", Rooms.params("lid", myLive().lid));
        Rooms.until("the viewer's avatar is in the room's row", () -> room.liveAudienceRv.getChildCount() > 0);

        Dialog sheet = manageSheet(room);
        View mute = sheet.findViewById(R.id.tv_forbid_talk), kick = sheet.findViewById(R.id.tv_kicked_out);
        assertEquals("the anchor may mute", View.VISIBLE, mute.getVisibility());
        assertEquals("the anchor may kick", View.VISIBLE, kick.getVisibility());
        mute.performClick();
        Rooms.until("the server holds the viewer muted", () -> {
            synchronized (server.state) {
                return myLive().forbidden.contains(viewer.uid);
            }
        });

        manageSheet(room).findViewById(R.id.tv_kicked_out).performClick();
        Rooms.until("the server holds the viewer kicked out", () -> {
            synchronized (server.state) {
                return myLive().kicked.contains(viewer.uid) && !myLive().audience.contains(viewer.uid);
            }
        });
    }

    @Test
    public void summaryAfterEndingTheLiveCountsItsViewersOnTheAuditedCover() throws Exception {
        goLive();
        assertEquals("the live goes out with the cover the audit passed", auditedCover, myLive().cover);
        State.User fan = Rooms.user(server, "13900000005", "铁粉");
        State.User passer = Rooms.user(server, "13900000006", "路人");
        Rooms.post(server, fan, "/live/entry", Rooms.params("lid", myLive().lid));
        Rooms.post(server, passer, "/live/entry", Rooms.params("lid", myLive().lid));

        push.get().onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.sure_tv).performClick();
        LiveFinishActivity end = Rooms.open(LiveFinishActivity.class, started(LiveFinishActivity.class)).get();
        Rooms.settle(300);
        assertTrue("the live is off on the server", !myLive().on);
        assertEquals("2", end.liveFinishAudienceTv.getText().toString());
    }
}
