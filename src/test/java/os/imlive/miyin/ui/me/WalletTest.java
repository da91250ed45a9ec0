/*
 * Opens the wallet with a diamond balance put into the server state. It waits for the balance and
 * the charge catalogue to arrive, then checks there is one row per configured price. Buying is
 * expected to start the order screen only once the agreement box is ticked; without the tick, no
 * start request is made.
 */
package os.imlive.miyin.ui.me;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.me.wallet.activity.PayOrderActivity;
import os.imlive.miyin.ui.me.wallet.activity.WalletActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: the diamond balance and the charge catalogue from the server; buying goes on to the order screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MeApp.SignedIn {

    @Test
    public void walletShowsBalanceAndCatalogueAndBuyingOpensTheOrder() {
        synchronized (server.state) {
            MeApp.me(server).diamonds = 560;
        }
        WalletActivity wallet = MeApp.open(WalletActivity.class, new Intent());
        TextView balance = wallet.findViewById(R.id.gold_tv);
        RecyclerView list = wallet.findViewById(R.id.recharge_rv);
        // The balance and the catalogue arrive in separate answers, so the wait needs both: the
        // balance text reading 560 and at least one row.
        MeApp.until(() -> "560".equals(balance.getText().toString()) && list.getAdapter().getItemCount() > 0);
        // There must be one row per entry in the server's chargePrices, so no package is dropped
        // or added.
        assertEquals(server.state.config.chargePrices.length, list.getAdapter().getItemCount());

        ((android.widget.CheckBox) wallet.findViewById(R.id.ck_view)).setChecked(true);
        MeApp.click(wallet.getWindow().getDecorView(), "buy_tv");
        // peekNextStartedActivity looks without removing, so the intent is still queued for
        // started() below.
        MeApp.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent order = MeApp.started();
        assertNotNull(order);
        assertEquals(PayOrderActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void buyingWaitsForTheAgreementTick() {
        WalletActivity wallet = MeApp.open(WalletActivity.class, new Intent());
        RecyclerView list = wallet.findViewById(R.id.recharge_rv);
        MeApp.until(() -> list.getAdapter().getItemCount() > 0);
        MeApp.click(wallet.getWindow().getDecorView(), "buy_tv");
        // A condition that already holds makes until() idle the looper once for 50 ms, which gives
        // a start request the chance to be queued if the tap made one.
        MeApp.until(() -> true);
        assertNull(MeApp.started());
    }
}
