package os.imlive.miyin.ui.msg;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.AppScreen;
import os.imlive.miyin.R;
import os.imlive.miyin.data.db.message.MessageDao;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.home.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Messages tab's menu (a popup window): clearing all messages, once confirmed, empties the list and the store. */
@RunWith(RobolectricTestRunner.class)
public class MessagesMenuTest extends Screens.SignedIn {

    @Test
    public void clearAllFromTheMenuEmptiesTheMessages() throws Exception {
        State.User friend = Screens.user(server, "13900000085", "老邻居");
        synchronized (server.state) {
            Screens.me(server).follows.add(friend.uid);
        }
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_msg).performClick();
        String topic = "popo/chat/recv/" + Screens.me(server).uid;
        assertTrue("IM never subscribed " + topic, Screens.waitFor(() -> server.im.subscriptions().contains(topic)));
        Screens.receiveText(server, friend, "明天见");
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, "明天见")));

        AppScreen.tap(main, "acivClear");
        AppScreen.tap(main, "清空消息");
        Screens.pass(300);
        AppScreen.tap(main, main.getString(R.string.optimize_all_clear_sure));
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> !Screens.shows(main, "明天见")));
        assertTrue(Screens.waitFor(() -> MessageDao.getMessagePageByUid(friend.uid, 0).isEmpty()));
    }
}
