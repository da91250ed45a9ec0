// Stand-in for the old Android support library class that the served SmartRefreshLayout 2.0.5 build links
// against (Maven Central serves only that non-AndroidX build); it hands on to its AndroidX counterpart.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
