// Stand-in for Aliyun Sophix hot-fix com.taobao.sophix.SophixApplication (not served here; the real one is native
// code that loads patches and then swaps in the @SophixEntry application). This one is a plain Application: it
// loads no patch and cannot swap the application object, so the app's SophixStubApplication stays the
// application if the manifest names it.
package com.taobao.sophix;

import android.app.Application;

public class SophixApplication extends Application {
}
