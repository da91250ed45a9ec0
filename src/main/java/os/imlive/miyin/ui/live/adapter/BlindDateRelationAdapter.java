/*
 * Shows each relation filter's name and sets the view's selected state from the item's selected
 * flag.
 */
package os.imlive.miyin.ui.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.DatingRelationFilter;

public final class BlindDateRelationAdapter extends BaseQuickAdapter<DatingRelationFilter, BaseViewHolder> {

    public BlindDateRelationAdapter() {
        super(R.layout.item_blinddate_relation);
    }

    @Override
    public void convert(BaseViewHolder holder, DatingRelationFilter item) {
        HTextView htvRelation = (HTextView) holder.getView(R.id.htv_relation);
        htvRelation.setText(item.getRelationName());
        // Both branches set the state explicitly, so a recycled view never keeps a previous row's
        // selection.
        if (item.getSelected()) {
            htvRelation.setSelected(true);
        } else {
            htvRelation.setSelected(false);
        }
    }
}
