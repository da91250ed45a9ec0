/*
 * Exercises messaging against the test server's IM broker and state: the Messages tab, the full
 * and half-height chats, system notices, background notifications, a long quiet spell, and
 * clearing all messages. messagesTab() opens MainActivity on the Messages tab and waits for the IM
 * subscription on popo/chat/recv/ followed by the user's uid. The notification test builds its own
 * screen and waits for the same topic. Messages arrive through Screens.receiveText or
 * receiveOfficial. Sent ones are checked both in server.state.messages and in the local MessageDao
 * store. Screens.waitFor returns whether its condition came true, so each result is asserted with
 * a message showing what the screen held.
 */
package os.imlive.miyin.ui.msg;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;
import os.imlive.miyin.data.model.IMState;
import os.imlive.miyin.data.model.manager.IMStateLiveData;
import os.imlive.miyin.AppScreen;
import os.imlive.miyin.R;
import os.imlive.miyin.data.db.message.MessageDao;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.home.Screens;
import os.imlive.miyin.ui.msg.activity.ChatNewActivity;
import os.imlive.miyin.ui.msg.activity.ChatSystemActivity;
import os.imlive.miyin.ui.msg.fragment.ChatFragmentHalf;
import os.imlive.miyin.ui.msg.fragment.MsgFragmentHalf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: a received message is listed on the Messages tab under its sender, the conversation opens the private chat,
 * whose send button wakes once text is typed and whose message reaches the other user and is stored; a system notice opens its screen;
 * IM stays connected through quiet, and the tab's menu clears all messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends Screens.SignedIn {

    /** Opens the Messages tab and waits until IM listens on the user's chat topic (MainActivity subscribes once connected). */
    private MainActivity messagesTab() {
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_msg).performClick();
        // The uid comes from the server's record of the signed-in user, so the topic matches the
        // one the app subscribes to.
        String topic = "popo/chat/recv/" + Screens.me(server).uid;
        assertTrue("IM never subscribed " + topic, Screens.waitFor(() -> server.im.subscriptions().contains(topic)));
        return main;
    }

    @Test
    public void privateMessageIsSentAndStored() throws Exception {
        State.User friend = Screens.user(server, "13900000083", "老同学");
        synchronized (server.state) {
            Screens.me(server).follows.add(friend.uid);
        }
        MainActivity main = messagesTab();
        Screens.receiveText(server, friend, "周末有空吗");
        boolean listed = Screens.waitFor(() -> Screens.shows(main, "老同学") && Screens.shows(main, "周末有空吗"));
        // On failure, the message shows the screen's lists and texts, so what was listed instead
        // is visible.
        assertTrue(Screens.lists(main.getWindow().getDecorView()) + Screens.texts(main), listed);

        // Taps content_ll in the first row of msg_rv_msg. Screens.openStarted then opens whatever
        // activity that tap started.
        Screens.tapInFirstRow(main, R.id.msg_rv_msg, R.id.content_ll);
        Activity chat = Screens.openStarted(main);
        assertEquals(ChatNewActivity.class, chat.getClass());

        // The send button must start disabled and enable once text is set. Each assertion message
        // names the failure it reports.
        assertFalse("send is offered with nothing typed", chat.findViewById(R.id.btn_send_msg).isEnabled());
        ((EditText) chat.findViewById(R.id.message_et)).setText("有空，一起吃饭");
        assertTrue("send stays off after typing", chat.findViewById(R.id.btn_send_msg).isEnabled());
        chat.findViewById(R.id.btn_send_msg).performClick();
        long me = Screens.me(server).uid;
        // Delivery is checked on the server: a message from this user to the friend whose payload
        // contains the typed text.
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
        // Storage is checked locally: page 0 of the messages kept for the friend's uid must hold
        // one with the typed content.
        boolean stored = Screens.waitFor(() -> {
            for (os.imlive.miyin.data.model.YoYoChatMsg m : MessageDao.getMessagePageByUid(friend.uid, 0)) {
                if ("有空，一起吃饭".equals(m.getContent())) return true;
            }
            return false;
        });
        assertTrue("not in the local message store", stored);
        // The message received before the chat opened must also be in its history.
        boolean history = Screens.waitFor(() -> Screens.shows(chat, "周末有空吗"));
        assertTrue("the received message is not in the chat: " + Screens.texts(chat), history);
    }

    /** A room's half-height messages panel (MsgFragmentHalf, as LiveVoiceRoomFragment.showChatMsgDialog shows it) opens the half chat. */
    @Test
    public void halfChatFromTheRoomsMessagesPanelSendsOnlyTypedText() {
        State.User friend = Screens.user(server, "13900000084", "小圆");
        synchronized (server.state) {
            Screens.me(server).follows.add(friend.uid);
        }
        MainActivity main = messagesTab();
        Screens.receiveText(server, friend, "在直播间吗");
        // newInstance(true) builds the panel, which is shown as a dialog fragment over the main
        // screen.
        MsgFragmentHalf panel = MsgFragmentHalf.newInstance(true);
        panel.show(main.getSupportFragmentManager(), "msgFragmentHalf");
        Screens.pass(300);
        // The list is looked up in the panel's own view, because the main screen's Messages tab
        // also holds an msg_rv_msg.
        androidx.recyclerview.widget.RecyclerView list = panel.requireView().findViewById(R.id.msg_rv_msg);
        assertTrue("the panel lists no conversation", Screens.waitFor(() -> Screens.shows(list, "在直播间吗")));
        // Tapping the first row must open ChatFragmentHalf as a child fragment of the panel, under
        // the tag chatFragmentHalf, rather than as a new activity.
        list.getChildAt(0).findViewById(R.id.content_ll).performClick();
        Screens.pass(300);

        ChatFragmentHalf chat = (ChatFragmentHalf) panel.getChildFragmentManager().findFragmentByTag("chatFragmentHalf");
        assertNotNull("the half chat did not open", chat);
        android.view.View send = chat.requireView().findViewById(R.id.btn_send_msg);
        assertFalse("send is offered with nothing typed", send.isEnabled());
        ((EditText) chat.requireView().findViewById(R.id.message_et)).setText("在的");
        assertTrue("send stays off after typing", send.isEnabled());
        send.performClick();
        long me = Screens.me(server).uid;
        // Only the server side of delivery is checked for the half chat.
        boolean delivered = Screens.waitFor(() -> {
            synchronized (server.state) {
                for (State.ChatMessage m : server.state.messages) {
                    if (m.from == me && m.to == friend.uid && m.payload.toString().contains("在的")) return true;
                }
            }
            return false;
        });
        assertTrue("the server handed on no message", delivered);
    }

    @Test
    public void systemNoticeOpensFromTheMessagesTab() throws Exception {
        MainActivity main = messagesTab();
        // An official notice is pushed with a title and a text, and the tab's row must show the
        // text.
        Screens.receiveOfficial(server, "系统通知", "您的认证已通过");
        boolean listed = Screens.waitFor(() -> Screens.shows(main, "您的认证已通过"));
        assertTrue(Screens.texts(main).toString(), listed);

        Screens.tapInFirstRow(main, R.id.msg_rv_msg, R.id.content_ll);
        // The tap must open ChatSystemActivity, which must show the same text.
        Activity system = Screens.openStarted(main);
        assertEquals(ChatSystemActivity.class, system.getClass());
        boolean shown = Screens.waitFor(() -> Screens.shows(system, "您的认证已通过"));
        assertTrue(Screens.texts(system).toString(), shown);
    }

    @Test
    public void aPrivateMessageInTheBackgroundPostsItsNotificationWhoseTapOpensMessages() throws Exception {
        State.User friend = Screens.user(server, "13900000084", "夜猫子");
        synchronized (server.state) {
            friend.head = server.baseUrl() + "/files/head/female-2.png";
        }
        // Built with a controller so the test can pause, stop, send a new Intent to and destroy
        // this same screen. The finally block destroys it even when an assertion fails.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        try {
            assertTrue(Screens.waitFor(() -> server.im.subscriptions().contains("popo/chat/recv/" + Screens.me(server).uid)));
            main.pause().stop(); // the user leaves the app; IM stays connected in its service

            Screens.receiveText(server, friend, "睡了吗");
            ShadowNotificationManager notifications = shadowOf((NotificationManager)
                    RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
            // The notification is looked up by the friend's uid cast to int, which is the id it
            // must be posted under.
            assertTrue("no notification was posted", Screens.waitFor(() -> notifications.getNotification((int) friend.uid) != null));

            // its tap starts PushActivity in the running task (clearing nothing), which brings the running main screen to the Messages tab
            notifications.getNotification((int) friend.uid).contentIntent.send();
            // Sending the contentIntent records a started activity. That Intent must set neither
            // FLAG_ACTIVITY_CLEAR_TASK nor FLAG_ACTIVITY_TASK_ON_HOME.
            Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("the tap clears the running task", 0, tap.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
            // PushActivity, set up with the tapped Intent, must in turn start MainActivity.
            Robolectric.buildActivity(os.imlive.miyin.ui.PushActivity.class, tap).setup();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // one main screen: Android hands the intent to the running one (its launch mode), as onNewIntent expects
            assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(next.getComponent(), 0).launchMode);
            // The controller hands the Intent to the existing instance, which must then be on
            // TAB_MSG.
            main.newIntent(next).start().resume();
            assertEquals(MainActivity.TAB_MSG, main.get().mPagerVpr.getCurrentItem());
        } finally {
            main.destroy();
        }
    }

    /**
     * IM stays connected past its keep-alive (Paho pings the broker on AlarmManager): over minutes of quiet the app's
     * IM state never turns to failed, and a message sent at the end arrives.
     */
    @Test
    public void imStaysConnectedThroughMinutesOfQuiet() throws Exception {
        State.User friend = Screens.user(server, "13900000084", "老朋友");
        synchronized (server.state) {
            Screens.me(server).follows.add(friend.uid);
        }
        MainActivity main = messagesTab();

        List<IMState> states = new ArrayList<>();
        // Records every IM state posted. observeForever needs no lifecycle owner, so the observer
        // keeps recording through the whole wait.
        IMStateLiveData.getInstance().observeForever(states::add);
        // Passes 200_000 ms, over three minutes, and fails if CONNECT_FAIL was posted at any
        // point.
        Screens.pass(200_000);
        assertFalse("the app lost IM: " + states, states.contains(IMState.CONNECT_FAIL));
        // A message sent after the quiet spell must still reach the tab, which proves the
        // connection still carries traffic.
        Screens.receiveText(server, friend, "还在线吗");
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, "还在线吗")));
    }

    /** The Messages tab's menu (a popup window): clearing all messages, once confirmed, empties the list and the store. */
    @Test
    public void clearAllFromTheMenuEmptiesTheMessages() throws Exception {
        State.User friend = Screens.user(server, "13900000085", "老邻居");
        synchronized (server.state) {
            Screens.me(server).follows.add(friend.uid);
        }
        MainActivity main = messagesTab();
        Screens.receiveText(server, friend, "明天见");
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, "明天见")));

        // acivClear opens the popup menu. Its 清空消息 item asks for confirmation, which is answered
        // with the optimize_all_clear_sure text.
        AppScreen.tap(main, "acivClear");
        AppScreen.tap(main, "清空消息");
        // A short pass lets the confirmation appear before its button is tapped.
        Screens.pass(300);
        AppScreen.tap(main, main.getString(R.string.optimize_all_clear_sure));
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> !Screens.shows(main, "明天见")));
        // The friend's page 0 in the local store must also become empty, not only the list on
        // screen.
        assertTrue(Screens.waitFor(() -> MessageDao.getMessagePageByUid(friend.uid, 0).isEmpty()));
    }
}
