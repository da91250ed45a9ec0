/*
 * A launcher task type whose run method performs no work when scheduled.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;

/**
 * BlockCanary
 */
public final class BlockCanaryTask extends Task {
    @Override
    public void run() {
    }
}
