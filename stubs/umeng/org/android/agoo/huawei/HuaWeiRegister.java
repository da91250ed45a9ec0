// Stand-in for the Umeng push vendor channel org.android.agoo.huawei.HuaWeiRegister (vendor aar, not served here):
// registration with the vendor push service is a no-op; nothing phones out.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
