// Stand-in for the startup-task base class (a LaunchStarter-style Task; copied course code with no published artifact,
// so its package is named for the pattern): a unit of application start-up work, run by calling run(); it says on
// which thread and in which processes it wants to run, and gives the task the application context (getMContext()).
package launchstarter.task;

import android.content.Context;

public abstract class Task implements Runnable {

    /** The application context the task works with (the app's own Application, as the dispatcher hands it). */
    public Context getMContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the task must run on the main thread (default: no). */
    public boolean runOnMainThread() {
        return false;
    }

    /** Whether the task runs only in the app's main process (default: yes). */
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public abstract void run();
}
