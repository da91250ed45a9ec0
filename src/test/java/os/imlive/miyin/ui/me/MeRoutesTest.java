package os.imlive.miyin.ui.me;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.miyin.ui.PageRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The in-app links (popolive://route, from banners, H5 pages, IM) that open the Me screens. */
@RunWith(RobolectricTestRunner.class)
public class MeRoutesTest extends MeApp.SignedIn {

    @Test
    public void linksOpenTheirScreens() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals("WalletActivity", route(from, "popolive://charge"));
        assertEquals("MyPcoinActivity", route(from, "popolive://coincharge"));
        assertEquals("RankActivity", route(from, "popolive://rank"));

        PageRouter.jump(from, "popolive://usercar");
        Intent car = MeApp.started();
        assertEquals("MyPropsActivity", simple(car));
        // usercar opens the props screen on its second tab. The default of 0 means a missing extra
        // would fail this check.
        assertEquals(1, car.getIntExtra("position", 0));

        PageRouter.jump(from, "popolive://allservice?sectionIndex=2");
        Intent rank = MeApp.started();
        assertEquals("RankActivity", simple(rank));
        // sectionIndex=2 in the link arrives on the rank screen as position 1.
        assertEquals(1, rank.getIntExtra("position", 0));

        PageRouter.jump(from, "popolive://user?tid=4242");
        Intent user = MeApp.started();
        assertEquals("UserInfoActivity", simple(user));
        // The tid query value becomes the long extra uid.
        assertEquals(4242L, user.getLongExtra("uid", 0));
    }

    private static String route(AppCompatActivity from, String link) {
        PageRouter.jump(from, link);
        return simple(MeApp.started());
    }

    private static String simple(Intent i) {
        assertNotNull(i);
        // Drops everything up to the last dot, so
        // os.imlive.miyin.ui.me.wallet.activity.WalletActivity becomes WalletActivity.
        return i.getComponent().getClassName().replaceAll(".*\\.", "");
    }
}
