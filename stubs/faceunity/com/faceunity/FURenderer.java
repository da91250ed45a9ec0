// Stand-in for the FaceUnity beauty SDK's app-side com.faceunity.FURenderer (the SDK is native code and not served
// here). initFURenderer loads no model and checks no licence; no beauty processing happens here.
package com.faceunity;

import android.content.Context;

public class FURenderer {
    public static void initFURenderer(Context context) {
    }
}
