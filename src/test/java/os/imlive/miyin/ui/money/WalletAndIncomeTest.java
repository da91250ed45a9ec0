/*
 * Drives the wallet and income screens of the signed-in app against the test server, then checks
 * the server's state. Each test seeds the user's fields under the server.state lock and opens a
 * screen with MeApp.open. It taps views by id name and follows each started Intent by opening the
 * next screen with it. Orders made through a pay channel are only checked to exist unpaid, with
 * balances unchanged, while paying with P-coins must move coins into diamonds. next() is the
 * shared step that waits for a started activity and returns it.
 */
package os.imlive.miyin.ui.money;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.miyin.R;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.live.dialog.NewUserGiftDialog;
import os.imlive.miyin.ui.me.MeApp;
import os.imlive.miyin.ui.me.income.activity.InviteDetailActivity;
import os.imlive.miyin.ui.me.income.activity.MyGlamourTypeActivity;
import os.imlive.miyin.ui.me.income.activity.UploadIDCardActivity;
import os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.miyin.ui.me.wallet.activity.MyPcoinActivity;
import os.imlive.miyin.ui.me.wallet.activity.PayOrderActivity;
import os.imlive.miyin.ui.me.wallet.activity.WalletActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet and income: buying P-coins and the first-charge pack (orders the pay channel leaves unpaid), diamonds paid with P-coins, the withdraw gates, invite income. */
@RunWith(RobolectricTestRunner.class)
public class WalletAndIncomeTest extends MeApp.SignedIn {

    /**
     * Waits until a started activity is queued and then takes it with MeApp.started().
     * peekNextStartedActivity only looks, so the Intent is still there for MeApp.started() to
     * return.
     */
    private static Intent next() {
        MeApp.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return MeApp.started();
    }

    @Test
    public void buyingPcoinsMakesAnUnpaidOrderAndTheCoinsStay() {
        State.User me = MeApp.me(server);
        // Server state is shared with the server's own threads, so each seed is written under its
        // lock. 42 is the balance the page must show and must still hold at the end.
        synchronized (server.state) {
            me.coins = 42;
        }
        MyPcoinActivity page = MeApp.open(MyPcoinActivity.class, new Intent());
        TextView coins = page.findViewById(R.id.gold_tv);
        RecyclerView list = page.findViewById(R.id.recharge_rv);
        // Both the balance text and the package list must have loaded before the buy tap means
        // anything.
        MeApp.until(() -> "42".contentEquals(coins.getText()) && list.getAdapter().getItemCount() > 0);
        ((CheckBox) page.findViewById(R.id.ck_view)).setChecked(true);
        // The checkbox above is set directly rather than clicked. The buy tap must then start
        // PayOrderActivity with isChargePcoin true, which marks the order as a P-coin purchase.
        MeApp.click(page.getWindow().getDecorView(), "buy_tv");
        Intent order = next();
        assertEquals(PayOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("isChargePcoin", false));

        PayOrderActivity pay = MeApp.open(PayOrderActivity.class, order);
        // Waits for the pay ways to show before the second buy tap, which is the one that creates
        // the order on the server.
        MeApp.until(() -> MeApp.texts(pay).contains("支付宝支付"));
        MeApp.click(pay.getWindow().getDecorView(), "buy_tv");
        // Passes once the server holds any order whose uid is this user's.
        MeApp.until(() -> {
            synchronized (server.state) {
                return server.state.orders.values().stream().anyMatch(o -> o.uid == me.uid);
            }
        });
        // A short extra pass lets any late balance change land before the check that the coins are
        // still 42.
        MeApp.pass(300);
        assertEquals(42, me.coins);
    }

    @Test
    public void theOrderCanBeMadeAgainAfterTheScreenTurnedWhileOneWasPending() {
        State.User me = MeApp.me(server);
        MyPcoinActivity page = MeApp.open(MyPcoinActivity.class, new Intent());
        RecyclerView list = page.findViewById(R.id.recharge_rv);
        MeApp.until(() -> list.getAdapter().getItemCount() > 0);
        ((CheckBox) page.findViewById(R.id.ck_view)).setChecked(true);
        MeApp.click(page.getWindow().getDecorView(), "buy_tv");
        // Built with a controller instead of MeApp.open so the same activity can be recreated
        // later, as a screen rotation does.
        ActivityController<PayOrderActivity> pay = Robolectric.buildActivity(PayOrderActivity.class, next()).setup();
        MeApp.until(() -> MeApp.texts(pay.get()).contains("支付宝支付"));
        // the screen turns before the first order's answer arrives
        pay.get().findViewById(R.id.buy_tv).performClick();
        // Clicking buy and recreating at once puts the configuration change between the first
        // order request and its answer.
        pay.recreate();
        // Gives the first order's answer time to reach the old instance before the new one is
        // used.
        MeApp.pass(500);
        MeApp.until(() -> MeApp.texts(pay.get()).contains("支付宝支付"));
        MeApp.click(pay.get().getWindow().getDecorView(), "buy_tv");
        // Exactly two orders for this user, one from before the recreate and one after it. A count
        // of one would mean the new instance's tap made no order.
        MeApp.until(() -> {
            synchronized (server.state) {
                return server.state.orders.values().stream().filter(o -> o.uid == me.uid).count() == 2;
            }
        });
    }

    /** The wallet's order for the package it picks first (30 yuan = 300 diamonds, or 30 P-coins), the P-coin way picked. */
    private PayOrderActivity diamondsOrderPaidWithPcoins() {
        WalletActivity wallet = MeApp.open(WalletActivity.class, new Intent());
        RecyclerView list = wallet.findViewById(R.id.recharge_rv);
        MeApp.until(() -> list.getAdapter().getItemCount() > 0);
        ((CheckBox) wallet.findViewById(R.id.ck_view)).setChecked(true);
        MeApp.click(wallet.getWindow().getDecorView(), "buy_tv");
        // The wallet's buy tap starts PayOrderActivity, and its Intent is opened directly.
        PayOrderActivity pay = MeApp.open(PayOrderActivity.class, next());
        RecyclerView ways = pay.findViewById(R.id.rvPayType);
        // Waits until the pay-way list shows the P-coin way.
        MeApp.until(() -> MeApp.texts(ways).contains("漂币"));
        // The last child of the pay-way list is taken as the P-coin way, and the click goes to its
        // inner item view rather than the row.
        ways.getChildAt(ways.getChildCount() - 1).findViewById(R.id.item).performClick();
        // This tap sends the order. The caller waits for the outcome and uses the returned page
        // for its dialogs and strings.
        MeApp.click(pay.getWindow().getDecorView(), "buy_tv");
        return pay;
    }

    @Test
    public void diamondsPaidWithPcoinsTakeTheCoins() {
        State.User me = MeApp.me(server);
        synchronized (server.state) {
            me.coins = 1000;
        }
        diamondsOrderPaidWithPcoins();
        // With 1000 P-coins, the first package costs 30 P-coins and gives 300 diamonds, so once
        // diamonds reach 300 the coins must be 1000 − 30 = 970.
        MeApp.until(() -> me.diamonds == 300);
        assertEquals(970, me.coins);
        // the success dialog shows when the app has the answer, which may be after the server changed
        MeApp.until(() -> {
            Dialog done = ShadowDialog.getLatestDialog();
            return done != null && MeApp.texts(done.getWindow().getDecorView()).contains(done.getContext().getString(R.string.order_charge_success));
        });
        // The success dialog's text must also name the 300 diamonds credited.
        assertTrue(MeApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已到账300钻石"));
    }

    @Test
    public void shortOfPcoinsTheOrderIsRefusedAndOffersToBuyThem() {
        State.User me = MeApp.me(server);
        synchronized (server.state) {
            // 5 P-coins is less than the 30 the package costs, so the server must refuse the
            // order.
            me.coins = 5;
        }
        PayOrderActivity pay = diamondsOrderPaidWithPcoins();
        // The refusal shows a dialog whose button text is the order_charge_pcoin string.
        MeApp.until(() -> ShadowDialog.getLatestDialog() != null
                && MeApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(pay.getString(R.string.order_charge_pcoin)));
        MeApp.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pay.getString(R.string.order_charge_pcoin));
        // Tapping that button starts MyPcoinActivity, and both balances stay as seeded: 5 coins
        // and 0 diamonds.
        assertEquals(MyPcoinActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(5, me.coins);
        assertEquals(0, me.diamonds);
    }

    @Test
    public void firstChargePackMakesAnUnpaidOrderAtItsPrice() {
        State.User me = MeApp.me(server);
        // A bare AppCompatActivity hosts the dialog fragment, and setTheme gives it the app's
        // theme.
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        room.setTheme(R.style.AppTheme);
        NewUserGiftDialog pack = new NewUserGiftDialog();
        pack.show(room.getSupportFragmentManager(), "newUserGift");
        // btnRechargeBuy is read from the fragment's field, so the wait covers both its creation
        // and its being shown.
        MeApp.until(() -> pack.btnRechargeBuy != null && pack.btnRechargeBuy.isShown());
        assertTrue(MeApp.texts(pack.getDialog().getWindow().getDecorView()).contains("新人首充礼包"));
        pack.btnRechargeBuy.performClick();
        // The buy tap opens a second dialog, buyVipDialog, whose price must read 6.00.
        MeApp.until(() -> pack.buyVipDialog != null && pack.buyVipDialog.isShowing());
        assertEquals("6.00", ((TextView) pack.buyVipDialog.findViewById(R.id.tv_money)).getText().toString());
        pack.buyVipDialog.findViewById(R.id.btn_ali_pay).performClick();
        // Passes once this user has an unpaid order of price 6, matching the 6.00 shown.
        MeApp.until(() -> {
            synchronized (server.state) {
                return server.state.orders.values().stream().anyMatch(o -> o.uid == me.uid && o.price == 6 && !o.paid);
            }
        });
        // After a short pass there are still no diamonds, because the order stays unpaid.
        MeApp.pass(300);
        assertEquals(0, me.diamonds);
    }

    /**
     * Opens the income page for type 0 and returns once its withdrawCashInfo is not null, so a
     * withdraw tap acts on loaded data.
     */
    private MyGlamourTypeActivity incomePage() {
        MyGlamourTypeActivity page = MeApp.open(MyGlamourTypeActivity.class,
                MyGlamourTypeActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        MeApp.until(() -> page.withdrawCashInfo != null);
        return page;
    }

    @Test
    public void withdrawingWithoutAVerifiedIdAsksForTheIdCard() {
        State.User me = MeApp.me(server);
        synchronized (server.state) {
            // Score 3000 is the value the page must show. No verification is seeded, so the ID
            // gate applies.
            me.score = 3000;
        }
        MyGlamourTypeActivity page = incomePage();
        MeApp.until(() -> MeApp.texts(page).contains("3000"));
        // The tap must show commDialog at once, which is checked without waiting. Its fill_now
        // button starts UploadIDCardActivity.
        MeApp.click(page.getWindow().getDecorView(), "withdraw_btn");
        assertTrue(page.commDialog.isShowing());
        MeApp.tapText(page.commDialog.getWindow().getDecorView(), page.getString(R.string.fill_now));
        Intent upload = next();
        assertEquals(UploadIDCardActivity.class.getName(), upload.getComponent().getClassName());
    }

    @Test
    public void withdrawingWithoutABoundPhoneAsksToBindOne() {
        State.User me = MeApp.me(server);
        synchronized (server.state) {
            me.phone = ""; // an account signed in another way: it signs in with no phone stored
        }
        // The phone kept in the app's own preferences is emptied too, so both the server and the
        // local store hold no phone.
        UserInfoSharedPreferences.setAppInfoString(RuntimeEnvironment.getApplication(),
                UserInfoSharedPreferences.PHONE, "");
        MyGlamourTypeActivity page = incomePage();
        MeApp.click(page.getWindow().getDecorView(), "withdraw_btn");
        // The newest dialog is taken as the bind request. fill_now on it must start
        // BindPhoneActivity with isContinue true.
        Dialog ask = ShadowDialog.getLatestDialog();
        MeApp.tapText(ask.getWindow().getDecorView(), page.getString(R.string.fill_now));
        Intent bind = next();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isContinue", false));
    }

    @Test
    public void aVerifiedUserWithdrawsOnTheWithdrawPage() {
        State.User me = MeApp.me(server);
        synchronized (server.state) {
            // authStatus 2 plus a real name passes both gates, so the withdraw tap opens the web
            // page instead of a dialog.
            me.authStatus = 2;
            me.realName = "张三";
        }
        MyGlamourTypeActivity page = incomePage();
        MeApp.click(page.getWindow().getDecorView(), "withdraw_btn");
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the URL is checked, so the server's base address does not matter.
        assertTrue(web.getStringExtra("url").endsWith("/h5/withdraw/index.html"));
    }

    @Test
    public void inviteIncomeListsTheInvitedUsers() {
        State.User me = MeApp.me(server);
        State.User friend = MeApp.user(server, "13900000077", "小明");
        synchronized (server.state) {
            // Pointing invitedBy at this user's uid is what puts the friend in this user's invite
            // list.
            friend.invitedBy = me.uid;
        }
        // The page is opened with type 1 here, and invite_detail_tv on it leads to
        // InviteDetailActivity.
        MyGlamourTypeActivity page = MeApp.open(MyGlamourTypeActivity.class,
                MyGlamourTypeActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        MeApp.click(page.getWindow().getDecorView(), "invite_detail_tv");
        Intent detail = next();
        assertEquals(InviteDetailActivity.class.getName(), detail.getComponent().getClassName());
        InviteDetailActivity invites = MeApp.open(InviteDetailActivity.class, detail);
        // The detail page loads the invited users from the server. The friend's name appearing
        // proves the link.
        MeApp.until(() -> MeApp.texts(invites).contains("小明"));
    }
}
