package os.imlive.miyin.ui.login.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.loader.ImageLoader;

/**
 * Grid of recommended anchors: head, name and a mark at the corner. The map holds the anchors
 * marked, by uid. Type 0 (after registration) marks the anchors chosen to follow: a tap on a cell
 * or its mark switches it. Type 1 (home page) marks the anchors still to follow: a tap on the mark
 * asks the listener to follow (true) or unfollow (false) that uid.
 */
public class RecommendFollowAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    public interface OnRecomFollowListener {
        void onFollow(boolean isFollow, long uid);
    }

    public final int type;
    public Map<Long, Anchor> map = new HashMap<>();
    public OnRecomFollowListener onRecomFollowListener;

    public RecommendFollowAdapter(int type) {
        super(R.layout.item_recommend_follow);
        this.type = type;
        setOnItemChildClickListener((adapter, view, position) -> toggle(position));
        setOnItemClickListener((adapter, view, position) -> {
            if (this.type == 0) toggle(position);
        });
    }

    public void setMap(Map<Long, Anchor> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    public Map<Long, Anchor> getMap() {
        return map;
    }

    public void setOnRecomFollowListener(OnRecomFollowListener onRecomFollowListener) {
        this.onRecomFollowListener = onRecomFollowListener;
    }

    private static long uidOf(Anchor anchor) {
        UserBase user = anchor.getUserBase();
        return user == null ? 0L : user.getUid();
    }

    private void toggle(int position) {
        if (position < 0 || position >= getData().size()) return;
        Anchor anchor = getData().get(position);
        long uid = uidOf(anchor);
        boolean marked = map.containsKey(uid);
        if (marked) {
            map.remove(uid);
        } else {
            map.put(uid, anchor);
        }
        notifyItemChanged(position);
        if (onRecomFollowListener != null) {
            onRecomFollowListener.onFollow(marked, uid);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {
        UserBase user = item.getUserBase();
        RoundImageView head = helper.getView(R.id.iv_head);
        if (user != null) {
            helper.setText(R.id.tv_name, user.getName());
            ImageLoader.loadCircle(getContext(), user.getAvatar(), head, R.drawable.comm_head_round);
        }
        AppCompatImageView mark = helper.getView(R.id.follow_state_img);
        boolean marked = map.containsKey(uidOf(item));
        if (type == 0) {
            mark.setImageResource(marked ? R.drawable.btn_recommend_chosen : R.drawable.btn_list_follow_42);
        } else {
            mark.setImageResource(marked ? R.drawable.btn_list_follow_42 : R.drawable.btn_list_following_42);
        }
    }
}
