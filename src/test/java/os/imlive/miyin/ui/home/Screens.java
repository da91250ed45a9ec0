package os.imlive.miyin.ui.home;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;

import static org.robolectric.Shadows.shadowOf;

/** The tests' hands for these screens: a signed-in app against the stand-in server, waiting, and what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** The stand-in server, the agreement accepted and a user signed in (uid of the signed-in user is returned by me()). */
    public static StandInServer signedIn() throws Exception {
        StandInServer server = AppStart.startServer();
        Application app = RuntimeEnvironment.getApplication();
        AppStart.Driver.bindServices(app);
        AppStart.Driver.acceptAgreement(app);
        AppStart.Driver.signIn(app);
        return server;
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

    /** Runs the main looper (and lets the network answer) until the condition holds, up to 8 s. */
    public static boolean waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 8000;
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
