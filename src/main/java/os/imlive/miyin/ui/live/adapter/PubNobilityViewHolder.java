/*
 * Holds sixteen views of a nobility row: a text line, two portrait groups, two layouts and seven
 * images named for their positions. Each portrait group has its own container, a NiceImageView and
 * a headwear image. ButterKnife.bind in the constructor assigns every annotated field before the
 * holder is used.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.framework.view.NiceImageView;
import os.imlive.miyin.R;

public class PubNobilityViewHolder  extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_pub_text)
    public AppCompatTextView tvPubText;

    @BindView(R.id.rl_user_head)
    public RelativeLayout rlUserHead;

    @BindView(R.id.civ_user_head)
    public NiceImageView civUserHead;

    @BindView(R.id.iv_user_headwear)
    public AppCompatImageView ivUserHeadwear;

    /**
     * The inner group has ids separate from the outer group, so the binding fills it with distinct
     * views. Changing one portrait leaves the other as it was.
     */
    @BindView(R.id.rl_user_head_inner)
    public RelativeLayout rlUserHeadInner;

    @BindView(R.id.civ_user_head_inner)
    public NiceImageView civUserHeadInner;

    @BindView(R.id.iv_user_headwear_inner)
    public AppCompatImageView ivUserHeadwearInner;

    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;

    @BindView(R.id.ll_parent)
    public LinearLayoutCompat llParent;

    @BindView(R.id.iv_top)
    public AppCompatImageView ivTop;

    @BindView(R.id.iv_bottom)
    public AppCompatImageView ivBottom;

    @BindView(R.id.iv_left_top)
    public AppCompatImageView ivLeftTop;

    @BindView(R.id.iv_left_bottom)
    public AppCompatImageView ivLeftBottom;

    @BindView(R.id.iv_right_top)
    public AppCompatImageView ivRightTop;

    @BindView(R.id.iv_right_bottom)
    public AppCompatImageView ivRightBottom;

    /**
     * ivRightTopOut has its own id, distinct from ivRightTop, so both images are present in the
     * row at the same time.
     */
    @BindView(R.id.iv_right_top_out)
    public AppCompatImageView ivRightTopOut;

    public PubNobilityViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
