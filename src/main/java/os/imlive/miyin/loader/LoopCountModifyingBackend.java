package os.imlive.miyin.loader;

import androidx.annotation.Nullable;

import i.h.h.a.a.a;
import i.h.h.a.a.b;

public class LoopCountModifyingBackend extends b {
    public int mLoopCount;

    public LoopCountModifyingBackend(@Nullable a backend, int loopCount) {
        super(backend);
        mLoopCount = loopCount;
    }

    /**
     * Returns the constructor value, ignoring the wrapped backend's count.
     */
    @Override
    public int getLoopCount() {
        return mLoopCount;
    }
}
