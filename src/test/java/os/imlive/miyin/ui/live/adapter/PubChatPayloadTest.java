/*
 * Builds a chat message as JSON and runs it through LiveMessageParserTool. The result goes into
 * PubAdapter or V2PubAdapter inside a real RecyclerView, and the test forces a layout and gathers
 * the visible text of the single row. Setup accepts the app agreement before each activity is
 * built. Each test then checks that the gathered text contains both the sender name and the
 * message.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.data.im.parser.LiveMessageParserTool;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chat payload, parsed by the app's IM parser, becomes a line of the room's public chat list
 * (PubAdapter, as the live, union and voice rooms use it, and V2PubAdapter), naming the sender and
 * the text.
 */
@RunWith(RobolectricTestRunner.class)
public class PubChatPayloadTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        AppStart.Driver.acceptAgreement(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static PayloadWrapper chat(PayloadType type, String name, String text) {
        // Values are pasted into the JSON unescaped, so a name or text holding a quote or
        // backslash would break the document. The user always carries uid 5 and wealthLevel 3.
        String json = "{\"payloadType\":\"" + type + "\",\"valid\":1,\"payload\":{\"text\":\"" + text + "\","
                + "\"user\":{\"uid\":5,\"name\":\"" + name + "\",\"wealthLevel\":3}}}";
        return LiveMessageParserTool.parseLiveMessage(json, type);
    }

    /** Adds the payload as the rooms' addLiveMsg does and returns the text the row shows. */
    private String showLine(RecyclerView.Adapter<?> adapter, PayloadWrapper wrapper) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(1080, 1920));
        // The two adapters share no type here, so each is cast for its own addData; any other
        // adapter would fail the cast.
        if (adapter instanceof PubAdapter) {
            ((PubAdapter) adapter).addData(wrapper);
        } else {
            ((V2PubAdapter) adapter).addData(wrapper);
        }
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Idling the main looper runs whatever the add and scroll posted. The explicit measure and
        // layout at 1080 by 1920 that follow are what make the list create its child views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A fresh adapter with one added payload should lay out exactly one row, so getChildAt(0)
        // is that row.
        assertEquals(1, list.getChildCount());
        StringBuilder shown = new StringBuilder();
        collect(list.getChildAt(0), shown);
        return shown.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Only visible text views count, each followed by a bar, so a hidden view holding the name
        // cannot make a test pass. The walk recurses through every nested ViewGroup.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void chatPayloadBecomesALineInThePublicList() {
        String line = showLine(new PubAdapter(activity), chat(PayloadType.ULIVE_CHAT, "carol", "hello room"));
        assertTrue(line, line.contains("carol") && line.contains("hello room"));
    }

    @Test
    public void chatPayloadBecomesALineInTheV2PublicList() {
        String line = showLine(new V2PubAdapter(activity), chat(PayloadType.LIVE_CHAT, "dave", "hi there"));
        assertTrue(line, line.contains("dave") && line.contains("hi there"));
    }
}
