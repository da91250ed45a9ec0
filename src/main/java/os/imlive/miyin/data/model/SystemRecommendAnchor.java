/*
 * Wraps a list of recommended anchors as one row for a multi-type list adapter from the
 * BaseRecyclerViewAdapterHelper library. The adapter reads getItemType to pick the layout for this
 * row.
 */
package os.imlive.miyin.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SystemRecommendAnchor implements MultiItemEntity {
    public List<Anchor> recommendAnchor;

    public List<Anchor> getRecommendAnchor() {
        return recommendAnchor;
    }

    public void setRecommendAnchor(List<Anchor> recommendAnchor) {
        this.recommendAnchor = recommendAnchor;
    }

    @Override
    public int getItemType() {
        // Always returns 1, so this row renders with whatever layout the adapter registers for
        // type 1. Other row types in the same list need different numbers.
        return 1;
    }
}
