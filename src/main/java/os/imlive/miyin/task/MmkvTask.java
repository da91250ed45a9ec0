/*
 * Initializes MMKV with the task context, which must happen before any MMKV instance is opened.
 */
package os.imlive.miyin.task;

import com.tencent.mmkv.MMKV;

import launchstarter.task.Task;

public final class MmkvTask extends Task {
    @Override
    public void run() {
        MMKV.initialize(getMContext());
    }
}
