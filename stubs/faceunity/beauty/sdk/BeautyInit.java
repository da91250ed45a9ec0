// Stand-in for the renamed FaceUnity helper beauty.sdk.BeautyInit (native SDK, not served here), written from
// LivePushActivity's call: init() prepares the SDK; here it loads nothing and checks no licence.
package beauty.sdk;

public class BeautyInit {
    public static void init() {
    }
}
