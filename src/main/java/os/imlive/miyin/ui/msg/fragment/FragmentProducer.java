package os.imlive.miyin.ui.msg.fragment;

import androidx.fragment.app.Fragment;

import m.z.c.Function0;
import m.z.d.Lambda;

/**
 * Supplies the fragment itself as the ViewModelStoreOwner, so view models live as long as that
 * fragment.
 */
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
