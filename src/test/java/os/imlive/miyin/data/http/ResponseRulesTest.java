/*
 * Calls RequestExtKt.dealResponse directly with a code, a message and data, and checks where the
 * outcome goes: to the login screen, to the callback given last, or to a toast. Ban and logout
 * codes start LoginActivity with a LogoutInfo extra and leave the callback uncalled. Other codes
 * reach the callback, and a code the app does not name, or no code at all, arrives as F_UNKNOWN.
 * The last test stops a freshly started server before calling a service, so its LiveData answers
 * F_UNKNOWN with the network error text.
 */
package os.imlive.miyin.data.http;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.R;
import os.imlive.miyin.data.Await;
import os.imlive.miyin.data.http.adapter.RequestExtKt;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.http.service.MiscService;
import os.imlive.miyin.data.model.LogoutInfo;
import os.imlive.miyin.data.model.VersionInfo;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.ui.login.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the data layer does with a server's code before a screen sees it (dealResponse), and with a
 * server it can't reach.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

    @Test
    public void aBanEndsAtLoginWithTheBanAndTheScreenNeverHearsOfIt() {
        // An activity is built first because the login intent is read back from this activity's
        // started intents.
        AppCompatActivity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Its uid 7 and reason 广告 must reappear in the LogoutInfo checked below.
        JsonObject ban = JsonParser.parseString("{\"uid\":7,\"time\":\"2099-01-01\",\"reason\":\"广告\",\"title\":\"封禁\",\"remark\":\"\"}").getAsJsonObject();
        AtomicReference<BaseResponse<Object>> next = new AtomicReference<>();

        // The false argument asks for no toast; the lambda records any response it is handed.
        RequestExtKt.dealResponse("F_BAN", "账号已被封禁", null, ban, false, r -> {
            next.set(r);
            return null;
        });

        Intent login = shadowOf(top).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LogoutInfo info = login.getParcelableExtra(LoginActivity.LOGOUT_INFO);
        assertEquals(LogoutInfo.Type.BAN.name(), info.getType());
        assertEquals("广告", info.getReason());
        assertEquals(7, info.getUid());
        // Null shows the callback never ran: the ban was handled entirely by going to login.
        assertNull(next.get());
    }

    @Test
    public void aLogoutWithNoInfoStillEndsAtLogin() {
        AppCompatActivity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // Data is null here, yet login must still start, with the message as the LogoutInfo
        // content.
        RequestExtKt.dealResponse("F_LOGOUT", "账号已退出", null, null, false, r -> null);

        Intent login = shadowOf(top).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LogoutInfo info = login.getParcelableExtra(LoginActivity.LOGOUT_INFO);
        assertEquals(LogoutInfo.Type.LOGOUT.name(), info.getType());
        assertEquals("账号已退出", info.getContent());
    }

    @Test
    public void otherFailuresReachTheScreenAndToastOnlyWhenAsked() {
        // Only built so an activity exists while the toasts below are shown; the controller is not
        // kept.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        AtomicReference<BaseResponse<Object>> next = new AtomicReference<>();

        RequestExtKt.dealResponse("F_NOT_EXIST", "不存在", null, null, false, r -> {
            next.set(r);
            return null;
        });
        assertEquals(ResponseCode.F_NOT_EXIST, next.get().getCode());
        // With false passed, no toast appears for this failure.
        assertNull(ShadowToast.getLatestToast());

        // With true, the message itself becomes the toast text.
        RequestExtKt.dealResponse("F_SMSCODE", "验证码错误", null, null, true, r -> null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeTheAppDoesNotNameOrNoCodeReachesTheScreenAsUnknown() {
        AtomicReference<BaseResponse<Object>> next = new AtomicReference<>();

        RequestExtKt.dealResponse("F_NEWER_CODE", "稍后再试", null, null, false, r -> {
            next.set(r);
            return null;
        });
        assertEquals(ResponseCode.F_UNKNOWN, next.get().getCode());

        next.set(null);
        // An empty BaseResponse carries no code and goes through the overload that takes a whole
        // response; it still reaches the callback as F_UNKNOWN.
        RequestExtKt.dealResponse(new BaseResponse<Object>(), false, r -> {
            next.set(r);
            return null;
        });
        assertEquals(ResponseCode.F_UNKNOWN, next.get().getCode());
    }

    @Test
    public void anUnreachableServerAnswersNetworkError() {
        StandInServer server = AppStart.startServer();
        // Stopping the server at once sends the request to an address where nothing listens any
        // more.
        server.stop();
        AtomicReference<BaseResponse<VersionInfo>> answer = new AtomicReference<>();
        // observeForever needs no lifecycle owner; answer::set keeps whatever answer arrives.
        ServiceFactory.create(MiscService.class).fetchVersionInfo(new BaseParam()).observeForever(answer::set);

        // The answer is delivered through the main looper, which Await.until runs for up to 15 s.
        assertTrue(Await.until(() -> answer.get() != null));
        assertEquals(ResponseCode.F_UNKNOWN, answer.get().getCode());
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.network_error), answer.get().getMsg());
    }
}
