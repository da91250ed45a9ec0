/*
 * Drives the live room's SendLiveMsgDialog and the SendExpressionDialog in an activity supplied by
 * RoomDialogHost, whose settle and settleUntil let posted work run. The message tests open the
 * dialog through a helper that records send and content callbacks into a list. They then tap the
 * send button or a chat type tab and read the input field and shared preferences. The expression
 * test sends one expression, waits for the panel to close, and inspects the activity's lifecycle
 * for observers the panel left behind.
 */
package os.imlive.miyin.ui.live.dialog;

import android.widget.EditText;

import androidx.lifecycle.LifecycleRegistry;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.adapter.ExpressionClassAdapter;
import os.imlive.miyin.ui.live.fragment.ExpressionChildFragment;
import os.imlive.miyin.data.model.AuthEmum;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live room's chat input (LiveFragment.showSendMsgDialog): sending, and the quota for users without a phone; the voice room's expression panel. */
@RunWith(RobolectricTestRunner.class)
public class ChatInputDialogTest extends RoomDialogHost {

    private SendLiveMsgDialog open(List<String> told) throws Exception {
        SendLiveMsgDialog dialog = SendLiveMsgDialog.newInstance(1, me + 1, "", 0, 0, "", false, "");
        // Only updateContent and clickSend are recorded, as strings such as "send", so tests
        // assert on what the dialog reported.
        dialog.setInputDialogListener(new SendLiveMsgDialog.InputDialogListener() {
            public void onClickKeyHot(int position) { }
            public void openKeyBord(int key) { }
            public void updateContent(int chatType, String content) { told.add("content " + content); }
            public void clickSend() { told.add("send"); }
            public void hideKeyBord() { }
        });
        dialog.show(activity.getSupportFragmentManager(), "sendLiveMsgDialog");
        // Showing a DialogFragment commits a transaction, so settle must run before getDialog()
        // and its views are used.
        settle();
        return dialog;
    }

    @Test
    public void sendingTellsTheRoomAndClearsTheInput() throws Exception {
        List<String> told = new ArrayList<>();
        SendLiveMsgDialog dialog = open(told);
        assertTrue(dialog.getDialog().isShowing());
        EditText input = dialog.getDialog().findViewById(R.id.msg_live_send_edt_input);
        input.setText("大家好");
        dialog.getDialog().findViewById(R.id.msg_live_send_tv_send).performClick();
        assertTrue(told.contains("send"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aBarrageTabTakesEffectBeforeTheCountsArrive() throws Exception {
        SendLiveMsgDialog dialog = open(new ArrayList<>());
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> tabs = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) dialog.rvType.getAdapter();
        // Tab 1 is chosen by calling the adapter's item click listener directly. The asserts
        // follow with no settle, so the chat type and the non-default hint must be set
        // synchronously by the click.
        tabs.getOnItemClickListener().onItemClick(tabs, dialog.rvType, 1);
        EditText input = dialog.getDialog().findViewById(R.id.msg_live_send_edt_input);
        assertEquals(1, dialog.chatType);
        assertTrue(input.getHint().toString(), !activity.getString(R.string.live_input_hint).equals(input.getHint().toString()));
    }

    @Test
    public void aUserWithoutPhoneAtTheQuotaIsAskedToBindInsteadOfSending() throws Exception {
        // Both the CHAT and MY_CHAT counters are stored as 3 before the dialog opens, so the user
        // already stands at the quota the test name describes.
        AppConfigSharedPreferences.setAppInfoInt(activity, AuthEmum.CHAT.name(), 3);
        AppConfigSharedPreferences.setAppInfoInt(activity, AuthEmum.MY_CHAT.name(), 3);
        List<String> told = new ArrayList<>();
        SendLiveMsgDialog dialog = open(told);
        EditText input = dialog.getDialog().findViewById(R.id.msg_live_send_edt_input);
        input.setText("还能说吗");
        // The stored phone is cleared after the dialog is open and before the click, so the result
        // depends on the value read at send time.
        UserInfoSharedPreferences.setAppInfoString(activity, UserInfoSharedPreferences.PHONE, "");
        dialog.getDialog().findViewById(R.id.msg_live_send_tv_send).performClick();
        settle();
        assertTrue(!told.contains("send"));
        assertEquals("还能说吗", input.getText().toString());
        // MY_CHAT still at 3, no send callback and the text kept in the input together show the
        // message was held back rather than counted.
        assertEquals(3, AppConfigSharedPreferences.getAppInfoInt(activity, AuthEmum.MY_CHAT.name(), -1));
    }

    @Test
    public void anExpressionPanelThatSentAndClosedNoLongerObservesTheScreen() throws Exception {
        SendExpressionDialog panel = new SendExpressionDialog(activity);
        panel.show();
        ViewPager columns = panel.findViewById(R.id.vp_content);
        // Waits until the pager has its adapter and the first column has loaded items, then sends
        // that column's first expression through its listener as a tap would.
        settleUntil(() -> columns.getAdapter() != null && !((ExpressionClassAdapter) columns.getAdapter()).getList().get(0).getList().isEmpty());
        ExpressionChildFragment column = ((ExpressionClassAdapter) columns.getAdapter()).getList().get(0);
        column.getListener().onClickExpression(column.getList().get(0), 0, column.getList().get(0).expressionId);
        settleUntil(() -> !panel.isShowing());
        assertTrue(!panel.isShowing());
        int held = 0;
        // Reads LifecycleRegistry's private observer map by reflection. Its keys are the
        // registered observers, and a LiveData binding keeps its own observer in a field named
        // mObserver, found by walking each key's superclasses.
        java.lang.reflect.Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        for (Object entry : (Iterable<?>) observers.get(activity.getLifecycle())) {
            Object bound = ((Map.Entry<?, ?>) entry).getKey();
            for (Class<?> c = bound.getClass(); c != null; c = c.getSuperclass()) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (f.getName().equals("mObserver")) {
                        f.setAccessible(true);
                        // The prefix match on SendExpressionDialog's class name also counts its
                        // nested, anonymous and lambda classes.
                        if (f.get(bound).getClass().getName().startsWith(SendExpressionDialog.class.getName())) held++;
                    }
                }
            }
        }
        assertEquals(0, held);
    }
}
