package os.imlive.miyin.data.im;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.lorbevia.im.api.IMService;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import os.imlive.miyin.data.model.IMSettings;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.event.ChatMessageEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.IMSettingsRepo;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.task.IMTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        State.User me;
        State.User other;
        String myToken;
        String otherToken;
        synchronized (server.state) {
            me = server.state.newUser("13800000001");
            myToken = server.state.newToken(me);
            other = server.state.newUser("13800000002");
            other.name = "对面";
            otherToken = server.state.newToken(other);
        }

        // what sign-in leaves behind: the user and the IM login the server issued
        User user = new User();
        user.setUid(me.uid);
        user.setToken(myToken);
        UserManager.getInstance().setUser(user);
        IMSettings settings = new IMSettings();
        settings.setUsername(me.im.username);
        settings.setPwd(me.im.pwd);
        settings.setClientId(me.im.clientId);
        new IMSettingsRepo().save(settings);

        // the host runs Paho's service in process
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));

        EventBus.getDefault().register(inbox);
        new IMTask().run();
        IMClient.init(app);
        assertTrue("not connected to the broker the server named", Await.until(() ->
                IMService.getInstance().isServiceReady() && IMService.getInstance().manager.mqttClient.isConnected()));

        // as MainActivity does once connected
        TopicSubscriber.subAppTopic();
        TopicSubscriber.subChatTopic();
        assertTrue("topics not subscribed", Await.until(() ->
                IMService.getInstance().manager.currentActiveSubscriptions.size() >= 3));

        // the other user greets me through the server (a free pickup)
        String body = "{\"uid\":" + other.uid + ",\"token\":\"" + otherToken + "\",\"params\":{\"tid\":" + me.uid + "}}";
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
