/*
 * Robolectric tests of spending and exchanging in the gift panel and the props screen. They use
 * the activity, signed-in user, server and wait helpers of RoomDialogHost. Each test seeds
 * server.state under its lock, drives the real dialogs or screens until the server reacts, then
 * checks the user records in the same state: bag counts, gifts received, diamonds, score and the
 * car worn.
 */
package os.imlive.miyin.ui.money;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.live.dialog.ExchangeListDialog;
import os.imlive.miyin.ui.live.dialog.OpenVipDialog;
import os.imlive.miyin.ui.live.dialog.RoomDialogHost;
import os.imlive.miyin.ui.live.dialog.SendGiftDialog;
import os.imlive.miyin.ui.me.MeApp;
import os.imlive.miyin.ui.me.info.activity.MyPropsActivity;
import os.imlive.miyin.ui.me.info.activity.VipActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The props economy: a backpack gift sent from the gift panel, the panel's income exchange, a VIP-only gift, buying a car (mount). */
@RunWith(RobolectricTestRunner.class)
public class PropsEconomyTest extends RoomDialogHost {

    /**
     * The panel is built with fixed constructor arguments, aimed at the given user, and every gift
     * it reports as sent has its name added to the caller's list, which the tests then wait on.
     */
    private SendGiftDialog panel(State.User to, List<String> sent) {
        SendGiftDialog dialog = new SendGiftDialog(activity, false, me, 0, 0, 2, true, false, false);
        dialog.setSendGiftSuccessToListener((gift, exp) -> sent.add(gift.getName()));
        UserBase user = new UserBase();
        user.setName(to.name);
        dialog.setUserBase(user);
        dialog.setSelectUserClickEnable(8);
        dialog.judgeShow(to.uid, to.name);
        return dialog;
    }

    @Test
    public void backpackGiftIsSentFreeFromTheBag() throws Exception {
        State.User to = otherUser("13900000021", "小鹿");
        // The state is written while holding its monitor, so the write cannot interleave with
        // other code that synchronizes on server.state.
        synchronized (server.state) {
            // The bag maps gift id 2 to a count of 3.
            server.state.user(me).bag.put(2L, 3L);
        }
        List<String> sent = new ArrayList<>();
        SendGiftDialog dialog = panel(to, sent);
        // The gift list has to load before the backpack tab is opened.
        settleUntil(() -> texts(dialog).contains("玫瑰"));

        dialog.findViewById(R.id.rly_knapsack).performClick();
        settleUntil(() -> texts(dialog).contains("棒棒糖"));
        os.imlive.miyin.ui.live.Rooms.onScreen(dialog.findViewById(R.id.send_tv)).performClick();
        settleUntil(() -> !sent.isEmpty());

        assertEquals("棒棒糖", sent.get(0));
        // Sending one from the bag takes the count from 3 to 2, gives the receiver one of gift 2
        // and leaves the sender's diamonds at 0.
        assertEquals(Long.valueOf(2), server.state.user(me).bag.get(2L));
        assertEquals(Long.valueOf(1), server.state.user(to.uid).giftsReceived.get(2L));
        assertEquals(0, server.state.user(me).diamonds);
    }

    @Test
    public void panelExchangesIncomeForDiamonds() throws Exception {
        State.User self = server.state.user(me);
        synchronized (server.state) {
            // Starting with 300 score, the first exchange item is expected to leave 200 score and
            // 100 diamonds.
            self.score = 300;
        }
        SendGiftDialog dialog = panel(otherUser("13900000022", "小羊"), new ArrayList<>());
        settleUntil(() -> texts(dialog).contains("玫瑰"));
        dialog.findViewById(R.id.gift_exchange_img).performClick();
        settle();
        // The exchange list is a dialog fragment, found by its tag on the host activity.
        ExchangeListDialog exchange = (ExchangeListDialog) activity.getSupportFragmentManager().findFragmentByTag("exchangeListDialog");
        RecyclerView items = exchange.getDialog().findViewById(R.id.rv_exchange);
        settleUntil(() -> items.getChildCount() > 0);
        items.getChildAt(0).performClick();
        settleUntil(() -> self.diamonds == 100);
        assertEquals(200, self.score);
        // The account line is formatted from exchange_account with the new score, 200, and
        // diamonds, 100, as longs, and it updates only after the server replies.
        settleUntil(() -> texts(exchange.getDialog()).contains(activity.getString(R.string.exchange_account, 200L, 100L)));
        assertTrue(texts(exchange.getDialog()).contains(activity.getString(R.string.exchange_account, 200L, 100L)));
    }

    @Test
    public void vipOnlyGiftOffersTheVipPage() throws Exception {
        synchronized (server.state) {
            // Gift 1 now needs VIP level 1, and the 100 diamonds rule out cost as the reason the
            // send is refused.
            server.state.gifts.get(1L).vipLevel = 1;
            server.state.user(me).diamonds = 100;
        }
        State.User to = otherUser("13900000023", "小兔");
        SendGiftDialog dialog = panel(to, new ArrayList<>());
        settleUntil(() -> texts(dialog).contains("玫瑰"));
        // firstShown returns the first visible gift cell, which selects that gift for the send.
        firstShown(dialog.getWindow().getDecorView(), R.id.gift_ll).performClick();
        os.imlive.miyin.ui.live.Rooms.onScreen(dialog.findViewById(R.id.send_tv)).performClick();
        settleUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.open_vip_tv).performClick();
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The refused send charges nothing and delivers nothing.
        assertEquals(100, server.state.user(me).diamonds);
        assertTrue(server.state.user(to.uid).giftsReceived.isEmpty());

        VipActivity page = MeApp.open(VipActivity.class, vip);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("/h5/vip"));
    }

    @Test
    public void buyingACarTakesItsPriceAndWearsIt() {
        State.User buyer = server.state.user(me);
        synchronized (server.state) {
            // With 1500 diamonds and 500 left after the purchase, the car costs 1000.
            buyer.diamonds = 1500;
        }
        MyPropsActivity props = MeApp.open(MyPropsActivity.class, new Intent());
        // Index 1 of fragmentList is the fragment holding the car lists.
        View cars = props.fragmentList.get(1).getView();
        RecyclerView onSale = cars.findViewById(R.id.rv_none);
        MeApp.until(() -> onSale.getChildCount() > 0 && MeApp.texts(onSale).contains("小跑车"));
        onSale.getChildAt(0).performClick();
        TextView button = cars.findViewById(R.id.tv_bt);
        // The action button shows and gets its label only after an item on sale is selected.
        MeApp.until(() -> button.getVisibility() == View.VISIBLE && "参与活动".contentEquals(button.getText()));
        button.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        MeApp.tapText(confirm.getWindow().getDecorView(), props.getString(R.string.sure_purchase));
        // Confirming buys the car and makes the buyer wear car id 101.
        MeApp.until(() -> buyer.carWorn == 101);
        assertEquals(500, buyer.diamonds);
        // The owned list refreshes after the purchase and must then include the car.
        MeApp.until(() -> {
            RecyclerView owned = cars.findViewById(R.id.rv_collection);
            return owned.getChildCount() > 0 && MeApp.texts(owned).contains("小跑车");
        });
    }
}
