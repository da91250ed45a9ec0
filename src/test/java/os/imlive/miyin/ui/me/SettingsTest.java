/*
 * Opens settings as the signed-in user, taps sign out and answers the confirmation dialog.
 * Confirming is expected to start the login screen, finish settings and clear the current user.
 * Cancelling is expected to leave all three as they were. The dialog is the latest one Robolectric
 * has seen, and its buttons are found by the text they show.
 */
package os.imlive.miyin.ui.me;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.me.setting.activity.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings: signing out asks first, then ends the session and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MeApp.SignedIn {

    @Test
    public void signOutGoesBackToLogin() {
        SettingActivity settings = MeApp.open(SettingActivity.class, new Intent());
        // A user must be present before the tap, so its absence afterwards is down to the
        // sign-out.
        assertNotNull(UserManager.getInstance().getUser());
        MeApp.click(settings.getWindow().getDecorView(), "sign_out_btn");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        MeApp.tapText(ask.getWindow().getDecorView(), settings.getString(R.string.sure));

        // Robolectric's getNextStartedActivity pops the next queued start request, so the login
        // screen must be the first one the confirmation asked for.
        Intent next = MeApp.started();
        assertEquals("os.imlive.miyin.ui.login.activity.LoginActivity", next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void cancellingSignOutKeepsTheSession() {
        SettingActivity settings = MeApp.open(SettingActivity.class, new Intent());
        MeApp.click(settings.getWindow().getDecorView(), "sign_out_btn");
        Dialog ask = ShadowDialog.getLatestDialog();
        MeApp.tapText(ask.getWindow().getDecorView(), settings.getString(R.string.cancel));

        // No start request is queued, so cancelling opened nothing.
        assertNull(MeApp.started());
        assertTrue(!settings.isFinishing());
        assertNotNull(UserManager.getInstance().getUser());
    }
}
