/*
 * Lists cooperation award winners, each row showing a name above a four-column grid of that
 * winner's awards. Every bind creates a new CooperationAwardUsersAdapter, fills it with the item's
 * award list, and attaches it to the row's nested RecyclerView.
 */
package os.imlive.miyin.ui.live.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.CooperateWarriorVos;
import os.imlive.miyin.util.DensityUtil;

public final class CooperationAwardDetailAdapter extends BaseQuickAdapter<CooperateWarriorVos, BaseViewHolder> {

    public CooperationAwardDetailAdapter() {
        super(R.layout.item_cooperation_award_detail);
    }

    @Override
    public void convert(BaseViewHolder holder, CooperateWarriorVos item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getUserInfo().getName());
        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_content);
        final CooperationAwardUsersAdapter adapter = new CooperationAwardUsersAdapter();
        // Items go straight into the new adapter's data list before it is attached, so no change
        // notice is needed.
        adapter.getData().addAll(item.getCooperateAwardVos());
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // A recycled row keeps its decorations, so spacing is added only once. Adding it on every
        // bind would stack the 7 dp and 9 dp offsets.
        if (recyclerView.getItemDecorationCount() == 0) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = DensityUtil.dp2px(7);
                outRect.bottom = DensityUtil.dp2px(7);
                outRect.left = DensityUtil.dp2px(9);
                outRect.right = DensityUtil.dp2px(9);
            }
        });
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
    }
}
