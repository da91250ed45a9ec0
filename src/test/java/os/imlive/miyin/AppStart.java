package os.imlive.miyin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.TypedArray;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import os.imlive.miyin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app on this machine with Robolectric as its host.
 *
 * <pre>
 * mvn -B -q test-compile exec:exec -Dstart.args="[--first=LoginActivity|MainActivity] [--on-air=live,voice,union] [--viewers=N] [--anchor] [script-file]"
 * </pre>
 *
 * Starts the stand-in server (stubs/server), points the app's base URL at it (JVM property
 * miyin.baseUrl), then launches the app as a launcher does: its own Application from the manifest,
 * then SplashActivity. {@code --first=X} opens X instead, as the app does behind SplashActivity's
 * SignCheck: the agreement is taken as accepted (FloatingApplication.init() runs, as after the
 * agreement dialog) and, unless X is LoginActivity, a user signs in through the server first (phone
 * + the SMS code the server texts, then registration). The script file holds one user action a
 * line: {@code tap <id-name or visible text>}, {@code type <id-name> <text>} ({sms} stands for the
 * last code the server texted), {@code back}, {@code allow} / {@code deny} (the system's permission
 * request), {@code wait [seconds]}, {@code swipe up|down|left|right} (a finger's drag over the top
 * screen); # starts a comment. After each
 * step the main looper and the network settle, and the foreground screen is printed and drawn to
 * target/screens/NN-step.png.
 */
public final class AppStart {

    static final String APP = "os.imlive.miyin.FloatingApplication";
    static final String SPLASH = "os.imlive.miyin.ui.SplashActivity";

    private AppStart() {
    }

    /**
     * Starts the stand-in server and points the app at it (also for tests): base URL, and the server's
     * busy state and texted SMS codes as plain JDK types the app's side can read.
     */
    public static StandInServer startServer() {
        StandInServer server = StandInServer.start();
        System.setProperty(StandInServer.BASE_URL_PROPERTY, server.baseUrl());
        if (AppStart.class.getClassLoader().getClass().getName().contains("Sandbox")) pointAppAt(server.baseUrl());
        // The app runs in Robolectric's own class loader; it reaches the server through plain JDK types.
        System.getProperties().put("miyin.standIn.busy", (BooleanSupplier) server.api::busy);
        System.getProperties().put("miyin.standIn.sms", (Function<String, String>) p -> {
            synchronized (server.state) {
                return server.state.lastSmsCode(p);
            }
        });
        return server;
    }

    /**
     * Inside Robolectric the app's classes stay loaded from one test to the next, and the app read
     * its base URL once (RequestConfig, UrlConfig, ServiceFactory): point them at this test's server,
     * as the JVM property does on a first start.
     */
    private static void pointAppAt(String url) {
        try {
            Class.forName("os.imlive.miyin.data.http.RequestConfig").getField("BASE_URL").set(null, url);
            Class<?> h5 = Class.forName("os.imlive.miyin.data.http.UrlConfig");
            h5.getField("BASE_URL").set(null, url);
            h5.getField("H5_URL").set(null, url + "/h5/");
            h5.getField("REDPACK_URL").set(null, url + "/h5/redpack/");
            h5.getField("roomFightRule").set(null, url + "/h5/rule/room-fight.html");
            Class<?> factory = Class.forName("os.imlive.miyin.data.http.ServiceFactory");
            Object instance = factory.getField("INSTANCE").get(null);
            java.lang.reflect.Method build = factory.getDeclaredMethod("build", String.class);
            build.setAccessible(true);
            java.lang.reflect.Field base = factory.getDeclaredField("baseUrl");
            java.lang.reflect.Field retrofit = factory.getDeclaredField("retrofit");
            base.setAccessible(true);
            retrofit.setAccessible(true);
            base.set(null, url);
            retrofit.set(null, build.invoke(instance, url));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot point the app at the stand-in server", e);
        }
    }

    public static void main(String[] args) throws Exception {
        List<String> words = new ArrayList<>();
        for (String a : args) words.addAll(Arrays.asList(a.trim().split("\\s+")));
        String first = "", script = "", phone = "13900000001", name = "", out = "target/screens", onAir = "";
        boolean anchor = false;
        int viewers = 0;
        for (String w : words) {
            if (w.isEmpty()) continue;
            if (w.startsWith("--first=")) first = w.substring(8);
            else if (w.startsWith("--phone=")) phone = w.substring(8);
            else if (w.startsWith("--name=")) name = w.substring(7);
            else if (w.startsWith("--out=")) out = w.substring(6);
            else if (w.startsWith("--on-air=")) onAir = w.substring(9);
            else if (w.startsWith("--viewers=")) viewers = Integer.parseInt(w.substring(10));
            else if (w.startsWith("--script=")) script = w.substring(9);
            else if (w.equals("--anchor")) anchor = true;
            else if (!w.startsWith("--")) script = w;
            else {
                System.err.println("unknown option " + w + "\nusage: AppStart [--first=LoginActivity|MainActivity|<Activity>] [--phone=N] [--name=N] [--on-air=live,voice,union] [--viewers=N] [--anchor] [--out=dir] [script-file]");
                System.exit(2);
            }
        }
        if (!script.isEmpty() && !new File(script).isFile()) {
            System.err.println("no script file " + script);
            System.exit(2);
        }

        StandInServer server = startServer();
        putOnAir(server, onAir);
        // --viewers=N: as the operator, N other users already watch each union live put on air
        for (int i = 1; i <= viewers; i++) {
            os.imlive.miyin.server.State.User v = operatorsUser(server, String.format("139000008%02d", i), "观众" + i);
            synchronized (server.state) {
                for (os.imlive.miyin.server.State.UnionLive u : server.state.unionLives.values()) u.audience.add(v.uid);
            }
        }
        if (anchor) {
            // as the server's operator: the account on this phone may go live, its real name verified and its cover
            // audited (the app's face check can't pass here, and no photo can be picked)
            synchronized (server.state) {
                os.imlive.miyin.server.State.User u = operatorsUser(server, phone, name.isEmpty() ? "新主播" : name);
                u.authStatus = 2;
                u.liveCover = u.head;
                u.liveCoverStatus = 1;
            }
        }
        System.setProperty("miyin.start.first", first);
        System.setProperty("miyin.start.script", script);
        System.setProperty("miyin.start.phone", phone);
        System.setProperty("miyin.start.name", name);
        System.setProperty("miyin.start.out", out);

        int status = 0;
        List<String> missing = new ArrayList<>();
        for (String c : new String[]{APP, SPLASH}) {
            try {
                Class.forName(c, false, AppStart.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                missing.add(c);
            }
        }
        if (!missing.isEmpty()) {
            System.out.println("The app cannot start yet: not in the build yet: " + String.join(", ", missing)
                    + "\n(see build/compile-excludes.txt). The stand-in server ran at " + server.baseUrl() + ".");
            status = 3;
        } else {
            Result result = new JUnitCore().run(Driver.class);
            for (Failure f : result.getFailures()) {
                System.out.println("The run stopped: " + f.getMessage());
                System.out.println(f.getTrace());
            }
            status = result.wasSuccessful() ? 0 : 1;
        }
        server.stop();
        System.exit(status);
    }

    /**
     * --on-air: as the server's operator, other users are on air before the app starts: {@code live} a
     * single live (its anchor goes live over /live/on; a second {@code live} is another anchor's), {@code voice} a voice room (built over
     * /room/config/build, its owner on the first seat), {@code union} a union live with an anchor on the mic.
     */
    static void putOnAir(StandInServer server, String kinds) throws IOException {
        int n = 90, lives = 0;
        for (String kind : kinds.split(",")) {
            if (kind.isEmpty()) continue;
            // a second `live` is 主播小雪's, so that the hot list holds two lives to swipe between
            String liveName = kind.equals("live") && lives++ > 0 ? "主播小雪" : "主播小美";
            os.imlive.miyin.server.State.User u = operatorsUser(server, "139000000" + ++n, kind.equals("live") ? liveName : kind.equals("voice") ? "房主小蓝" : "厅主小绿");
            if (kind.equals("live")) {
                Driver.post(server, u, "/live/on", Driver.params("streamName", "live_" + u.uid, "title", "晚上好"));
            } else if (kind.equals("voice")) {
                Driver.post(server, u, "/room/config/build", Driver.params("roomName", "深夜电台", "tagId", "1", "bgId", "1"));
                synchronized (server.state) {
                    for (os.imlive.miyin.server.State.Room r : server.state.rooms.values()) if (r.owner == u.uid) r.seats[0].uid = u.uid;
                }
            } else if (kind.equals("union")) {
                os.imlive.miyin.server.State.User anchor = operatorsUser(server, "139000000" + ++n, "麦上小橙");
                synchronized (server.state) {
                    server.state.newUnionLive(u.uid, "排麦厅").anchors.add(anchor.uid);
                }
            } else {
                System.err.println("--on-air: unknown kind " + kind + " (live, voice, union)");
                System.exit(2);
            }
            System.out.println("(on air: " + kind + " of " + u.name + ")");
        }
    }

    private static os.imlive.miyin.server.State.User operatorsUser(StandInServer server, String phone, String name) {
        synchronized (server.state) {
            os.imlive.miyin.server.State.User u = server.state.newUser(phone);
            u.name = name;
            u.gender = "female";
            u.head = server.baseUrl() + "/files/head/female-1.png";
            return u;
        }
    }

    /** The run itself, inside Robolectric (not named *Test: the test run skips it). */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = AppScreen.PageWebView.class)
    public static final class Driver {
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        /** screens paused under a translucent one, not stopped */
        private final java.util.Set<Activity> pausedOnly = new java.util.HashSet<>();
        private AppScreen screen;
        private int step;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            screen = new AppScreen(new File(System.getProperty("miyin.start.out", "target/screens")));
            System.out.println("application: " + app.getClass().getName() + "   server: " + System.getProperty(StandInServer.BASE_URL_PROPERTY));
            bindServices(app);
            hostUncaughtHandler();
            String first = System.getProperty("miyin.start.first", "");
            if (first.isEmpty()) {
                Intent launcher = new Intent(Intent.ACTION_MAIN);
                launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                launcher.setClassName(app, SPLASH);
                launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launch(launcher);
            } else {
                String cls = activityNamed(app, first);
                if (cls == null) {
                    System.out.println("The screen " + first + " is not in the build yet (no such activity in the manifest and build).");
                    return;
                }
                acceptAgreement(app);
                if (!cls.endsWith(".LoginActivity")) signIn(app);
                Intent intent = new Intent();
                intent.setClassName(app, cls);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launch(intent);
            }
            pass(Duration.ofSeconds(2));
            show("start");

            String script = System.getProperty("miyin.start.script", "");
            if (script.isEmpty()) return;
            for (String raw : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println();
                System.out.println("> " + line);
                try {
                    act(line);
                } catch (Throwable t) {
                    System.out.println("  the app failed on this step: " + t);
                    for (StackTraceElement e : t.getStackTrace()) {
                        if (e.getClassName().startsWith("os.imlive") || e.getClassName().startsWith("com.lorbevia")) {
                            System.out.println("    at " + e);
                        }
                    }
                }
                pass(line.startsWith("wait") ? Duration.ofSeconds(waitSeconds(line)) : Duration.ofSeconds(2));
                show(line.split("\\s+")[0]);
            }
        }

        private static long waitSeconds(String line) {
            String[] p = line.split("\\s+");
            try {
                return p.length > 1 ? Long.parseLong(p[1]) : 5;
            } catch (NumberFormatException e) {
                return 5;
            }
        }

        private void act(String line) {
            String[] p = line.split("\\s+", 3);
            Activity top = top();
            switch (p[0]) {
                case "tap":
                    if (p.length < 2) throw new IllegalArgumentException("tap what?");
                    AppScreen.tap(top, line.substring(4).trim());
                    break;
                case "type":
                    if (p.length < 3) throw new IllegalArgumentException("type <id-name> <text>");
                    String text = p[2];
                    if (text.contains("{sms}")) {
                        @SuppressWarnings("unchecked")
                        Function<String, String> sms = (Function<String, String>) System.getProperties().get("miyin.standIn.sms");
                        String code = sms == null ? null : sms.apply(lastPhone());
                        text = text.replace("{sms}", code == null ? "" : code);
                    }
                    screen.type(top, p[1], text);
                    break;
                case "back":
                    screen.back(top);
                    break;
                case "allow":
                case "deny":
                    if (answerPermissions(top, p[0].equals("allow")) == null) throw new IllegalArgumentException("no permission request is showing");
                    break;
                case "wait":
                    break;
                case "swipe":
                    AppScreen.swipe(top, p.length > 1 ? p[1] : "");
                    break;
                default:
                    throw new IllegalArgumentException("unknown action " + p[0] + " (tap, type, back, allow, deny, wait, swipe)");
            }
        }

        /** The phone last typed into the screen's phone field, else the one the run signs in with. */
        private String lastPhone() {
            String typed = screen.lastTypedPhone();
            return typed != null ? typed : System.getProperty("miyin.start.phone");
        }

        // ---- the host: activities started, finished, and time passing

        private Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        @SuppressWarnings("unchecked")
        private void launch(Intent intent) {
            String cls = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            if (cls == null) {
                System.out.println("  (the app asked for " + intent + ", which no screen here answers)");
                return;
            }
            Class<? extends Activity> type;
            try {
                type = (Class<? extends Activity>) Class.forName(cls);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                System.out.println("  (the app opens " + cls + ", which is not in the build yet)");
                return;
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) c.get().finish();
                reapFinished();
            }
            ActivityController<? extends Activity> running = running(type, intent);
            if (running != null) {
                // As Android does for a singleTask / singleTop screen that runs: the screens above it
                // finish and the running one gets the intent (onNewIntent), paused if it was on top.
                boolean onTop = running == stack.get(stack.size() - 1);
                for (ActivityController<? extends Activity> c : stack.subList(stack.indexOf(running) + 1, stack.size())) c.get().finish();
                if (onTop) running.pause();
                running.newIntent(intent);
                if (onTop) running.resume();
                else reapFinished();
                System.out.println("  (" + type.getSimpleName() + " gets the new intent)");
                return;
            }
            ActivityController<? extends Activity> below = stack.isEmpty() || top().isFinishing() ? null : stack.get(stack.size() - 1);
            ActivityController<? extends Activity> c = startOver(below, type, intent);
            if (!translucent(c.get())) {
                for (ActivityController<? extends Activity> b : stack) if (pausedOnly.remove(b.get())) b.stop();
            } else if (below != null) pausedOnly.add(below.get());
            stack.add(c);
            System.out.println("  (opened " + type.getSimpleName() + ")");
        }

        /** The running screen that takes this start by its manifest launchMode: singleTask's anywhere, singleTop's on top. */
        private ActivityController<? extends Activity> running(Class<? extends Activity> type, Intent intent) {
            int mode;
            try {
                mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.getClass() == type && !a.isFinishing() && (mode == ActivityInfo.LAUNCH_SINGLE_TASK
                        || mode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1)) return stack.get(i);
            }
            return null;
        }

        /**
         * As Android starts a screen over another (below, or null): below pauses, the new screen is
         * created and resumed, then below stops unless the new one is translucent or floating (a layer
         * or dialog screen), under which it stays paused and started, as it still shows.
         */
        public static <A extends Activity> ActivityController<A> startOver(ActivityController<? extends Activity> below, Class<A> type, Intent intent) {
            if (below != null) below.pause();
            ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
            if (below != null && !translucent(c.get())) below.stop();
            return c;
        }

        private static boolean translucent(Activity a) {
            TypedArray window = a.obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
            try {
                return window.getBoolean(0, false) || window.getBoolean(1, false);
            } finally {
                window.recycle();
            }
        }

        private boolean launchStarted() {
            boolean did = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) launch(next);
                did = true;
            }
            return did;
        }

        /**
         * As the user answers the system's permission request that the activity is showing: the
         * permissions are granted (allow) or stay denied, and the answer returns to the activity as the
         * system's request screen returns it (onRequestPermissionsResult, also through the activity-result
         * path that AndroidX and PermissionX ask by).
         * Null when no request is waiting for an answer.
         */
        public static String[] answerPermissions(Activity a, boolean allow) {
            ShadowActivity.PermissionsRequest r = pendingPermissions(a);
            if (r == null) return null;
            answered = r;
            if (allow) shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
            else shadowOf(a.getApplication()).denyPermissions(r.requestedPermissions);
            int[] results = new int[r.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", r.requestCode, Activity.RESULT_OK, answer);
            return r.requestedPermissions;
        }

        private static ShadowActivity.PermissionsRequest answered;

        static ShadowActivity.PermissionsRequest pendingPermissions(Activity a) {
            ShadowActivity.PermissionsRequest r = a == null ? null : shadowOf(a).getLastRequestedPermission();
            return r == answered ? null : r;
        }

        private boolean reapFinished() {
            boolean did = false;
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    stack.remove(c);
                    try {
                        if (!c.get().isDestroyed() && pausedOnly.remove(c.get())) c.stop().destroy();
                        else if (!c.get().isDestroyed()) c.pause().stop().destroy();
                    } catch (RuntimeException e) {
                        System.out.println("  (" + c.get().getClass().getSimpleName() + " failed while closing: " + e + ")");
                    }
                    did = true;
                    if (!stack.isEmpty()) {
                        ActivityController<? extends Activity> now = stack.get(stack.size() - 1);
                        if (!now.get().isFinishing()) {
                            deliverResult(c.get(), now.get());
                            if (pausedOnly.remove(now.get())) now.resume();
                            else now.restart().resume();
                        }
                    }
                }
            }
            return did;
        }

        /** As Android does after startActivityForResult: the closed screen's result goes to the screen it returns to. */
        private static void deliverResult(Activity closed, Activity to) {
            try {
                shadowOf(to).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // an ordinary start: no result to hand back
            }
        }

        /** Run what the main looper has, open what the app started, read the pages shown WebViews load, until app and server are quiet. */
        private void settle() {
            BooleanSupplier busy = (BooleanSupplier) System.getProperties().get("miyin.standIn.busy");
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            long deadline = System.currentTimeMillis() + 15_000;
            int quiet = 0;
            while (quiet < 3 && System.currentTimeMillis() < deadline) {
                boolean did = false;
                try {
                    main.idle();
                    did |= launchStarted();
                    did |= reapFinished();
                    did |= AppScreen.readPages(top());
                } catch (Throwable t) {
                    System.out.println("  the app failed: " + t);
                    did = true;
                }
                try {
                    Thread.sleep(60);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                if (!did && main.isIdle() && (busy == null || !busy.getAsBoolean())) quiet++;
                else quiet = 0;
            }
        }

        /** Let time pass on the main looper in 100 ms steps (timers, delayed posts, countdowns). */
        private void pass(Duration d) {
            settle();
            for (long t = 0; t < d.toMillis(); t += 100) {
                try {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                } catch (Throwable e) {
                    System.out.println("  the app failed: " + e);
                }
                settle();
            }
        }

        private void show(String what) {
            step++;
            screen.print(top());
            ShadowActivity.PermissionsRequest asked = pendingPermissions(top());
            if (asked != null) System.out.println("permission request: " + String.join(", ", asked.requestedPermissions) + "   (allow / deny)");
            screen.png(top(), String.format("%02d-%s.png", step, what.replaceAll("[^A-Za-z0-9]", "")));
        }

        // ---- behind SignCheck

        private static String activityNamed(Application app, String name) {
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo a : info.activities) {
                        if (a.name.equals(name) || a.name.endsWith("." + name)) {
                            try {
                                Class.forName(a.name);
                                return a.name;
                            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                                return null;
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return null;
        }

        /**
         * As Android's AlarmManager does: a set alarm fires (its PendingIntent is sent) once its clock
         * passes its time, checked whenever the main looper runs dry (Paho's keep-alive ping runs on
         * it). Robolectric only records alarms; an RTC alarm is due by the wall clock, the others by
         * elapsedRealtime.
         */
        public static void alarms() {
            try {
                // a broadcast's PendingResult needs guava's failureaccess (pom.xml)
                Class.forName("com.google.common.util.concurrent.internal.InternalFutureFailureAccess");
            } catch (ClassNotFoundException e) {
                System.out.println("(alarms cannot fire: com.google.guava:failureaccess is not on the classpath)");
                return;
            }
            Application app = RuntimeEnvironment.getApplication();
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            Looper.getMainLooper().getQueue().addIdleHandler(() -> {
                if (RuntimeEnvironment.getApplication() != app) return false; // a later test's app
                for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                    boolean rtc = a.type == AlarmManager.RTC || a.type == AlarmManager.RTC_WAKEUP;
                    if (a.triggerAtTime <= (rtc ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) alarms.fireAlarm(a);
                }
                return true;
            });
        }

        /**
         * As Android does for the app's process: its manifest's content providers are created at start
         * (Robolectric creates one only on first use: OkDownload's provider sets its context), its storage
         * has room (Robolectric's StatFs reports none free), due alarms fire (alarms()), and each service
         * of the manifest answers bindService with the binder its onBind returns (Robolectric binds to
         * nothing by itself).
         */
        @SuppressWarnings("unchecked")
        public static void bindServices(Application app) throws Exception {
            alarms();
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(p.authority).close();
            }
            for (File dir : new File[]{app.getDataDir(), Environment.getExternalStorageDirectory()}) {
                ShadowStatFs.registerStats(dir, 4_000_000, 2_000_000, 2_000_000); // 16 GB of 4 KB blocks, half free
            }
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) return;
            for (android.content.pm.ServiceInfo s : info.services) {
                Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(s.name);
                Intent intent = new Intent();
                intent.setClassName(app, s.name);
                android.app.Service service = Robolectric.buildService(type, intent).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                        new android.content.ComponentName(app, s.name), service.onBind(intent));
            }
        }

        /**
         * As Android's runtime does for a process: an uncaught exception on any thread is printed. The
         * app's CrashHandler (installed by init()) hands exceptions on to the handler it found, which
         * on this host would otherwise be none (or, when init() ran before in this JVM, itself).
         */
        static void hostUncaughtHandler() {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                System.out.println("FATAL EXCEPTION in thread " + t.getName() + ":");
                e.printStackTrace(System.out);
            });
        }

        /** What SplashActivity.grantSuccess does once the user accepts the agreement. */
        public static void acceptAgreement(Application app) throws Exception {
            hostUncaughtHandler();
            Class<?> prefs = Class.forName("os.imlive.miyin.data.repository.AppConfigSharedPreferences");
            String key = (String) prefs.getField("SHOW_AGREEMENT").get(null);
            prefs.getMethod("setAppInfoBoolean", android.content.Context.class, String.class, boolean.class).invoke(null, app, key, false);
            Class.forName(APP).getMethod("init").invoke(app);
            System.out.println("(agreement accepted; FloatingApplication.init() ran)");
        }

        /** A user signs in by phone: SMS code, sign-in (F_NEED_REG), registration; saved as LoginViewModel.saveUser does. */
        public static void signIn(Application app) throws Exception {
            String phone = System.getProperty("miyin.start.phone", "13900000001");
            post("/tour/sms", params("contryCode", "86", "phoneNumber", phone));
            @SuppressWarnings("unchecked")
            Function<String, String> sms = (Function<String, String>) System.getProperties().get("miyin.standIn.sms");
            String code = sms.apply(phone);
            JsonObject login = post("/ptl/login/relation/account", params("contryCode", "86", "phoneNumber", phone, "smsCode", code, "tid", "0"));
            if ("F_NEED_REG".equals(str(login, "code"))) {
                String regToken = login.getAsJsonObject("data").get("registerToken").getAsString();
                JsonObject head = post("/tour/random/head", params("gender", "male")).getAsJsonObject("data");
                String name = System.getProperty("miyin.start.name", "");
                if (name.isEmpty()) name = post("/tour/random/nickName", params("gender", "male")).getAsJsonObject("data").get("name").getAsString();
                login = post("/tour/register", params("registerToken", regToken, "name", name, "gender", "male",
                        "head", head.get("maleHeadUrl").getAsString(), "birthday", "0"));
            }
            if (!"S_OK".equals(str(login, "code"))) throw new IllegalStateException("sign-in failed: " + login);
            JsonObject data = login.getAsJsonObject("data");
            Gson gson = new Gson();
            Class<?> userFull = Class.forName("os.imlive.miyin.data.model.UserFull");
            Class<?> imSettings = Class.forName("os.imlive.miyin.data.model.IMSettings");
            Class<?> userPrefs = Class.forName("os.imlive.miyin.data.repository.UserAppConfigSharedPreferences");
            userPrefs.getMethod("setAppInfoBoolean", String.class, boolean.class).invoke(null, "operateWhite", data.get("operateWhite").getAsBoolean());
            Class<?> userRepo = Class.forName("os.imlive.miyin.data.repository.UserRepo");
            userRepo.getMethod("save", String.class, userFull).invoke(userRepo.getConstructor().newInstance(),
                    data.get("token").getAsString(), gson.fromJson(data.get("fullUser"), userFull));
            Class<?> imRepo = Class.forName("os.imlive.miyin.data.repository.IMSettingsRepo");
            imRepo.getMethod("save", imSettings).invoke(imRepo.getConstructor().newInstance(), gson.fromJson(data.get("messaging"), imSettings));
            // a run in the same JVM as an earlier one: the app's cached user is reread from what was just saved
            Class<?> userManager = Class.forName("os.imlive.miyin.data.model.manager.UserManager");
            userManager.getField("mUser").set(userManager.getMethod("getInstance").invoke(null), null);
            System.out.println("(signed in as " + data.get("name").getAsString() + ", phone " + phone + ")");
        }

        private static JsonObject params(String... kv) {
            JsonObject p = new JsonObject();
            for (int i = 0; i < kv.length; i += 2) p.addProperty(kv[i], kv[i + 1]);
            return p;
        }

        private static String str(JsonObject o, String k) {
            return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
        }

        private static JsonObject post(String path, JsonObject params) throws IOException {
            return post(0, "", System.getProperty(StandInServer.BASE_URL_PROPERTY), path, params);
        }

        static JsonObject post(StandInServer server, os.imlive.miyin.server.State.User u, String path, JsonObject params) throws IOException {
            String token;
            synchronized (server.state) {
                token = server.state.newToken(u);
            }
            JsonObject answer = post(u.uid, token, server.baseUrl(), path, params);
            if (!"S_OK".equals(str(answer, "code"))) throw new IllegalStateException(path + " failed: " + answer);
            return answer;
        }

        private static JsonObject post(long uid, String token, String base, String path, JsonObject params) throws IOException {
            JsonObject env = new JsonObject();
            env.addProperty("platform", "Android");
            env.addProperty("uid", uid);
            env.addProperty("token", token);
            env.addProperty("app", "miyin");
            env.add("params", params);
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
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
    }
}
