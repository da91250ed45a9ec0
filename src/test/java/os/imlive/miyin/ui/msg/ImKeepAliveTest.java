package os.imlive.miyin.ui.msg;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.IMState;
import os.imlive.miyin.data.model.manager.IMStateLiveData;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.home.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * IM stays connected past its keep-alive (Paho pings the broker on AlarmManager): over minutes of quiet the app's
 * IM state never turns to failed, and a message sent at the end arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class ImKeepAliveTest extends Screens.SignedIn {

    @Test
    public void imStaysConnectedThroughMinutesOfQuiet() throws Exception {
        State.User friend = Screens.user(server, "13900000084", "老朋友");
        synchronized (server.state) {
            Screens.me(server).follows.add(friend.uid);
        }
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_msg).performClick();
        String topic = "popo/chat/recv/" + Screens.me(server).uid;
        assertTrue("IM never subscribed " + topic, Screens.waitFor(() -> server.im.subscriptions().contains(topic)));

        List<IMState> states = new ArrayList<>();
        IMStateLiveData.getInstance().observeForever(states::add);
        Screens.pass(200_000);
        assertFalse("the app lost IM: " + states, states.contains(IMState.CONNECT_FAIL));
        Screens.receiveText(server, friend, "还在线吗");
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, "还在线吗")));
    }
}
