/*
 * Wraps a Fresco animation backend and reports mLoopCount as its loop count; the delegate class
 * passes every other call through unchanged.
 */
package os.imlive.miyin.loader;

import androidx.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

public class LoopCountModifyingBackend extends AnimationBackendDelegate {
    public int mLoopCount;

    public LoopCountModifyingBackend(@Nullable AnimationBackend backend, int loopCount) {
        super(backend);
        mLoopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return mLoopCount;
    }
}
