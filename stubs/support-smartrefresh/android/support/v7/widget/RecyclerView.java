// Stand-in for the old Android support library class that the served SmartRefreshLayout 2.0.5 build links
// against (Maven Central serves only that non-AndroidX build); it hands on to its AndroidX counterpart.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
