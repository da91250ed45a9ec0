/*
 * Robolectric tests drive the chat gift panel and the voice room gift panel against the server
 * that RoomDialogHost provides. Each test opens a panel and waits with settleUntil until the gift
 * list from the server is rendered. It then taps the first shown gift cell and the send button.
 * Finally it checks the server state (the receiver's gift count and the sender's diamonds), what
 * the send listener recorded, and whether the panel is still showing. Balances and rooms are
 * written straight into server.state before the panel opens, so the panel's requests see them.
 */
package os.imlive.miyin.ui.live.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.base.LayerActivity;
import os.imlive.miyin.ui.live.Rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The gift panel, opened as a chat opens it for the other user (ChatFragmentBase.showGiftDialog),
 * and the voice room's panel for a seated user (LiveVoiceRoomFragment.showGiftDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelDialogTest extends RoomDialogHost {

    /**
     * Uses the host's shared activity; only the recharge test needs a panel on an activity of its
     * own.
     */
    private SendGiftDialog open(State.User to, List<String> sent) {
        return open(activity, to, sent);
    }

    /**
     * Builds the panel, records the name of each successfully sent gift into sent, and names the
     * receiver through a UserBase before judgeShow opens the panel for that uid.
     */
    private SendGiftDialog open(AppCompatActivity activity, State.User to, List<String> sent) {
        SendGiftDialog dialog = new SendGiftDialog(activity, false, me, 0, 0, 2, true, false, false);
        dialog.setSendGiftSuccessToListener((gift, exp) -> sent.add(gift.getName()));
        UserBase user = new UserBase();
        user.setName(to.name);
        dialog.setUserBase(user);
        dialog.setSelectUserClickEnable(8);
        dialog.judgeShow(to.uid, to.name);
        return dialog;
    }

    /**
     * Returns the colour of the centre pixel of the gift picture in the given grid cell, or 0
     * while that image is not yet a BitmapDrawable. So two cells that are both still loading
     * compare equal (0 == 0), and only two loaded, differently coloured pictures make them differ.
     */
    private static int centre(ViewGroup grid, int cell) {
        Drawable d = ((ImageView) grid.getChildAt(cell).findViewById(R.id.gift_img)).getDrawable();
        if (!(d instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void panelListsTheServersGiftsAndSendsTheChosenOne() throws Exception {
        // With 100 diamonds one send is affordable; the balance of 99 expected below shows that
        // this gift costs one diamond here.
        State.User to = otherUser("13900000002", "小鹿");
        server.state.user(me).diamonds = 100;
        List<String> sent = new ArrayList<>();
        SendGiftDialog dialog = open(to, sent);
        // The gift list arrives over the network, so the assertions must wait for the gift name to
        // be rendered.
        settleUntil(() -> texts(dialog).contains("玫瑰"));
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).contains("玫瑰"));
        // each gift cell shows the server's picture of that gift, in its own colour
        View cell = firstShown(dialog.getWindow().getDecorView(), R.id.gift_img);
        while (!(cell.getParent() instanceof AdapterView)) cell = (View) cell.getParent();
        // The loop climbed from the first gift image to the child of the AdapterView, so this
        // parent is the grid whose children are the gift cells compared below.
        ViewGroup grid = (ViewGroup) cell.getParent();
        // Waits for the pictures to load. While either cell still has no bitmap, the comparison is
        // 0 against a colour or 0 against 0, and the loop keeps idling.
        settleUntil(() -> centre(grid, 0) != centre(grid, 1));
        assertNotEquals(centre(grid, 0), centre(grid, 1));

        // Selects the first shown gift cell, then presses send; sending without a selection would
        // have no gift to send.
        Rooms.onScreen(firstShown(dialog.getWindow().getDecorView(), R.id.gift_ll)).performClick();
        Rooms.onScreen(dialog.findViewById(R.id.send_tv)).performClick();
        // The send listener fills sent only after the server accepts the gift, so this wait covers
        // the network round trip.
        settleUntil(() -> !sent.isEmpty());

        assertEquals("玫瑰", sent.get(0));
        // giftsReceived is keyed by gift id, and after exactly one send the count for id 1 is 1.
        assertEquals(Long.valueOf(1), server.state.user(to.uid).giftsReceived.get(1L));
        assertEquals(99, server.state.user(me).diamonds);
        // A successful send leaves the panel open; only the outside tap below closes it.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.outside_view).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutDiamondsTheSendIsRefusedAndThePanelCloses() throws Exception {
        // Unlike the first test, no diamonds are set for the sender, so the server refuses the
        // send.
        State.User to = otherUser("13900000003", "小羊");
        List<String> sent = new ArrayList<>();
        SendGiftDialog dialog = open(to, sent);
        settleUntil(() -> texts(dialog).contains("玫瑰"));

        Rooms.onScreen(firstShown(dialog.getWindow().getDecorView(), R.id.gift_ll)).performClick();
        Rooms.onScreen(dialog.findViewById(R.id.send_tv)).performClick();
        // The refusal closes the panel, which is what this waits for, instead of the listener
        // firing.
        settleUntil(() -> !dialog.isShowing());

        assertFalse(dialog.isShowing());
        // Neither the listener nor the server state recorded the gift.
        assertTrue(sent.isEmpty());
        assertTrue(server.state.user(to.uid).giftsReceived.isEmpty());
    }

    @Test
    public void roomPanelSendsToTheSeatedUserTheServerLists() throws Exception {
        State.User owner = otherUser("13900000004", "房主阿花");
        // The room gets a fresh id and the owner in seat 0, and it is registered in
        // server.state.rooms, so the room panel's lookup by this id finds the seated owner.
        State.Room room = new State.Room();
        room.unRoomId = server.state.nextId();
        room.owner = owner.uid;
        room.seats[0].uid = owner.uid;
        server.state.rooms.put(room.unRoomId, room);
        // Ten diamonds, so the single send below should leave 9.
        server.state.user(me).diamonds = 10;

        RoomSendGiftDialog dialog = new RoomSendGiftDialog(activity, true, me, room.unRoomId, 1, true, false, false, 1);
        dialog.setClickFrom(1);
        List<String> sent = new ArrayList<>();
        // Only sendSuccess records anything; the luck gift, activity gift and guard callbacks are
        // left empty.
        dialog.setLiveSendGiftSuccessToListener(new RoomSendGiftDialog.LiveSendGiftSuccessToListener() {
            public void sendSuccess(os.imlive.miyin.data.model.RoomGiftSend send) { sent.add("sent"); }
            public void luckGiftSuccess(os.imlive.miyin.data.model.RoomGiftSend send) { }
            public void activityGiftSendSuccess(os.imlive.miyin.data.model.RoomGiftSend send) { }
            public void openingGuard() { }
        });
        UserBase target = new UserBase();
        target.setUid(owner.uid);
        target.setName(owner.name);
        // Opens the panel aimed at the seated owner.
        dialog.judgeShow(target, room.unRoomId, false, 0, 0);
        // The wait needs both the gift list and the owner's name, since each comes from a separate
        // server answer.
        settleUntil(() -> texts(dialog).contains("玫瑰") && texts(dialog).contains("房主阿花"));
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).contains("房主阿花"));

        Rooms.onScreen(firstShown(dialog.getWindow().getDecorView(), R.id.gift_ll)).performClick();
        settle();
        Rooms.onScreen(dialog.findViewById(R.id.send_tv)).performClick();
        settleUntil(() -> !sent.isEmpty());
        assertEquals(Long.valueOf(1), server.state.user(owner.uid).giftsReceived.get(1L));
        assertEquals(9, server.state.user(me).diamonds);
    }

    @Test
    public void aRefusedGiftOpensTheRechargeDialogWithItsChargeList() throws Exception {
        // A separate activity, so that Rooms.layer can find the LayerActivity started over this
        // room; it gets the app theme like the host's activity.
        ActivityController<AppCompatActivity> room = Robolectric.buildActivity(AppCompatActivity.class).setup();
        room.get().setTheme(R.style.AppTheme);
        SendGiftDialog panel = open(room.get(), otherUser("13900000005", "小猫"), new ArrayList<>());
        settleUntil(() -> texts(panel).contains("玫瑰"));
        Rooms.onScreen(firstShown(panel.getWindow().getDecorView(), R.id.gift_ll)).performClick();
        LayerActivity.sOnLayerCreatedCallback = null; // none left unopened by an earlier test
        Rooms.onScreen(panel.findViewById(R.id.send_tv)).performClick();
        // the layer opens over the room as the host starts it, then asks the server for the charge list
        LayerActivity offer = Rooms.layer(room, R.id.recharge_rv);
        // The recharge view may not exist yet, and its adapter starts empty until the charge list
        // returns, so both must hold before the checks.
        settleUntil(() -> offer.findViewById(R.id.recharge_rv) != null
                && ((RecyclerView) offer.findViewById(R.id.recharge_rv)).getAdapter().getItemCount() > 0);
        RecyclerView charges = offer.findViewById(R.id.recharge_rv);
        assertTrue(charges.isShown());
        assertTrue("the charge list stayed empty", charges.getAdapter().getItemCount() > 0);
    }
}
