// Stand-in for the Umeng push vendor channel org.android.agoo.vivo.VivoRegister (vendor aar, not served here):
// registration with the vendor push service is a no-op; nothing phones out.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
