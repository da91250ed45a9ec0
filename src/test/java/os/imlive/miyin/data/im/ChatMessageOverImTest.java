package os.imlive.miyin.data.im;

import android.app.Application;

import com.lorbevia.im.api.IMService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import os.imlive.miyin.AppStart;
import os.imlive.miyin.data.Await;
import os.imlive.miyin.data.db.message.MessageDao;
import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.data.model.event.ChatMessageEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * IMClient.init asks the stand-in server for the broker address, connects with Paho, the app and
 * chat topics are subscribed, and a greeting another user sends through the server reaches the app's
 * parser and comes out as the ChatMessageEvent the message screens receive.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageOverImTest {

    public static class Inbox {
        final List<ChatMessageEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(ChatMessageEvent event) {
            events.add(event);
        }
    }

    private final Inbox inbox = new Inbox();
    private StandInServer server;

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(inbox);
        IMClient.quit();
        server.stop();
    }

    @Test
    public void greetingFromAnotherUserReachesTheChatParser() throws Exception {
        server = AppStart.startServer();
        Application app = RuntimeEnvironment.getApplication();
        AppStart.Driver.bindServices(app);      // Paho's MqttService, as Android binds it
        AppStart.Driver.acceptAgreement(app);   // init(): IMTask hands IMService the app's message handler
        AppStart.Driver.signIn(app);            // the user and the IM login the server issued
        long me = UserManager.getInstance().getMyUid();
        State.User other;
        String otherToken;
        synchronized (server.state) {
            other = server.state.newUser("13800000002");
            other.name = "对面";
            otherToken = server.state.newToken(other);
        }

        EventBus.getDefault().register(inbox);
        IMClient.quit();    // an IM session an earlier test of this JVM left open ends, as at log-out
        IMClient.init(app); // as MainActivity.initVariables
        assertTrue("not connected to the broker the server named", Await.until(() ->
                IMService.getInstance().isServiceReady() && IMService.getInstance().manager.mqttClient.isConnected()));
        // as MainActivity does once connected
        TopicSubscriber.subAppTopic();
        TopicSubscriber.subChatTopic();
        assertTrue("topics not subscribed", Await.until(() ->
                IMService.getInstance().manager.currentActiveSubscriptions.size() >= 3));

        // the other user greets me through the server (a free pickup)
        String body = "{\"uid\":" + other.uid + ",\"token\":\"" + otherToken + "\",\"params\":{\"tid\":" + me + "}}";
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/pr/pickup/pay")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute()) {
            assertTrue(r.body().string().contains("S_OK"));
        }

        assertTrue("no chat event from the parser", Await.until(() -> !inbox.events.isEmpty()));
        ChatMessageEvent event = inbox.events.get(0);
        assertEquals(ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT, event.type);
        assertEquals(other.uid, event.yoyoChatMsg.getUid());
        assertEquals("你好，很高兴认识你", event.yoyoChatMsg.getContent());
        assertTrue("not stored", MessageDao.isExistMessage(event.yoyoChatMsg.getMsgId()));
    }
}
