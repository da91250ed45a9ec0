// Stand-in for the startup-task base class (a LaunchStarter-style MainTask) that the app imports as i.d0.a.a.a: a task
// that runs on the main thread.
package i.d0.a.a;

public abstract class a extends b {

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
