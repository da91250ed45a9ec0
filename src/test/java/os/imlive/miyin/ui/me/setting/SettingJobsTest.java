package os.imlive.miyin.ui.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import os.imlive.miyin.R;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.me.MeApp;
import os.imlive.miyin.ui.me.setting.activity.BlacklistActivity;
import os.imlive.miyin.ui.me.setting.activity.FeedbackActivity;
import os.imlive.miyin.ui.me.setting.activity.MessageActivity;
import os.imlive.miyin.ui.me.setting.activity.SettingActivity;
import os.imlive.miyin.ui.me.setting.activity.YouthModeMainActivity;
import os.imlive.miyin.ui.me.setting.activity.YouthSetPasswordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings' own jobs against the stand-in server: each opened from the settings screen as the user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends MeApp.SignedIn {

    /** Opens the screen the settings entry starts, as the app starts it. */
    private Activity fromSettings(String entry) {
        SettingActivity settings = MeApp.open(SettingActivity.class, new Intent());
        MeApp.started();
        MeApp.click(settings.getWindow().getDecorView(), entry);
        Intent next = MeApp.started();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return MeApp.open(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        MeApp.pass(50);
    }

    @Test
    public void youthModeIsSwitchedOnWithAPasswordTypedTwice() {
        Activity main = fromSettings("youth_tv");
        assertTrue(main instanceof YouthModeMainActivity);
        assertTrue(MeApp.texts(main).contains(main.getString(R.string.youth_mode_un_open)));
        MeApp.click(main.getWindow().getDecorView(), "operation_btn");
        Activity set = MeApp.open(YouthSetPasswordActivity.class, MeApp.started());
        type(set, R.id.input_et, "1234");
        assertTrue(MeApp.texts(set).contains(set.getString(R.string.sure_password)));
        type(set, R.id.input_et, "1234");
        MeApp.until(set::isFinishing);
        synchronized (server.state) {
            assertTrue(MeApp.me(server).youth);
        }
        assertTrue(UserInfoSharedPreferences.getAppInfoBoolean(set, UserInfoSharedPreferences.IS_YOUTH, false));
    }

    @Test
    public void youthModeStaysOnUntilItsOwnPasswordIsTyped() {
        synchronized (server.state) {
            MeApp.me(server).youth = true;
            MeApp.me(server).youthPwd = "4321";
        }
        Activity set = MeApp.open(YouthSetPasswordActivity.class, new Intent().putExtra("youth", true));
        UserInfoSharedPreferences.setAppInfoBoolean(set, UserInfoSharedPreferences.IS_YOUTH, true);
        type(set, R.id.input_et, "1111");
        MeApp.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());
        type(set, R.id.input_et, "");
        type(set, R.id.input_et, "4321");
        MeApp.until(set::isFinishing);
        assertFalse(UserInfoSharedPreferences.getAppInfoBoolean(set, UserInfoSharedPreferences.IS_YOUTH, true));
        synchronized (server.state) {
            assertFalse(MeApp.me(server).youth);
        }
    }

    @Test
    public void aBlockedUserIsListedAndUnblocked() {
        State.User other = MeApp.user(server, "13900000077", "小黑");
        synchronized (server.state) {
            MeApp.me(server).blacks.add(other.uid);
        }
        Activity list = fromSettings("blacklist_tv");
        assertTrue(list instanceof BlacklistActivity);
        MeApp.until(() -> MeApp.texts(list).contains("小黑"));
        RecyclerView rv = list.findViewById(R.id.contact_rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_state_img).performClick();
        MeApp.until(() -> MeApp.texts(list).contains(list.getString(R.string.empty_black_content)));
        synchronized (server.state) {
            assertTrue(MeApp.me(server).blacks.isEmpty());
        }
    }

    @Test
    public void messageNoticeSwitchesShowAndChangeTheServersSetting() {
        synchronized (server.state) {
            MeApp.me(server).msgNotice.put(2, 0);
        }
        Activity screen = fromSettings("ll_message");
        assertTrue(screen instanceof MessageActivity);
        RecyclerView rv = screen.findViewById(R.id.rv_content);
        MeApp.until(() -> ((os.imlive.miyin.ui.widget.SlideSwitch) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_btn)).getState());
        os.imlive.miyin.ui.widget.SlideSwitch live = rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.switch_btn);
        assertFalse(live.getState());
        MeApp.texts(screen).contains("开播提醒");
        live.performClick();
        MeApp.until(() -> {
            synchronized (server.state) {
                return MeApp.me(server).msgNotice.get(2) == 1;
            }
        });
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        Activity form = fromSettings("feedback_tv");
        assertTrue(form instanceof FeedbackActivity);
        assertFalse(form.findViewById(R.id.submit_btn).isEnabled());
        type(form, R.id.content_et, "直播间卡顿");
        type(form, R.id.contact_et, "qq 12345");
        MeApp.click(form.getWindow().getDecorView(), "submit_btn");
        MeApp.until(form::isFinishing);
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals("直播间卡顿", server.state.feedback.get(0).get("text").getAsString());
        }
    }
}
