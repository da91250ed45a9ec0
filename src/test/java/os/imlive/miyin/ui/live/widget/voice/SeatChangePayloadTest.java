/*
 * Drives the voice room's seat view from IM seat-list messages. Each JSON change goes through the
 * app's message parser and into the shared linker manager, and the main looper is then idled so
 * the redraw lands before the test reads a seat's name label. Setup starts the server and accepts
 * the agreement before the room activity is created. Teardown destroys the seat view before
 * stopping the server.
 */
package os.imlive.miyin.ui.live.widget.voice;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.parser.LiveMessageParserTool;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.model.LinkerMikeListChangeIM;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A seat-list change (ROOM_MIC_LIST_CHANGE), parsed by the app's IM parser and handed to
 * LiveVoiceLinkerManager as the voice room does, redraws the seats of the room's LiveVoiceLinkerView.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatChangePayloadTest {

    private StandInServer server;
    private LiveVoiceLinkerView seats;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        AppStart.Driver.acceptAgreement(RuntimeEnvironment.getApplication());
        // The room is only created, not started or resumed.
        LiveVoiceRoomActivity room = Robolectric.buildActivity(LiveVoiceRoomActivity.class).create().get();
        seats = new LiveVoiceLinkerView(room);
        FrameLayout host = new FrameLayout(room);
        host.addView(seats);
        // The room's content is replaced by a host holding just this fresh seat view, so ids
        // looked up later resolve inside that view.
        room.setContentView(host);
    }

    @After
    public void tearDown() {
        seats.destroy();
        server.stop();
    }

    private void seatList(String seatsJson) {
        String json = "{\"payloadType\":\"ROOM_MIC_LIST_CHANGE\",\"valid\":1,\"payload\":{\"seatList\":" + seatsJson + "}}";
        LinkerMikeListChangeIM change = (LinkerMikeListChangeIM) LiveMessageParserTool
                .parseLiveMessage(json, PayloadType.ROOM_MIC_LIST_CHANGE).getPayload();
        // The manager is a process-wide singleton, so this list replaces whatever an earlier test
        // left in it. The idle that follows runs any main-thread work the replacement queued
        // before the caller reads a label.
        LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(change.getSeatList());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String seatName(int id) {
        return ((TextView) seats.findViewById(id).findViewById(R.id.setNameTv)).getText().toString();
    }

    @Test
    public void seatChangeRedrawsTheSeat() {
        seatList("[{\"index\":1,\"isNoneSeat\":false,\"user\":{\"uid\":21,\"name\":\"erin\"}},{\"index\":2,\"isNoneSeat\":true}]");
        assertEquals("erin", seatName(R.id.seat1Item));

        // This is the same seat index with a different user, so the label must follow the newer
        // list instead of keeping the first name.
        seatList("[{\"index\":1,\"isNoneSeat\":false,\"user\":{\"uid\":22,\"name\":\"frank\"}},{\"index\":2,\"isNoneSeat\":true}]");
        assertEquals("frank", seatName(R.id.seat1Item));
    }
}
