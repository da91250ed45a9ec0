package os.imlive.miyin.data.im;

import android.content.Context;

import org.android.agoo.mezu.MeizuPushReceiver;

import app.image.Logger;

public class MeizuReceiver extends MeizuPushReceiver {
    @Override
    public void onRegister(Context context, String pushId) {
        super.onRegister(context, pushId);
        // The push id is passed to Logger.logInfo only after the superclass has handled registration.
        Logger.logInfo("pushId = " + pushId);

    }
}
