// Stand-in for the renamed-package configuration helper app.config2.c (not served by any registry), written from
// FrameworkTask's call c.d(context).b(): d keeps the application context and hands back the helper, b starts it.
package app.config2;

import android.content.Context;

public class c {
    private static c sInstance;
    private Context context;

    public static synchronized c d(Context context) {
        if (sInstance == null) {
            sInstance = new c();
        }
        sInstance.context = context.getApplicationContext();
        return sInstance;
    }

    public void b() {
    }
}
