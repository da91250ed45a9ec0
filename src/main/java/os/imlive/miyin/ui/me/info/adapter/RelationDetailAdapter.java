/*
 * Adapter for UserRelationDetailBean rows in item_relation_detail; convert binds nothing, so each
 * row shows the layout as inflated.
 */
package os.imlive.miyin.ui.me.info.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserRelationDetailBean;

public final class RelationDetailAdapter extends BaseQuickAdapter<UserRelationDetailBean, BaseViewHolder> {
    public RelationDetailAdapter() {
        super(R.layout.item_relation_detail, null);
    }

    @Override
    public void convert(BaseViewHolder holder, UserRelationDetailBean item) {
    }
}
