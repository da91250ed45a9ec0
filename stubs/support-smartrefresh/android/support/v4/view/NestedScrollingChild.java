// Stand-in for the old Android support library class that the served SmartRefreshLayout 2.0.5 build links
// against (Maven Central serves only that non-AndroidX build); it hands on to its AndroidX counterpart.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
