package os.imlive.miyin.task;

import com.tencent.mmkv.MMKV;

import i.d0.a.a.b;

public final class MmkvTask extends b {
    @Override
    public void run() {
        // Must run before SPTask, which opens MMKV instances by ID.
        MMKV.initialize(getMContext());
    }
}
