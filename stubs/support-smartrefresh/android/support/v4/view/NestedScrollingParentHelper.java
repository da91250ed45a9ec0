// Stand-in for the old Android support library class that the served SmartRefreshLayout 2.0.5 build links
// against (Maven Central serves only that non-AndroidX build); it hands on to its AndroidX counterpart.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
