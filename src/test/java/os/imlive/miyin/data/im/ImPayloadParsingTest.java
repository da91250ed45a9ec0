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

import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveChat;
import os.imlive.miyin.data.model.event.KickEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An inbound {action, data} message becomes the event the screens receive: a live-room chat line
 * comes out as its PayloadWrapper with the text to show, a kick as a KickEvent, and an action the
 * app does not know is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class ImPayloadParsingTest {

    public static class Screen {
        final List<Object> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(PayloadWrapper wrapper) {
            events.add(wrapper);
        }

        @Subscribe
        public void on(KickEvent kick) {
            events.add(kick);
        }
    }

    private final Screen screen = new Screen();
    private final CustomMessageHandler handler = new CustomMessageHandler();

    @Before
    public void register() {
        EventBus.getDefault().register(screen);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(screen);
    }

    @Test
    public void liveChatBecomesItsWrapperWithTheLineToShow() {
        handler.receiveMessage(new InstantMessage("{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"LIVE_CHAT\",\"msgId\":9,\"liveUid\":5,"
                + "\"payload\":{\"user\":{\"uid\":7,\"name\":\"Ann\"},\"text\":\"hi <b>\"}}}"));

        assertEquals(1, screen.events.size());
        PayloadWrapper<?> wrapper = (PayloadWrapper<?>) screen.events.get(0);
        assertEquals(5, wrapper.getLiveUid());
        assertEquals("hi <b>", ((LiveChat) wrapper.getPayload()).getText());
        assertTrue(wrapper.getContentShow(), wrapper.getContentShow().contains("Ann"));
        assertTrue(wrapper.getContentShow(), wrapper.getContentShow().endsWith("hi &lt;b&gt;"));
    }

    @Test
    public void kickAndUnknownActions() {
        handler.receiveMessage(new InstantMessage("{\"clientId\":\"android_7_ab\"}"));
        handler.receiveMessage(new InstantMessage("{\"action\":\"NO_SUCH_ACTION\",\"data\":{\"payloadType\":\"LIVE_CHAT\"}}"));

        assertEquals(1, screen.events.size());
        assertEquals("android_7_ab", ((KickEvent) screen.events.get(0)).getClientId());
    }
}
