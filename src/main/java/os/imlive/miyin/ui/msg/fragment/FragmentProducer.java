/*
 * Always returns the fragment it was built with; SayHiFragmentBase wraps it in
 * ViewModelStoreProducer so ChatViewModel lives in that fragment's own store.
 */
package os.imlive.miyin.ui.msg.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
