package os.imlive.miyin.ui.live.dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The gift panel, opened as a chat opens it for the other user (ChatFragmentBase.showGiftDialog). */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelDialogTest extends RoomDialogHost {

    private SendGiftDialog open(State.User to, List<String> sent) {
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
    public void panelListsTheServersGiftsAndSendsTheChosenOne() throws Exception {
        State.User to = otherUser("13900000002", "小鹿");
        server.state.user(me).diamonds = 100;
        List<String> sent = new ArrayList<>();
        SendGiftDialog dialog = open(to, sent);
        settleUntil(() -> texts(dialog).contains("玫瑰"));
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).contains("玫瑰"));

        firstShown(dialog.getWindow().getDecorView(), R.id.gift_ll).performClick();
        dialog.findViewById(R.id.send_tv).performClick();
        settleUntil(() -> !sent.isEmpty());

        assertEquals("玫瑰", sent.get(0));
        assertEquals(Long.valueOf(1), server.state.user(to.uid).giftsReceived.get(1L));
        assertEquals(99, server.state.user(me).diamonds);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.outside_view).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutDiamondsTheSendIsRefusedAndThePanelCloses() throws Exception {
        State.User to = otherUser("13900000003", "小羊");
        List<String> sent = new ArrayList<>();
        SendGiftDialog dialog = open(to, sent);
        settleUntil(() -> texts(dialog).contains("玫瑰"));

        firstShown(dialog.getWindow().getDecorView(), R.id.gift_ll).performClick();
        dialog.findViewById(R.id.send_tv).performClick();
        settleUntil(() -> !dialog.isShowing());

        assertFalse(dialog.isShowing());
        assertTrue(sent.isEmpty());
        assertTrue(server.state.user(to.uid).giftsReceived.isEmpty());
    }
}
