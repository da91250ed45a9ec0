package os.imlive.miyin.task;

import i.d0.a.a.b;

/**
 * BlockCanary
 */
public final class BlockCanaryTask extends b {
    /**
     * run has an empty body, so scheduling this task does no startup work.
     */
    @Override
    public void run() {
    }
}
