package os.imlive.miyin.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;

import com.google.gson.JsonObject;

import static org.robolectric.Shadows.shadowOf;

/** The tests' hands for these screens: a signed-in app against the stand-in server, waiting, and what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** A new stand-in server, the agreement accepted and a user signed in (me()). */
    public static StandInServer signedIn() throws Exception {
        StandInServer server = AppStart.startServer();
        Application app = RuntimeEnvironment.getApplication();
        AppStart.Driver.bindServices(app);
        AppStart.Driver.acceptAgreement(app);
        AppStart.Driver.signIn(app);
        // a user cached by an earlier test is not this server's
        UserManager.getInstance().reset();
        return server;
    }

    /** A test class of these screens: signed in (server) before each test, closed after it (close). */
    public abstract static class SignedIn {
        protected StandInServer server;

        @Before
        public void setUp() throws Exception {
            server = signedIn();
        }

        @After
        public void tearDown() {
            close(server);
        }
    }

    /** Another registered user, as the server keeps one. */
    public static State.User user(StandInServer server, String phone, String name) {
        synchronized (server.state) {
            State.User u = server.state.newUser(phone);
            u.name = name;
            u.gender = "female";
            return u;
        }
    }

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Opens the screen as the app starts it (created, started, resumed). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens what the activity started last (as the app started it). */
    @SuppressWarnings("unchecked")
    public static Activity openStarted(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // system requests (permissions) name no screen of the app
        while (next != null && next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** After a test: the screens close, the app leaves the IM broker, the server stops. */
    public static void close(StandInServer server) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                ActivityController<? extends Activity> c = opened.get(i);
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("closing failed: " + e);
                e.printStackTrace(System.out);
            }
        }
        opened.clear();
        // the server first: an IM re-init the closing screens started can then reach no broker
        server.stop();
        pass(300);
        IMClient.quit();
    }

    /** The signed-in user. */
    public static State.User me(StandInServer server) {
        synchronized (server.state) {
            return server.state.accountsOf("13900000001", false).get(0);
        }
    }

    /** from sends the signed-in user a text, as the server hands on a chat message (IM popo/chat/recv/{uid}). */
    public static void receiveText(StandInServer server, State.User from, String text) {
        synchronized (server.state) {
            State.User to = me(server);
            JsonObject p = new JsonObject();
            p.addProperty("text", text);
            JsonObject w = Shapes.wrapper(server.state, "USER_TEXT", from, p);
            w.add("user", Shapes.chatUser(from, to));
            server.im.publish("popo/chat/recv/" + to.uid, "CHAT", w);
        }
    }

    /** An official (system) notice to the signed-in user, as IM hands one on (popo/chat/recv/{uid}, OFFICIAL). */
    public static void receiveOfficial(StandInServer server, String title, String text) {
        synchronized (server.state) {
            State.User to = me(server);
            JsonObject p = new JsonObject();
            p.addProperty("title", title);
            p.addProperty("text", text);
            p.addProperty("popoUrl", "");
            p.addProperty("imgUrl", "");
            p.addProperty("button", "");
            JsonObject w = Shapes.wrapper(server.state, "OFFICIAL", to, p);
            w.remove("user");
            server.im.publish("popo/chat/recv/" + to.uid, "CHAT", w);
        }
    }

    /** Lets ms of app time pass (main looper, timers, the network). */
    public static void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Runs the main looper (and lets the network answer) until the condition holds, up to 15 s. */
    public static boolean waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Taps the view viewId inside the first row of the list listId. */
    public static void tapInFirstRow(Activity a, int listId, int viewId) {
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(listId);
        View row = list.getChildAt(0);
        if (row == null) throw new AssertionError("the list is empty: " + lists(a.getWindow().getDecorView()));
        View v = row.getId() == viewId ? row : row.findViewById(viewId);
        if (v == null) throw new AssertionError("no such view in the row");
        v.performClick();
    }

    /** The view under v whose content description is what (a control with no text of its own). */
    public static View described(View v, String what) {
        if (what.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = described(g.getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every text shown (visible) under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static boolean shows(View v, String text) {
        for (String t : texts(v)) if (t.contains(text)) return true;
        return false;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** The lists under the view: id, items the adapter holds, rows laid out, size (for a failing test's message). */
    public static String lists(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) v;
            b.append("list#").append(Integer.toHexString(v.getId()))
                    .append(v.isShown() ? "" : "(hidden)")
                    .append(":").append(r.getAdapter() == null ? -1 : r.getAdapter().getItemCount())
                    .append("/").append(r.getChildCount()).append(" ").append(v.getWidth()).append("x").append(v.getHeight()).append("; ");
        }
        if (v instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> l = (android.widget.AdapterView<?>) v;
            b.append("listview:").append(l.getAdapter() == null ? -1 : l.getAdapter().getCount()).append("/").append(l.getChildCount())
                    .append(" ").append(v.getWidth()).append("x").append(v.getHeight()).append(" first=").append(l.getFirstVisiblePosition()).append("; ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(lists(g.getChildAt(i)));
        }
        return b.toString();
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
