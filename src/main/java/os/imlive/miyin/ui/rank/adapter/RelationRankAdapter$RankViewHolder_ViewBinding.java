/*
 * Connects each view field of a RankViewHolder to the view with the matching id inside a rank row
 * layout, and clears those fields again on unbind. ButterKnife.bind in the holder's constructor
 * creates this object, and the constructor looks up all the views at once. The object stays tied
 * to one holder until unbind runs, and unbind can succeed only once.
 */
package os.imlive.miyin.ui.rank.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.miyin.R;

public class RelationRankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. Only unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public RelationRankAdapter.RankViewHolder target;

  /**
   * Finds each view under source by resource id and assigns it to the holder field. The quoted
   * field name goes into the error that ButterKnife raises when an id is absent from the layout or
   * the view has a different type, so a layout change fails here instead of at first use.
   */
  @UiThread
  public RelationRankAdapter$RankViewHolder_ViewBinding(RelationRankAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    target.itemRankTvRank = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_rank, "field 'itemRankTvRank'", AppCompatTextView.class);
    target.itemRankIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_avatar, "field 'itemRankIvAvatar'", AppCompatImageView.class);
    target.itemRankTvUsername = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_username, "field 'itemRankTvUsername'", AppCompatTextView.class);
    target.itemRankIvGender = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_gender, "field 'itemRankIvGender'", AppCompatImageView.class);
    target.itemRankTvCount = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_count, "field 'itemRankTvCount'", AppCompatTextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
    target.headBoxImg = Utils.findRequiredViewAsType(source, R.id.head_box_img, "field 'headBoxImg'", AppCompatImageView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayoutCompat.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", AppCompatTextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", AppCompatImageView.class);
    target.fbvLiveIng = Utils.findRequiredViewAsType(source, R.id.fbv_live_ing, "field 'fbvLiveIng'", SimpleDraweeView.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
  }

  /**
   * Reads and clears the stored holder before touching any view, so a repeated call hits the null
   * check and throws IllegalStateException. It then nulls every view field, so the holder no
   * longer references the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RelationRankAdapter.RankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRankTvRank = null;
    target.itemRankIvAvatar = null;
    target.itemRankTvUsername = null;
    target.itemRankIvGender = null;
    target.itemRankTvCount = null;
    target.contentLl = null;
    target.rvTableList = null;
    target.headBoxImg = null;
    target.llFollow = null;
    target.tvFollow = null;
    target.ivFollow = null;
    target.fbvLiveIng = null;
    target.llyBottom = null;
  }
}
