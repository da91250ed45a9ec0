package os.imlive.miyin.ui.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tests' hands: a signed-in app against the stand-in server, waiting for it, and what a screen shows. */
public final class MeApp {
    public static final String PHONE = "13900000001";

    private MeApp() {
    }

    /** The stand-in server, the agreement accepted and a user signed in (me() is that user). */
    public static StandInServer signedIn() throws Exception {
        StandInServer server = AppStart.startServer();
        Application app = RuntimeEnvironment.getApplication();
        AppStart.Driver.bindServices(app);
        AppStart.Driver.acceptAgreement(app);
        AppStart.Driver.signIn(app);
        return server;
    }

    /** A test class of these screens: the user signed in (server) before each test, the server stopped after it. */
    public abstract static class SignedIn {
        protected StandInServer server;

        @Before
        public void signIn() throws Exception {
            server = signedIn();
        }

        @After
        public void stop() {
            server.stop();
        }
    }

    public static State.User me(StandInServer server) {
        synchronized (server.state) {
            return server.state.accountsOf(PHONE, false).get(0);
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

    /** Runs the main looper (and lets the network answer) until the condition holds, at most 15 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
        assertTrue("the screen did not get there in time", done.getAsBoolean());
    }

    /** Lets ms of app time pass (main looper, timers, the network). */
    public static void pass(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts a user sees in the view tree (visible views only). */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** A fragment in a plain host activity's content, as MainActivity's pager hosts its tabs. */
    public static <F extends Fragment> F host(F fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the app asked to open last (and forgets it). */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void click(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + idName);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing exactly this text under root (a dialog's button, a tab). */
    public static void tapText(View root, CharSequence text) {
        View v = find(root, text.toString());
        if (v == null) throw new AssertionError("nothing shows " + text + " in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
