/*
 * Feeds raw JSON strings to CustomMessageHandler.receiveMessage and records what reaches
 * subscribers on the default EventBus. Screen is registered before each test and unregistered
 * after. It keeps every PayloadWrapper, KickEvent, SystemBroadcastEvent and ChatMessageEvent it
 * receives, in arrival order, and of() filters them by type. The chat tests first set the
 * signed-in user through UserManager, because the outcome depends on whether the sender is that
 * user. The last test also sets FloatingApplication's isChat and chatUid to mark one chat as open.
 */
package os.imlive.miyin.data.im;

import com.lorbevia.im.api.events.biz.InstantMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveChat;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.event.ChatMessageEvent;
import os.imlive.miyin.data.model.event.KickEvent;
import os.imlive.miyin.data.model.event.SystemBroadcastEvent;
import os.imlive.miyin.data.model.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An inbound {action, data} message becomes the event the screens receive: a live-room chat line
 * comes out as its PayloadWrapper with the text to show, a kick as a KickEvent, and an action the
 * app does not know is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class ImPayloadParsingTest {

    /**
     * A CopyOnWriteArrayList lets events be added on whatever thread the bus delivers them while
     * the test reads the list.
     */
    public static class Screen {
        final List<Object> events = new CopyOnWriteArrayList<>();

        <T> List<T> of(Class<T> type) {
            // Returns the recorded events that are instances of type, in arrival order; empty when
            // none match.
            List<T> out = new java.util.ArrayList<>();
            for (Object e : events) if (type.isInstance(e)) out.add(type.cast(e));
            return out;
        }

        /**
         * EventBus picks handlers by the posted object's class, so only these four event types are
         * recorded.
         */
        @Subscribe
        public void on(PayloadWrapper wrapper) {
            events.add(wrapper);
        }

        @Subscribe
        public void on(KickEvent kick) {
            events.add(kick);
        }

        @Subscribe
        public void on(SystemBroadcastEvent broadcast) {
            events.add(broadcast);
        }

        @Subscribe
        public void on(ChatMessageEvent chat) {
            events.add(chat);
        }
    }

    /**
     * JUnit makes a new test object for each test, so each test gets a fresh Screen with no events
     * left from earlier ones.
     */
    private final Screen screen = new Screen();
    private final CustomMessageHandler handler = new CustomMessageHandler();

    @Before
    public void register() {
        // Registered on the default bus, where the handler's events are read.
        EventBus.getDefault().register(screen);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(screen);
    }

    @Test
    public void liveChatBecomesItsWrapperWithTheLineToShow() {
        // The text holds '<b>' to check escaping: the payload keeps it as sent, while the shown
        // line has it as &lt;b&gt;.
        handler.receiveMessage(new InstantMessage("{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"LIVE_CHAT\",\"msgId\":9,\"liveUid\":5,"
                + "\"payload\":{\"user\":{\"uid\":7,\"name\":\"Ann\"},\"text\":\"hi <b>\"}}}"));

        // Exactly one event: the chat line yields its wrapper and nothing else.
        assertEquals(1, screen.events.size());
        PayloadWrapper<?> wrapper = (PayloadWrapper<?>) screen.events.get(0);
        assertEquals(5, wrapper.getLiveUid());
        assertEquals("hi <b>", ((LiveChat) wrapper.getPayload()).getText());
        // The shown line must contain the sender's name and end with the escaped text.
        assertTrue(wrapper.getContentShow(), wrapper.getContentShow().contains("Ann"));
        assertTrue(wrapper.getContentShow(), wrapper.getContentShow().endsWith("hi &lt;b&gt;"));
    }

    @Test
    public void aPkInviteCarriesItsKillMomentAnimation() {
        handler.receiveMessage(new InstantMessage("{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"LIVE_PK_INVITED\",\"msgId\":10,\"liveUid\":5,"
                + "\"payload\":{\"pkId\":3,\"text\":\"PK\",\"killMomentAnimation\":\"kill.svga\"}}}"));

        // The first event is cast straight to the invite payload, so any other payload class fails
        // the test with a ClassCastException.
        LivePKInvite invite = (LivePKInvite) ((PayloadWrapper<?>) screen.events.get(0)).getPayload();
        assertEquals("kill.svga", invite.getKillMomentAnimation());
    }

    @Test
    public void kickAndUnknownActions() {
        // A message with a clientId and no action must become the kick; the second names an action
        // the handler does not know and must add nothing.
        handler.receiveMessage(new InstantMessage("{\"clientId\":\"android_7_ab\"}"));
        handler.receiveMessage(new InstantMessage("{\"action\":\"NO_SUCH_ACTION\",\"data\":{\"payloadType\":\"LIVE_CHAT\"}}"));

        assertEquals(1, screen.events.size());
        assertEquals("android_7_ab", ((KickEvent) screen.events.get(0)).getClientId());
    }

    @Test
    public void aGreetingIsAnnouncedOnlyWhenSomeoneElseSentIt() {
        User me = new User();
        me.setUid(7);
        UserManager.getInstance().setUser(me);
        // The placeholders are msgId, fromUid and the user's uid.
        String greet = "{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"USER_GREET\",\"msgId\":%d,\"msgType\":\"USER_GREET\",\"fromUid\":%d,"
                + "\"user\":{\"uid\":%d,\"name\":\"Bob\"},\"payload\":{\"type\":\"TEXT\",\"text\":\"hi\"}}}";

        // Sent from uid 7, the signed-in user, so no broadcast may follow.
        handler.receiveMessage(new InstantMessage(String.format(greet, 21, 7, 7)));
        assertTrue("my own greeting came back to me", screen.of(SystemBroadcastEvent.class).isEmpty());

        // msgId 22 from uid 5 must yield one SYSTEM_USER_GREET broadcast.
        handler.receiveMessage(new InstantMessage(String.format(greet, 22, 5, 5)));
        assertEquals(1, screen.of(SystemBroadcastEvent.class).size());
        SystemBroadcastEvent event = screen.of(SystemBroadcastEvent.class).get(0);
        assertEquals(SystemBroadcastEvent.SYSTEM_USER_GREET, event.type);
        assertEquals("hi", event.getChatGreet().getText());
        assertEquals("Bob", event.getChatGreet().getFromUser().getName());
    }

    @Test
    public void aChatLineIsAnnouncedOnceAndInsideTheChatOnlyWhenThatChatIsOpen() {
        User me = new User();
        me.setUid(7);
        UserManager.getInstance().setUser(me);
        String text = "{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"USER_TEXT\",\"msgId\":%d,\"msgType\":\"USER_TEXT\",\"fromUid\":5,"
                + "\"time\":%d,\"user\":{\"uid\":5,\"name\":\"Bob\"},\"payload\":{\"text\":\"hello\"}}}";
        // One timestamp for all three messages, so they differ only by msgId.
        long now = System.currentTimeMillis();

        // msgId 31 sent twice: the count of 1 shows the second copy is dropped.
        handler.receiveMessage(new InstantMessage(String.format(text, 31, now)));
        handler.receiveMessage(new InstantMessage(String.format(text, 31, now)));
        assertEquals("a repeated message is announced again", 1, screen.events.size());
        assertEquals(ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT, ((ChatMessageEvent) screen.events.get(0)).type);

        // With isChat true and chatUid equal to the sender, 5, message 32 counts as inside the
        // open chat and is the second event recorded.
        FloatingApplication.getInstance().isChat = true;
        FloatingApplication.getInstance().chatUid = 5;
        handler.receiveMessage(new InstantMessage(String.format(text, 32, now)));
        assertEquals(ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT, ((ChatMessageEvent) screen.events.get(1)).type);
    }
}
