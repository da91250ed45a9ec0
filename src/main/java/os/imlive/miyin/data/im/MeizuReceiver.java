package os.imlive.miyin.data.im;

import android.content.Context;

import org.android.agoo.mezu.MeizuPushReceiver;

import app.image.n_2;

public class MeizuReceiver extends MeizuPushReceiver {
    @Override
    public void onRegister(Context context, String pushId) {
        super.onRegister(context, pushId);
        // The push id is passed to n_2.d only after the superclass has handled registration.
        n_2.d("pushId = " + pushId);

    }
}
