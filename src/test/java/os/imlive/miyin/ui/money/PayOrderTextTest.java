/*
 * Robolectric test, run as a signed-in user, of the text on the pay-order screen reached from the
 * wallet's recharge list. It ticks the wallet's check box, taps buy, then opens PayOrderActivity
 * with the intent the wallet started and compares four formatted strings.
 */
package os.imlive.miyin.ui.money;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.me.MeApp;
import os.imlive.miyin.ui.me.wallet.activity.PayOrderActivity;
import os.imlive.miyin.ui.me.wallet.activity.WalletActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pay-order screen fills its formats with the order's numbers: the diamonds in its title, the price above and on the button. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTextTest extends MeApp.SignedIn {

    @Test
    public void theOrderShowsItsDiamondsAndPrice() {
        WalletActivity wallet = MeApp.open(WalletActivity.class, new Intent());
        RecyclerView list = wallet.findViewById(R.id.recharge_rv);
        // The recharge list fills asynchronously from the server, so buy is pressed only after it
        // has items.
        MeApp.until(() -> list.getAdapter().getItemCount() > 0);
        ((CheckBox) wallet.findViewById(R.id.ck_view)).setChecked(true);
        MeApp.click(wallet.getWindow().getDecorView(), "buy_tv");
        // The purchase starts the next activity asynchronously, so the test polls for its intent
        // before reading it.
        MeApp.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // the package the wallet picks first: 30 yuan for 300 diamonds
        PayOrderActivity pay = MeApp.open(PayOrderActivity.class, MeApp.started());
        TextView button = pay.findViewById(R.id.buy_tv);
        // The order's text is filled in after the screen opens, so the button must have text
        // before any view is read.
        MeApp.until(() -> button.getText().length() > 0);
        // The title's format takes the diamond count, 300, and the price fields and button take 30
        // with the currency sign.
        assertEquals("充值300钻石", ((TextView) pay.findViewById(R.id.pay_order_title)).getText().toString());
        assertEquals("¥30", ((TextView) pay.findViewById(R.id.pay_order_price)).getText().toString());
        assertEquals("¥30", ((TextView) pay.findViewById(R.id.tvPayAmount)).getText().toString());
        assertEquals("确认支付¥30", button.getText().toString());
    }
}
