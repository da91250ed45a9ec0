package os.imlive.miyin.ui.live.dialog;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a room screen gives its dialogs: a signed-in user against the stand-in server, and an
 * AppCompat activity in the app's theme to show them on.
 */
public abstract class RoomDialogHost {
    protected StandInServer server;
    protected AppCompatActivity activity;
    protected long me;

    @Before
    public void startHost() throws Exception {
        // ButterKnife lets a click through only after its re-enable post ran; a post left over from an
        // earlier test's looper never runs.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = AppStart.startServer(); // points the app at it too (base URLs, ServiceFactory's Retrofit)
        Application app = RuntimeEnvironment.getApplication();
        AppStart.Driver.bindServices(app);
        AppStart.Driver.acceptAgreement(app);
        AppStart.Driver.signIn(app);
        UserManager.getInstance().reset();
        me = UserManager.getInstance().getMyUid();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /** Lets the main looper run until the condition holds, at most 15 s (network answers arrive on OkHttp threads). */
    protected void settleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Another user of the server (an anchor, a room owner, ...). */
    protected State.User otherUser(String phone, String name) {
        State.User u = server.state.newUser(phone);
        u.name = name;
        return u;
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static List<String> texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The first shown view with this id under root. */
    protected static View firstShown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = firstShown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
