// Stand-in for the startup-task base class (a LaunchStarter-style MainTask; no published artifact, package named for the
// pattern): a task that runs on the main thread.
package launchstarter.task;

public abstract class MainTask extends Task {

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
