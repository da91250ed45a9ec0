/*
 * Exercises the app's HTTP path: ServiceFactory builds MiscService, calls go to the server
 * AppStart starts before each test, and answers come back as LiveData observed with observeForever
 * and waited for with Await.until. The session test signs in and makes one signed call, then
 * revokes the user's sessions on the server. It checks that the next call starts LoginActivity
 * with an AUTH LogoutInfo instead of answering the observer. The retry test runs
 * IMSettingFetcher.RetryInterceptor against a JDK HttpServer that always answers 500. The database
 * test writes version 1 and version 2 schemas by hand before DatabaseFactory opens them.
 */
package os.imlive.miyin.data.http;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.lorbevia.im.mqtt.manager.IMSettingFetcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.data.Await;
import os.imlive.miyin.data.db.DatabaseFactory;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.http.service.MiscService;
import os.imlive.miyin.data.model.ConfigUrl;
import os.imlive.miyin.data.model.LogoutInfo;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.ui.login.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A call through the app's own service interface, built by its ServiceFactory, reaches the
 * stand-in server and comes back as LiveData of the BaseResponse the server computed; the envelope
 * carries the signed-in user, and a session the server ended sends the user to log in again instead.
 * Also: the IM setting fetch's retries, and the signed-in user kept in a database of an older version.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallTest {

    /**
     * Server for the current test, started before and stopped after each one.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anEndedSessionSendsTheUserToLogInAgain() throws Exception {
        // The agreement is accepted and a user signed in first, so the calls below carry a uid and
        // token.
        AppStart.Driver.acceptAgreement(RuntimeEnvironment.getApplication());
        AppStart.Driver.signIn(RuntimeEnvironment.getApplication());
        // Built so the login intent has an activity to be read back from.
        AppCompatActivity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the envelope carries the signed-in user's uid and token: a signed path answers
        AtomicReference<BaseResponse<ConfigUrl>> signed = new AtomicReference<>();
        ServiceFactory.create(MiscService.class).fetchConfigUrl(new BaseParam()).observeForever(signed::set);
        assertTrue("no answer while signed in", Await.until(() -> signed.get() != null));
        assertEquals(ResponseCode.S_OK, signed.get().getCode());
        assertNotNull("the server's answer is not read into the model", signed.get().getData());

        // Sessions are revoked on the server only, so the app still sends its stored token and
        // learns the session ended from the answer.
        server.state.revokeSessions(UserManager.getInstance().getMyUid());
        // A fresh call rather than the first LiveData, so a new request goes out after the
        // revocation.
        LiveData<BaseResponse<ConfigUrl>> call = ServiceFactory.create(MiscService.class).fetchConfigUrl(new BaseParam());
        AtomicReference<BaseResponse<ConfigUrl>> answer = new AtomicReference<>();
        call.observeForever(answer::set);

        // peek leaves the intent queued for the read just below.
        assertTrue("not sent to log in", Await.until(() -> shadowOf(top).peekNextStartedActivity() != null));
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LogoutInfo info = next.getParcelableExtra(LoginActivity.LOGOUT_INFO);
        assertEquals(LogoutInfo.Type.AUTH.name(), info.getType());
        // Null shows the auth failure was handled before the observer, which never received a
        // response.
        assertNull("the screen's own handler must not run", answer.get());
    }

    @Test
    public void imSettingRetriesEndWithTheServersLastAnswer() throws Exception {
        // Port 0 lets the system pick a free port; the handler answers every path with 500 and a
        // 2-byte body.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", x -> {
            x.sendResponseHeaders(500, 2);
            x.getResponseBody().write("no".getBytes());
            x.close();
        });
        http.start();
        AtomicInteger tries = new AtomicInteger();
        // RetryInterceptor(2) is added first, so it wraps the counting interceptor and every retry
        // passes through the counter again.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new IMSettingFetcher.RetryInterceptor(2))
                .addInterceptor(chain -> {
                    try {
                        // Only the first try fails, with an IOException such as a dropped
                        // connection gives; later tries reach the server and get 500.
                        if (tries.getAndIncrement() == 0) throw new IOException("connection reset");
                        return chain.proceed(chain.request());
                    } finally {
                        Thread.currentThread().interrupt(); // the retry's 10 s pause ends at once
                    }
                }).build();
        try {
            Response last = client.newCall(new Request.Builder().url("http://127.0.0.1:" + http.getAddress().getPort() + "/im/get/url").build()).execute();
            // Clears the interrupt flag the interceptor left set, so it does not carry into later
            // code on this thread.
            Thread.interrupted();
            assertEquals(500, last.code());
            // Three tries: try 0 throws, tries 1 and 2 get 500, and the last 500 response is
            // returned.
            assertEquals(3, tries.get());
            last.close();
        } finally {
            // Cleared again in case execute threw before the first clear.
            Thread.interrupted();
            http.stop(0);
        }
    }

    @Test
    public void aUserSavedByAnOlderVersionIsReadAfterTheUpgrade() {
        Context app = RuntimeEnvironment.getApplication();
        // Version 1 lacks headwearUrl and version 2 has it, so each pass checks one older schema.
        for (int version = 1; version <= 2; version++) {
            // Opened under the name DatabaseFactory uses, so create() finds this file.
            SQLiteDatabase old = app.openOrCreateDatabase(DatabaseFactory.DB_NAME, 0, null);
            old.execSQL("CREATE TABLE user (token TEXT, country TEXT, bio TEXT, short_id INTEGER NOT NULL, age INTEGER NOT NULL, gender TEXT, "
                    + "uid INTEGER NOT NULL, avatar TEXT, name TEXT, level_icon TEXT, covers TEXT, birthday INTEGER NOT NULL"
                    + (version == 2 ? ", headwearUrl TEXT" : "") + ", PRIMARY KEY(uid))");
            old.execSQL("CREATE TABLE im_settings (mId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, pwd TEXT, username TEXT, server_url TEXT, client_id TEXT)");
            // Only the NOT NULL columns and name are filled; the name Ann is what must survive the
            // open.
            old.execSQL("INSERT INTO user (uid, short_id, age, birthday, name) VALUES (7, 70, 20, 0, 'Ann')");
            // The version stored in the file tells the opening code which older schema it holds.
            old.setVersion(version);
            old.close();

            // Clears the cached instance so create() opens the file just written rather than a
            // database kept from an earlier pass.
            DatabaseFactory.sDataBase = null;
            try {
                List<User> users = DatabaseFactory.create().userDao().loadAll();
                assertEquals("from version " + version, "Ann", users.get(0).getName());
            } finally {
                // Closing, clearing the cache and deleting the file lets the next pass start from
                // no database at all.
                DatabaseFactory.sDataBase.close();
                DatabaseFactory.sDataBase = null;
                app.deleteDatabase(DatabaseFactory.DB_NAME);
            }
        }
    }
}
