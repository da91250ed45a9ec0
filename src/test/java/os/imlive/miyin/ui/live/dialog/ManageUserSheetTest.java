/*
 * Tests of the user manage sheets. Each test builds the ManagePowerInfo and ManageStatusInfo
 * objects directly, shows a sheet as a DialogFragment, taps rows, and checks what the listener
 * receives and which rows are visible. The first test keeps one chosen list across two sheets, so
 * indexes continue from the anchor sheet's clicks into the admin sheet's. The other two tests
 * recreate an activity of their own and check what its fragment manager holds afterwards.
 */
package os.imlive.miyin.ui.live.dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ManagePowerInfo;
import os.imlive.miyin.data.model.ManageStatusInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The manage sheets the user card opens: the anchor's (with admin and member rows) and a room admin's. */
@RunWith(RobolectricTestRunner.class)
public class ManageUserSheetTest extends RoomDialogHost {

    @Test
    public void anchorSheetOffersAdminAndMembersAndAdminSheetOnlyTheSharedRows() throws Exception {
        // Grants the admin, kick and forbid-talk powers. Because the status marks the target as an
        // admin already, the admin row reads as cancel.
        ManagePowerInfo power = new ManagePowerInfo();
        power.setAdmin(true);
        power.setKick(true);
        power.setForbidTalk(true);
        ManageStatusInfo status = new ManageStatusInfo();
        status.isAdmin = true;
        List<String> chosen = new ArrayList<>();
        AnchorManageUserDialog anchorSheet = new AnchorManageUserDialog(activity, power, status);
        // onItemClick receives the tapped row's text, while the member row reports through its own
        // callback, recorded here as "members".
        anchorSheet.setUserManageListener(new AnchorManageUserDialog.UserManageListener() {
            public void onItemClick(String text) { chosen.add(text); }
            public void onMemberManageClick() { chosen.add("members"); }
        });
        anchorSheet.show(activity.getSupportFragmentManager(), "userManageDialog");
        settle();
        // an admin already: the row offers to cancel it
        assertTrue(texts(anchorSheet.getDialog()).contains(activity.getString(R.string.cancel_admin)));
        anchorSheet.getDialog().findViewById(R.id.tv_set_admin).performClick();
        anchorSheet.getDialog().findViewById(R.id.tv_member_manage).performClick();
        anchorSheet.getDialog().findViewById(R.id.tv_kicked_out).performClick();
        // The entries follow the click order: admin row, then member row, then kick row.
        assertEquals(activity.getString(R.string.cancel_admin), chosen.get(0));
        assertEquals("members", chosen.get(1));
        assertEquals(activity.getString(R.string.kicked_out), chosen.get(2));
        anchorSheet.getDialog().findViewById(R.id.tv_cancel).performClick();
        settle();
        // After cancel, the dialog is either gone (null) or no longer showing.
        assertTrue(anchorSheet.getDialog() == null || !anchorSheet.getDialog().isShowing());

        // Kick is switched off and the status is fresh, so the admin sheet must show neither the
        // set-admin row nor the kick row.
        power.setKick(false);
        AdminManageUserDialog adminSheet = new AdminManageUserDialog(activity, power, new ManageStatusInfo());
        adminSheet.setUserManageListener(chosen::add);
        adminSheet.show(activity.getSupportFragmentManager(), "adminManageUserDialog");
        settle();
        assertFalse(texts(adminSheet.getDialog()).contains(activity.getString(R.string.set_admin)));
        assertFalse(texts(adminSheet.getDialog()).contains(activity.getString(R.string.kicked_out)));
        adminSheet.getDialog().findViewById(R.id.tv_forbid_talk).performClick();
        // Index 3, because the three anchor-sheet clicks already filled indexes 0 to 2.
        assertEquals(activity.getString(R.string.forbid_talk), chosen.get(3));
    }

    @Test
    public void roomAdminSheetShowingWhenTheScreenIsRecreatedClosesInsteadOfCrashing() throws Exception {
        // A separate activity controller, so recreate rebuilds only this screen and not the host's
        // activity.
        ActivityController<androidx.appcompat.app.AppCompatActivity> screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        new RoomAdminManageUserDialog(screen.get(), new ManagePowerInfo(), new ManageStatusInfo()).show(screen.get().getSupportFragmentManager(), "roomAdminSheet");
        settle();
        screen.recreate();
        settle();
        // After recreation, the fragment manager holds no sheet under that tag.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("roomAdminSheet"));
    }

    @Test
    public void memberManageSheetShowingWhenTheScreenIsRecreatedComesBackForTheSameAnchor() throws Exception {
        ActivityController<androidx.appcompat.app.AppCompatActivity> screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        // me + 1 differs from the signed-in uid, so the restored anchorUid can only have come from
        // the sheet itself.
        new MemberManageDialog(screen.get(), me + 1).show(screen.get().getSupportFragmentManager(), "memberManage");
        settle();
        screen.recreate();
        settle();
        MemberManageDialog restored = (MemberManageDialog) screen.get().getSupportFragmentManager().findFragmentByTag("memberManage");
        // The restored sheet carries the same anchorUid and is showing again.
        assertEquals(me + 1, restored.anchorUid);
        assertTrue(restored.getDialog().isShowing());
    }
}
