/*
 * Drives the income exchange screen against the server. Each test sets the user's income (score)
 * under the server's state lock and taps the first exchange item. It then waits for one of two
 * outcomes: the new total, the diamond balance and the records screen, or the refusal toast when
 * the income is too low. The assertions read the server's own user object, which is looked up once
 * before each test.
 */
package os.imlive.miyin.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import os.imlive.miyin.R;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.me.income.activity.ExchangeListActivity;
import os.imlive.miyin.ui.me.income.activity.WithdrawCashRecordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Income: exchanging glamour income for diamonds, and the records of it; the server refuses more than the balance. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest extends MeApp.SignedIn {
    /**
     * The signed-in user's record as the server holds it; reads after a tap see whatever the
     * server changed.
     */
    private State.User me;

    @Before
    public void findMe() {
        me = MeApp.me(server);
    }

    /**
     * Opens the exchange list for glamourType 0 and taps its first row once until() has run the
     * looper long enough for the list to load.
     */
    private ExchangeListActivity exchangeFirstItem() {
        ExchangeListActivity page = MeApp.open(ExchangeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExchangeListActivity.class).putExtra("glamourType", 0));
        RecyclerView list = page.findViewById(R.id.rv);
        MeApp.until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return page;
    }

    @Test
    public void exchangingIncomeMovesItToDiamondsAndIntoTheRecords() {
        // The server's state is shared with the thread that answers requests, so it is changed
        // only under its lock.
        synchronized (server.state) {
            me.score = 250;
        }
        ExchangeListActivity page = exchangeFirstItem();
        TextView total = page.findViewById(R.id.account_tv);
        // The income is 250 and the first item takes 100 for 100 diamonds, which leaves 150; the
        // header then shows exchange_account formatted with 150 and 100.
        MeApp.until(() -> page.getString(R.string.exchange_account, 150, 100).contentEquals(total.getText()));
        assertEquals(100, me.diamonds);
        // each row reads as the header: what is given and what is got
        assertTrue(MeApp.texts(page).contains("[" + page.getString(R.string.exchange_account, 100, 100) + "]"));

        // The records screen for the same glamourType must list the exchange as a line giving both
        // amounts.
        WithdrawCashRecordActivity records = MeApp.open(WithdrawCashRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawCashRecordActivity.class).putExtra("glamourType", 0));
        MeApp.until(() -> MeApp.texts(records).contains("100收益兑换100钻石"));
    }

    @Test
    public void exchangingMoreThanTheIncomeIsRefused() {
        synchronized (server.state) {
            me.score = 50;
        }
        exchangeFirstItem();
        MeApp.until(() -> "收益余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast, 300 ms pass so that a screen started late would still be caught by the
        // check below.
        MeApp.pass(300);
        assertNull("the diamond recharge layer opened", MeApp.started());
        // The income of 50 is below the item's 100, so both the income and the diamonds stay as
        // they were set.
        assertEquals(50, me.score);
        assertEquals(0, me.diamonds);
    }
}
