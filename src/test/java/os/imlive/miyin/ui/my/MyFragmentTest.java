/*
 * Checks the Me tab against the test server: what it shows of the signed-in user, where each
 * header view and grid entry leads, how the real-name entry chooses its screen by verification
 * state, and what the level page says is still needed. One test hosts the tab inside a real
 * MainActivity and finds it with meTab(). The others host a bare MyFragment through MeApp.host.
 * Every click is followed by MeApp.started(), whose Intent's component names the screen that was
 * opened.
 */
package os.imlive.miyin.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.live.Rooms;
import os.imlive.miyin.ui.me.MeApp;
import os.imlive.miyin.ui.me.info.activity.MyLevelActivity;
import os.imlive.miyin.ui.my.fragment.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Me tab (MyFragment, MainActivity's last page): the signed-in user from the server, and its entries (the tab hosted as MainActivity hosts it). */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends MeApp.SignedIn {

    @Test
    public void meTabShowsTheSignedInUserAsTheServerHasHim() {
        State.User me = MeApp.me(server);
        State.User fan = MeApp.user(server, "13900000002", "Fan One");
        State.User giver = MeApp.user(server, "13900000003", "Giver Two");
        synchronized (server.state) {
            me.name = "Renamed On Server";
            me.diamonds = 1234;
            fan.follows.add(me.uid);
            fan.head = server.baseUrl() + "/files/head/male-1.png";
            giver.head = server.baseUrl() + "/files/head/female-2.png";
            // The rows hold a giver's uid, an amount and a time. The giver gave 20 and the fan 10,
            // so the rank's heads must list the giver's first.
            me.giftsFrom.add(new long[]{fan.uid, 10, System.currentTimeMillis()});
            me.giftsFrom.add(new long[]{giver.uid, 20, System.currentTimeMillis()});
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Gives the main screen time to load before the Me tab is picked.
        MeApp.pass(2000);
        main.findViewById(R.id.lly_my).performClick();
        // The wait covers both finding the fragment and its view existing.
        MeApp.until(() -> meTab(main) != null && meTab(main).getView() != null);
        MyFragment tab = meTab(main);
        MeApp.until(() -> MeApp.texts(tab.getView()).contains("Renamed On Server"));
        assertEquals(MainActivity.TAB_MY, main.mPagerVpr.getCurrentItem());

        String shown = MeApp.texts(tab.getView());
        assertTrue(shown, shown.contains("ID:" + me.shortId));
        assertTrue(shown, shown.contains("[1234]"));
        // The fan count is 1, from the single user seeded to follow this one.
        assertEquals("1", ((android.widget.TextView) tab.getView().findViewById(R.id.tv_fans_count)).getText().toString());
        // beside 亲密榜: the heads of the intimacy rank's first givers, most given first
        assertEquals(java.util.Arrays.asList(giver.head, fan.head), tab.userInfo.getGiftReceiveRankTop3Head());
    }

    /**
     * Returns the first MyFragment among the activity's fragments, or null while none is attached.
     */
    private static MyFragment meTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) return (MyFragment) f;
        return null;
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MyFragment tab = MeApp.host(new MyFragment());
        RecyclerView grid = tab.getView().findViewById(R.id.rv_my);
        // the real-name entry opens its form only once the account's verification is read
        MeApp.until(() -> grid.getAdapter().getItemCount() > 0 && tab.userInfo != null && tab.identityInfo != null);

        // Each pair holds a view id name and the simple name of the activity its click must start.
        // The check matches on the end of the class name, so the package is ignored.
        String[][] header = {
                {"iv_setting", "SettingActivity"}, {"tv_edit", "UserInfoEditActivity"},
                {"follow_layout", "FanFollowListActivity"}, {"fans_layout", "FanFollowListActivity"},
                {"head_info_layout", "UserInfoActivity"}, {"tv_vip_mall", "VipActivity"},
                {"tv_my_guard", "MyGuardActivity"}, {"hrl_diamond", "WalletActivity"}, {"hrl_pcoin", "MyPcoinActivity"}, {"intimate_list_layout", "CloseRankActivity"},
        };
        for (String[] e : header) {
            MeApp.click(tab.getView(), e[0]);
            Intent next = MeApp.started();
            assertNotNull(e[0] + " opened nothing", next);
            assertTrue(e[0] + " opened " + next.getComponent(), next.getComponent().getClassName().endsWith("." + e[1]));
        }

        // The grid is measured and laid out 1080 wide so its entries get view holders.
        // findViewHolderForAdapterPosition returns null for positions that have none.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            MeApp.until(() -> true);
            Intent next = MeApp.started();
            // Entries that start nothing are skipped, and each started class name is cut to the
            // part after its last dot.
            if (next != null) opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertTrue(opened.toString(), opened.contains("MyPropsActivity"));
        assertTrue(opened.toString(), opened.contains("MyGlamourTypeActivity"));
        assertTrue(opened.toString(), opened.contains("MemberManageActivity"));
        assertTrue(opened.toString(), opened.contains("CloseRankActivity"));
        assertTrue(opened.toString(), opened.contains("RealNameActivity"));
    }

    @Test
    public void realNameEntryFollowsTheAccountsVerification() {
        State.User me = MeApp.me(server);
        synchronized (server.state) {
            // Verified with a real name, the entry must open AccountSucceedActivity with the name
            // masked to '*' followed by its last character.
            me.authStatus = 2;
            me.realName = "张三";
            me.idCard = "11010519491231002X";
        }
        MyFragment tab = MeApp.host(new MyFragment());
        realNameEntry(tab);
        Intent shown = MeApp.started();
        assertTrue(shown.getComponent().getClassName().endsWith(".AccountSucceedActivity"));
        assertEquals("*三", shown.getStringExtra("name"));

        synchronized (server.state) {
            // Then, unverified and with no phone, a freshly hosted tab's entry must start
            // BindPhoneActivity with isContinue true.
            me.authStatus = 0;
            me.phone = "";
        }
        tab = MeApp.host(new MyFragment());
        realNameEntry(tab);
        Intent bind = MeApp.started();
        assertTrue(bind.getComponent().getClassName().endsWith(".BindPhoneActivity"));
        assertTrue(bind.getBooleanExtra("isContinue", false));
    }

    @Test
    public void levelPageShowsWhatIsStillNeededToTheNextLevel() {
        synchronized (server.state) {
            // A richValue of 3007 with 593 still needed puts the next level at 3007 + 593 = 3600.
            MeApp.me(server).richValue = 3007;
        }
        MyFragment tab = MeApp.host(new MyFragment());
        MeApp.pass(500);
        Rooms.onScreen(tab.getView().findViewById(R.id.tv_rich_level)).performClick();
        MyLevelActivity level = MeApp.open(MyLevelActivity.class, MeApp.started());
        TextView need = level.findViewById(R.id.tv_need_value);
        MeApp.until(() -> need.getText().length() > 0);
        assertEquals("3007", ((TextView) level.findViewById(R.id.tv_level_value)).getText().toString());
        assertEquals("593", need.getText().toString());
    }

    /**
     * Waits for the grid's rows and identityInfo, since the entry's target depends on the
     * verification. Then it clicks the first row whose text contains the real_name_auth label. If
     * no row has the label, it fails and shows the grid's texts.
     */
    private static void realNameEntry(MyFragment tab) {
        RecyclerView grid = tab.getView().findViewById(R.id.rv_my);
        MeApp.until(() -> grid.getChildCount() > 0 && tab.identityInfo != null);
        String label = tab.getString(R.string.real_name_auth);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (MeApp.texts(grid.getChildAt(i)).contains(label)) {
                grid.getChildAt(i).performClick();
                MeApp.until(() -> true);
                return;
            }
        }
        throw new AssertionError("no real-name entry in " + MeApp.texts(grid));
    }
}
