package os.imlive.miyin.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.R;
import os.imlive.miyin.data.db.message.MessageDao;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.home.Screens;
import os.imlive.miyin.ui.msg.activity.ChatNewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A conversation of the Messages tab opens the private chat; a message sent there reaches the other user and is stored. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.signedIn();
    }

    @After
    public void tearDown() {
        Screens.close(server);
    }

    @Test
    public void privateMessageIsSentAndStored() throws Exception {
        State.User friend = Screens.user(server, "13900000083", "老同学");
        synchronized (server.state) {
            Screens.me(server).follows.add(friend.uid);
        }
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_msg).performClick();
        Screens.pass(3000);
        Screens.receiveText(server, friend, "周末有空吗");
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "周末有空吗")));

        Screens.tapInFirstRow(main, R.id.msg_rv_msg, R.id.content_ll);
        Activity chat = Screens.openStarted(main);
        assertEquals(ChatNewActivity.class, chat.getClass());

        ((EditText) chat.findViewById(R.id.message_et)).setText("有空，一起吃饭");
        chat.findViewById(R.id.btn_send_msg).performClick();
        long me = Screens.me(server).uid;
        boolean delivered = Screens.waitFor(() -> {
            synchronized (server.state) {
                for (State.ChatMessage m : server.state.messages) {
                    if (m.from == me && m.to == friend.uid && m.payload.toString().contains("有空，一起吃饭")) return true;
                }
            }
            return false;
        });
        assertTrue("the server handed on no message", delivered);
        assertTrue(Screens.waitFor(() -> Screens.shows(chat, "有空，一起吃饭")));
        boolean stored = false;
        for (os.imlive.miyin.data.model.YoYoChatMsg m : MessageDao.getMessagePageByUid(friend.uid, 0)) {
            if ("有空，一起吃饭".equals(m.getContent())) stored = true;
        }
        assertTrue("not in the local message store", stored);
        boolean history = Screens.waitFor(() -> Screens.shows(chat, "周末有空吗"));
        assertTrue("the received message is not in the chat: " + Screens.texts(chat), history);
    }
}
