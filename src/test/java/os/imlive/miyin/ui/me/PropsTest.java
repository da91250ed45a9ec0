/*
 * Opens the props screen against the server and checks two things. First, every headwear and car
 * name in the server's config must appear on screen. Second, wearing an owned headwear must record
 * it as worn on the server. Ownership is given directly in the server state, keyed by headwear id
 * with an expiry time in epoch milliseconds.
 */
package os.imlive.miyin.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import os.imlive.miyin.R;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.me.info.activity.MyPropsActivity;

/** My props: the headwear and cars the server sells, and wearing an owned headwear. */
@RunWith(RobolectricTestRunner.class)
public class PropsTest extends MeApp.SignedIn {

    @Test
    public void propsPageListsTheHeadwearAndCarsOnSale() {
        MyPropsActivity props = MeApp.open(MyPropsActivity.class, new Intent());
        // headwear and cars come in answers of their own: wait for both
        MeApp.until(() -> showsAll(props, server.state.config.headwearNames.values()) && showsAll(props, server.state.config.carNames.values()));
    }

    private static boolean showsAll(MyPropsActivity props, java.util.Collection<String> names) {
        String shown = MeApp.texts(props);
        // Any name missing from the visible texts makes the whole check false, so until() keeps
        // waiting for the later answer.
        for (String name : names) if (!shown.contains(name)) return false;
        return true;
    }

    @Test
    public void wearingAnOwnedHeadwearWearsItOnTheServer() {
        State.User me = MeApp.me(server);
        synchronized (server.state) {
            // Headwear 1 is owned until 30 days from now: 30 × 24 × 3600 × 1000 ms.
            me.headwears.put(1L, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        }
        MyPropsActivity props = MeApp.open(MyPropsActivity.class, new Intent());
        // The first pager fragment is the headwear page; its owned list and action button are
        // looked up inside its view.
        View headwear = props.fragmentList.get(0).getView();
        RecyclerView owned = headwear.findViewById(R.id.rv_collection);
        MeApp.until(() -> owned.getChildCount() > 0);
        owned.getChildAt(0).performClick();
        TextView button = headwear.findViewById(R.id.tv_bt);
        // Waits for the picked headwear to turn the action button into its wear label (佩戴) before
        // tapping it.
        MeApp.until(() -> "佩戴".contentEquals(button.getText()));
        button.performClick();
        // The wear request is asynchronous, so the wait is on the server's headwearWorn becoming
        // 1.
        MeApp.until(() -> me.headwearWorn == 1L);
    }
}
