// Stand-in for the Umeng push vendor channel org.android.agoo.mezu.MeizuRegister (vendor aar, not served here):
// registration with the vendor push service is a no-op; nothing phones out.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
