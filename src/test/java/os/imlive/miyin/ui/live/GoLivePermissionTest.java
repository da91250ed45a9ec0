/*
 * Taps MainActivity's go-live button and answers the resulting permission request through
 * AppStart.Driver. When the permissions are granted, a second tap must start exactly one screen,
 * LivePushActivity. When they are denied, the latest shown dialog must be LivePermissionDialog.
 */
package os.imlive.miyin.ui.live;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.home.Screens;
import os.imlive.miyin.ui.live.activity.LivePushActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Going live asks for the camera and microphone: allowed, the live's prepare screen opens; denied, the app explains. */
@RunWith(RobolectricTestRunner.class)
public class GoLivePermissionTest extends Screens.SignedIn {

    /**
     * The 300 ms pause gives the tap time to raise the permission request that the tests then
     * answer.
     */
    private MainActivity tapGoLive() {
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_iv_live).performClick();
        Screens.pass(300);
        return main;
    }

    @Test
    public void allowedTheGoLiveButtonOpensThePrepareScreen() throws Exception {
        synchronized (server.state) {
            Screens.me(server).authStatus = 2; // real-name verified: /live/prepare lets only them broadcast
        }
        MainActivity main = tapGoLive();
        // A null result means no permission request was pending, which fails the test.
        assertNotNull("no permission request", AppStart.Driver.answerPermissions(main, true));
        // The first tap only raised the request; this second tap, with permissions granted, is the
        // one expected to start the live screen.
        main.findViewById(R.id.main_iv_live).performClick();
        java.util.List<String> started = new java.util.ArrayList<>();
        Screens.waitFor(() -> {
            // Drains every activity start recorded on the application and keeps only those naming
            // a component, so system requests are ignored.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) started.add(next.getComponent().getClassName());
            }
            return !started.isEmpty();
        });
        // Exactly one screen started, and it is LivePushActivity.
        assertEquals(java.util.List.of(LivePushActivity.class.getName()), started);
    }

    @Test
    public void deniedTheAppExplainsWhyItCannotGoLive() throws Exception {
        MainActivity main = tapGoLive();
        assertNotNull("no permission request", AppStart.Driver.answerPermissions(main, false));
        Screens.pass(300);
        // Takes whichever dialog was shown most recently after the denial.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", shown != null && shown.isShowing());
        // Compared by simple name, so the dialog's class need not be imported.
        assertEquals("LivePermissionDialog", shown.getClass().getSimpleName());
    }
}
