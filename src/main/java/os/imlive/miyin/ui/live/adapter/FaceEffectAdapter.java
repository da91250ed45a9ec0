/*
 * Binds face-effect options into square cells whose side comes from the width given at
 * construction. Each cell shows a thumbnail and a name, and one cell can be highlighted through
 * selectPosition. A down-arrow marks effects not yet downloaded, and a spinning indicator marks
 * ones that are loading.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.loader.ImageLoader;

public class FaceEffectAdapter extends BaseQuickAdapter<FaceEffectListInfo.FaceEffectInfo, BaseViewHolder> {

    public FragmentActivity context;
    /**
     * -1 means no cell is highlighted, since indexOf never returns -1 for an item that is in the
     * list.
     */
    public int selectPosition = -1;
    public int width;

    public FaceEffectAdapter(FragmentActivity context, int width) {
        super(R.layout.item_face_effect);
        this.width = width;
        this.context = context;
    }

    /**
     * A spin with a linear interpolator keeps a steady speed. Clearing it when hidden stops a
     * recycled row from spinning.
     */
    private void setLoadingStatus(AppCompatImageView ivLoading, boolean show) {
        if (show) {
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.light_animation);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotate.setInterpolator(interpolator);
            ivLoading.startAnimation(rotate);
        } else {
            ivLoading.clearAnimation();
        }
    }

    /**
     * This only stores the index. Rows change their highlight when they are bound again, for
     * example after the adapter is notified.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FaceEffectListInfo.FaceEffectInfo user) {
        AppCompatImageView iv_img = holder.getView(R.id.iv_img);
        AppCompatImageView iv_down = holder.getView(R.id.iv_down);
        AppCompatImageView iv_loading = holder.getView(R.id.iv_loading);
        AppCompatTextView tv_name = holder.getView(R.id.tv_name);

        ImageLoader.loadRect(getContext(), user.getImgUrl(), iv_img);

        int w = width;
        int h = width;

        LinearLayout layout = holder.getView(R.id.rly_view);
        // indexOf compares with equals, so an item equal to an earlier one takes that earlier
        // position.
        if (selectPosition == getData().indexOf(user)) {
            layout.setBackgroundResource(R.drawable.bg_9437e7_05_5);
        } else {
            // 0x000000 has zero alpha, so unselected cells get a fully transparent background.
            layout.setBackgroundColor(0x000000);
        }

        tv_name.setText(user.getName());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        layout.setLayoutParams(layoutParams);

        //显示“箭头”，表示未下载
        iv_down.setVisibility(user.isDown() ? View.GONE : View.VISIBLE);
        //显示正在加载动画
        iv_loading.setVisibility(user.isLoad() ? View.VISIBLE : View.GONE);
        // This call follows the visibility so the animation runs only while the indicator is
        // shown.
        setLoadingStatus(iv_loading, user.isLoad());
    }

}
