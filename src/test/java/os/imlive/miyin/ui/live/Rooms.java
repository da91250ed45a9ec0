package os.imlive.miyin.ui.live;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import os.imlive.miyin.AppStart;
import com.lorbevia.im.api.IMService;

import os.imlive.miyin.data.http.ServiceFactory;
import os.imlive.miyin.data.http.service.UserService;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.base.LayerActivity;
import os.imlive.miyin.ui.live.widget.BaseGiftAnimationItemView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rooms' tests start as the app does behind SplashActivity: server, services, agreement, a signed-in user. */
public final class Rooms {
    static final String VIEWER_PHONE = "13900000001";

    private Rooms() {
    }

    public static StandInServer start() throws Exception {
        leaveIm();
        // a fresh process has a fresh event bus: screens of earlier tests (a MainActivity re-opening
        // IM when it drops) hear nothing of this one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // and no tap yet: the clock restarts with each test, so an earlier test's last tap lies ahead of it
        Field tap = os.imlive.miyin.util.CommonUtils.class.getDeclaredField("lastClickTime");
        tap.setAccessible(true);
        tap.set(null, 0L);
        // nor a layer started by an earlier test and left unopened
        LayerActivity.sOnLayerCreatedCallback = null;
        StandInServer server = AppStart.startServer();
        // ServiceFactory moves the app to the server just started when it next makes a service,
        // RequestConfig.BASE_URL (which IMClient asks for the broker) with it
        ServiceFactory.create(UserService.class);
        Application app = RuntimeEnvironment.getApplication();
        AppStart.Driver.bindServices(app);
        AppStart.Driver.acceptAgreement(app);
        AppStart.Driver.signIn(app);
        // all tests share one process: the signed-in user is read afresh, not an earlier test's
        UserManager.getInstance().reset();
        return server;
    }

    /**
     * The screen the rooms are opened from, with IM running as MainActivity.initVariables starts it
     * (IMClient.init) for the signed-in user.
     */
    public static FragmentActivity home() {
        FragmentActivity home = open(FragmentActivity.class, null).get();
        IMClient.init(home);
        until("IM is connected", () -> IMService.getInstance().isServiceReady() && IMService.getInstance().manager.mqttClient.isConnected());
        return home;
    }

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Builds and shows a screen; the test's screens are closed when it ends (stop). */
    public static <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c;
    }

    /**
     * The test's screens are closed, as the system does when the process ends, so none is left
     * on the app's activity stack for the next test. IM is left as signing out does; IMService is one per process, and each test stands for a
     * fresh process with a broker of its own, so the singleton starts empty again (also at start:
     * an earlier test may have left it connected); the signed-in user kept in memory goes too.
     */
    public static void stop(StandInServer server) {
        // what is still travelling lands in this test, not in the next one's windows
        long deadline = System.currentTimeMillis() + 3_000;
        while (server.api.busy() && System.currentTimeMillis() < deadline) settle(50);
        settle(200);
        for (ActivityController<? extends Activity> c : opened) {
            try {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen already half closed by the test
            }
        }
        opened.clear();
        settle(100);
        leaveIm();
        UserManager.getInstance().reset();
        server.stop();
    }

    private static void leaveIm() {
        IMClient.quit();
        IMService.getInstance().manager = null;
        IMService.getInstance().generalModule = null;
    }

    /** The Home hot list's rows (/m/list/hot), as BaseLiveFragment's adapter holds them. */
    public static List<Anchor> hotList(StandInServer server) throws Exception {
        JsonObject hot = post(server, me(server), "/m/list/hot", params("offset", 0, "limit", 20));
        List<Anchor> rows = new ArrayList<>();
        Gson gson = new Gson();
        hot.getAsJsonObject("data").getAsJsonArray("liveList").forEach(e -> rows.add(gson.fromJson(e, Anchor.class)));
        return rows;
    }

    public static State.User me(StandInServer server) {
        synchronized (server.state) {
            return server.state.accountsOf(VIEWER_PHONE, false).get(0);
        }
    }

    /** Another user, with a session of their own for calls the app under test does not make. */
    public static State.User user(StandInServer server, String phone, String name) {
        synchronized (server.state) {
            State.User u = server.state.newUser(phone);
            u.name = name;
            u.gender = "female";
            u.head = server.baseUrl() + "/files/head/female-1.png";
            return u;
        }
    }

    /** POST as u, the app's envelope. */
    public static JsonObject post(StandInServer server, State.User u, String path, JsonObject params) throws Exception {
        String token;
        synchronized (server.state) {
            token = server.state.newToken(u);
        }
        JsonObject env = new JsonObject();
        env.addProperty("platform", "Android");
        env.addProperty("uid", u.uid);
        env.addProperty("token", token);
        env.addProperty("app", "miyin");
        env.add("params", params);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(env.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** What a web view loads at url, as it would fetch it. */
    public static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Another user's phone: an MQTT client signed in to the stand-in's broker with that user's IM login. */
    public static org.eclipse.paho.client.mqttv3.MqttClient phone(StandInServer server, State.User u) throws Exception {
        State.ImLogin im;
        synchronized (server.state) {
            im = u.im;
        }
        org.eclipse.paho.client.mqttv3.MqttClient client = new org.eclipse.paho.client.mqttv3.MqttClient(server.im.url(), im.clientId,
                new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        org.eclipse.paho.client.mqttv3.MqttConnectOptions options = new org.eclipse.paho.client.mqttv3.MqttConnectOptions();
        options.setUserName(im.username);
        options.setPassword(im.pwd.toCharArray());
        client.connect(options);
        return client;
    }

    public static JsonObject params(Object... kv) {
        JsonObject p = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) p.addProperty((String) kv[i], (Number) v);
            else p.addProperty((String) kv[i], String.valueOf(v));
        }
        return p;
    }

    /** Runs the main looper while the app's calls travel, until what is awaited holds (at most 15 s). */
    /** Whether one of a room's gift rows shows this number (its xN). */
    public static boolean aGiftRowReads(String number, BaseGiftAnimationItemView<?>... rows) {
        for (BaseGiftAnimationItemView<?> row : rows) {
            if (row.giftNumTv != null && number.equals(row.giftNumTv.getText().toString().trim())) return true;
        }
        return false;
    }

    public static void until(String what, BooleanSupplier done) {
        until(what, done, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** As until, with step run on the main looper before each look. */
    static void until(String what, BooleanSupplier done, Runnable step) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            step.run();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue("waited in vain for: " + what, done.getAsBoolean());
    }

    /**
     * The layer screen that shows the job's own layer (its view shows), each layer started meanwhile
     * opened in its screen (over below, if given) as the system opens it. The app holds a started
     * layer's callback only weakly, so it is held here from the moment it is seen until its screen took
     * it, and a screen of another layer is passed over: the test fails only if the job's layer never shows.
     */
    public static LayerActivity layer(ActivityController<? extends Activity> below, int shows) {
        List<LayerActivity> screens = new ArrayList<>();
        BooleanSupplier own = () -> {
            WeakReference<LayerActivity.OnLayerCreatedCallback> started = LayerActivity.sOnLayerCreatedCallback;
            Object held = started == null ? null : started.get();
            if (held != null) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), LayerActivity.class);
                screens.add((below == null ? open(LayerActivity.class, intent) : AppStart.Driver.startOver(below, LayerActivity.class, intent)).get());
                Reference.reachabilityFence(held);
            }
            return screens.stream().anyMatch(s -> s.findViewById(shows) != null);
        };
        // a due task at a time, not idle(): the callback is taken as soon as the task that set it ends, before a GC can clear it
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        if (!own.getAsBoolean()) until("a layer that shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(shows), own,
                () -> { while (!main.isIdle() && !own.getAsBoolean()) main.runOneTask(); });
        return screens.stream().filter(s -> s.findViewById(shows) != null).findFirst().get();
    }

    /** The control as a finger finds it: shown and with a size (a layout that leaves it no room fails here). */
    public static android.view.View onScreen(android.view.View v) {
        assertTrue("not on screen with a size: " + v, v != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    /** Lets the main looper and the server settle for a moment (replies that carry nothing to wait on). */
    public static void settle(long ms) {
        long deadline = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
