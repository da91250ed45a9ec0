// Stand-in for the Umeng push vendor channel org.android.agoo.oppo.OppoRegister (vendor aar, not served here):
// registration with the vendor push service is a no-op; nothing phones out.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
