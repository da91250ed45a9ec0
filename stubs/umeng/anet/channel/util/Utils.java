// Stand-in for the Umeng/ACCS network layer's anet.channel.util.Utils: holds the application context
// (set by the stand-in com.umeng.message.PushAgent.getInstance, as the real push stack does).
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context;
}
