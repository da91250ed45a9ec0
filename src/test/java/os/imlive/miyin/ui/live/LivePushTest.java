package os.imlive.miyin.ui.live;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import os.imlive.miyin.R;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.dialog.BeautySettingDialog;
import os.imlive.miyin.ui.live.fragment.LiveFragment;
import os.imlive.miyin.ui.live.fragment.LiveSettingFragment;
import os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity;

import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Going live from MainActivity's centre button: /live/prepare, then the live setting screen. */
@RunWith(RobolectricTestRunner.class)
public class LivePushTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so no test sees another's users or lives;
     * its state object is the lock every test holds while reading or changing server data.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        // Granted before any screen opens, so no runtime permission request stands between the tap
        // and the live screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Rooms.stop(server);
    }

    /**
     * Opens the main screen, lets it settle, empties the queue of activities it started on its
     * own, and taps the live button; callers then look for what the tap started.
     */
    private MainActivity tapCentreButton() {
        MainActivity main = Rooms.open(MainActivity.class, null).get();
        // Gives the main screen's startup work time to run before the queue is emptied, so nothing
        // it starts later is mistaken for a result of the tap.
        Rooms.settle(1500);
        // Each call removes one queued intent, so the empty loop drains the queue and started()
        // only sees screens opened after the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened by itself on start
        }
        main.findViewById(R.id.main_iv_live).performClick();
        return main;
    }

    /** The next screen the app starts of the given kind, skipping others (at most 15 s). */
    private Intent started(Class<?> kind) {
        // A one-slot array, because the lambda below may not assign a local variable but may write
        // into an array it captures.
        Intent[] found = new Intent[1];
        Rooms.until(kind.getSimpleName() + " is started", () -> {
            Intent next;
            // Every queued intent is consumed on each check; intents of other kinds are dropped
            // for good, and if several match, the last one wins.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // The component is checked for null first, because an implicit intent has none and
                // calling getClassName on it would throw.
                if (next.getComponent() != null && kind.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void centreButtonOpensTheLiveSettingAndBackReturnsToMain() {
        synchronized (server.state) {
            Rooms.me(server).authStatus = 2; // real-name verified: /live/prepare lets only them broadcast
        }
        MainActivity main = tapCentreButton();

        Intent push = started(LivePushActivity.class);
        // The extra must be present, because the live screen is built from the prepared data it
        // carries.
        assertNotNull(push.getParcelableExtra("livePrepare"));
        // The recorded intent is opened by hand, since the shadow application never launches it.
        ActivityController<LivePushActivity> live = Rooms.open(LivePushActivity.class, push);
        Rooms.settle(1000);
        Fragment shown = live.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container);
        assertTrue(shown instanceof LiveSettingFragment);

        // Back must finish only the push screen; the main screen under it stays alive.
        live.get().onBackPressed();
        assertTrue(live.get().isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void startButtonWithAnAuditedCoverPutsTheAnchorOnAir() throws Exception {
        synchronized (server.state) {
            Rooms.me(server).authStatus = 2;
        }
        // the cover goes up as the setting screen's upload sends it: token, the bytes, the audit
        JsonObject token = Rooms.post(server, Rooms.me(server), "/file/get/token", Rooms.params("filename", "cover.png")).getAsJsonObject("data");
        // The upload follows the token answer: a PUT to its uploadUrl, after which its downloadUrl
        // names the cover in the audit call.
        HttpURLConnection put = (HttpURLConnection) new URL(token.get("uploadUrl").getAsString()).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        assertEquals(200, put.getResponseCode());
        // The audit receives the download URL with a 720 by 720 size, so the setting screen opened
        // next finds a cover already passed.
        Rooms.post(server, Rooms.me(server), "/pLive/liveCoverAudit", Rooms.params("coverUrl", token.get("downloadUrl").getAsString(), "height", 720, "width", 720));
        tapCentreButton();
        ActivityController<LivePushActivity> live = Rooms.open(LivePushActivity.class, started(LivePushActivity.class));
        LiveSettingFragment setting = (LiveSettingFragment) live.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container);
        // Taps made before this field is filled would run before the setting screen has its
        // real-name answer.
        Rooms.until("the real-name state is read", () -> setting.identityInfo != null);

        setting.sharePyqImg.performClick(); // moments (chosen at first) off: no sharing
        Rooms.settle(100);
        setting.startLiveTv.performClick();
        // Success means the setting fragment in the container has been replaced by the live room
        // fragment.
        Rooms.until("the live room is shown", () ->
                live.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container) instanceof LiveFragment);
        synchronized (server.state) {
            // The server must now hold a live for this user, so the start reached the server and
            // did not only change the screen.
            assertNotNull(server.state.liveOf(Rooms.me(server).uid));
        }
    }

    @Test
    public void theBeautyPanelOfAFreshInstallNamesTheFilterItHighlights() {
        synchronized (server.state) {
            Rooms.me(server).authStatus = 2;
        }
        tapCentreButton();
        ActivityController<LivePushActivity> live = Rooms.open(LivePushActivity.class, started(LivePushActivity.class));
        Rooms.settle(1000);
        LiveSettingFragment setting = (LiveSettingFragment) live.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container);
        setting.beautyTv.performClick();
        Rooms.settle(500);
        BeautySettingDialog beauty = (BeautySettingDialog) setting.getChildFragmentManager().findFragmentByTag("beautySettingDialog");
        // The first filter the adapter marks as selected; if none is marked, get() throws and the
        // test fails.
        com.faceunity.entity.Filter highlighted = beauty.mFilterAdapter.getData().stream().filter(f -> f.isSelected()).findFirst().get();
        // The label must read the string resource of that same filter, so the text and the
        // highlight agree.
        assertEquals(live.get().getString(highlighted.getNameId()), beauty.mFilterTv.getText().toString());
    }

    @Test
    public void goingLiveWithNoPhoneBindsOneThenUnverifiedShowsTheRealNameDialogAndTheButtonWorksAgainAfterwards() {
        // The same record object is read again after binding, where its phone must equal the one
        // typed.
        State.User me = Rooms.me(server);
        synchronized (server.state) {
            me.phone = ""; // an account signed in another way
        }
        MainActivity main = tapCentreButton();
        Rooms.until("the bind-phone dialog shows", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(androidx.appcompat.R.id.alertTitle) instanceof TextView
                    && "绑定手机号".contentEquals(((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        });
        // The positive button of the bind-phone dialog leads to BindPhoneActivity, which is then
        // taken from the queue and opened by hand.
        Rooms.onScreen(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        ActivityController<BindPhoneActivity> bindScreen = Rooms.open(BindPhoneActivity.class, started(BindPhoneActivity.class));
        BindPhoneActivity bind = bindScreen.get();
        // With the phone field empty, the send-code button must be disabled.
        assertFalse("sending is offered with no phone", bind.sendPhoneSmsTv.isEnabled());
        String phone = "13900000077";
        bind.phoneEt.setText(phone);
        Rooms.onScreen(bind.sendPhoneSmsTv).performClick();
        Rooms.until("the code is texted", () -> server.state.lastSmsCode(phone) != null);
        // Picks a code that cannot match: if the server texted "0000", "1111" is typed, otherwise
        // "0000".
        bind.smsCodeEt.setText("0000".equals(server.state.lastSmsCode(phone)) ? "1111" : "0000");
        Rooms.onScreen(bind.sureBtn).performClick();
        Rooms.until("the wrong code is refused", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Now the code the server actually texted is entered, so the second confirm must succeed.
        bind.smsCodeEt.setText(server.state.lastSmsCode(phone));
        Rooms.onScreen(bind.sureBtn).performClick();
        Rooms.until("the phone is bound", bind::isFinishing);
        synchronized (server.state) {
            assertEquals(phone, me.phone);
        }
        bindScreen.pause().stop().destroy(); // closed, as the system closes a finished screen

        Rooms.settle(600); // past the centre button's double-tap guard
        main.findViewById(R.id.main_iv_live).performClick();
        Rooms.until("the real-name dialog shows", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(androidx.appcompat.R.id.alertTitle) instanceof TextView
                    && "实名认证".contentEquals(((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling the real-name dialog must clear the main screen's loading flag, or the button
        // could stay blocked.
        assertFalse(main.loading);

        synchronized (server.state) {
            // Once the user is verified, the same tap must get past both gates and start the push
            // screen.
            me.authStatus = 2;
        }
        Rooms.settle(600); // past the centre button's double-tap guard
        main.findViewById(R.id.main_iv_live).performClick();
        assertNotNull(started(LivePushActivity.class));
    }
}
