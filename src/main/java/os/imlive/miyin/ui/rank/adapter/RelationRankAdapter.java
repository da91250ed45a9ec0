/*
 * Shows GiftRank entries as ranked rows in a RecyclerView: rank number, count with a unit suffix,
 * name, gender icon, avatar, headwear frame, labels, and either a live indicator or a follow
 * button. setGiftRankListOther replaces the data and triggers a full redraw. onBindViewHolder then
 * fills each RankViewHolder, whose views ButterKnife binds when the holder is created. Taps on a
 * row and on the follow area go to the ItemClickListener. The listener is called without a null
 * check, so it must be set before rows can be tapped. The current user is read once in the
 * constructor and again on each bind, and both are compared by uid to decide whether the follow
 * button appears.
 */
package os.imlive.miyin.ui.rank.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.GiftRank;
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.data.model.Relation;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.miyin.ui.rank.activity.CloseRankActivity;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.NumberFormater;

import app.image.GlideLoader;

public class RelationRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater mInflater;
    public Context mHost;

    public ItemClickListener itemClickListener;
    public Resources resources;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives. setGiftRankListOther stores
     * the given list as is, so passing null makes getItemCount throw.
     */
    public List<GiftRank> giftRankListOther = new ArrayList<>();
    public String vitalityUnit;
    public String goldUnit;


    /**
     * Suffix appended to every row's count, directly after the formatted number.
     */
    public String luckyUnit;
    public String glamourUnit;

    /**
     * Caches the inflater, resources and current user so that binding does not have to look them
     * up again for every row.
     */
    public RelationRankAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mHost = context;
        this.resources = context.getResources();
        this.luckyUnit = "热力值";
        self = UserManager.getInstance().getUser();
        mDraweeController = getDraweeController();


    }

    /**
     * User captured at construction. In the non-live branch, a row whose uid matches it has its
     * follow area hidden.
     */
    public User self;
    public DraweeController mDraweeController = null;

    /**
     * Builds a Fresco controller for the bundled animated asset with autoplay on, so the animation
     * starts once it is attached to a view. The builder returned by Fresco is held as the raw
     * abstract type and cast back to call the pipeline build.
     */
    private DraweeController getDraweeController() {
        Uri uri = Uri.parse("asset:///icon_rank_list_play.webp");
        AbstractDraweeControllerBuilder imagePipelineRequest = Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        imagePipelineRequest.setAutoPlayAnimations(true);
        DraweeController mDraweeController = ((PipelineDraweeControllerBuilder) imagePipelineRequest).build();
        return mDraweeController;
    }

    @Override
    public int getItemCount() {
        return giftRankListOther.size();
    }


    /**
     * Holders are recycled, so each bind first resets the background and hides the footer. Every
     * branch then sets the follow and live views explicitly, so one row's state does not leak into
     * the next.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
            int position) {

        if (holder instanceof RankViewHolder) {
            RankViewHolder viewHolder = (RankViewHolder) holder;
            viewHolder.contentLl.setBackgroundColor(resources.getColor(R.color.white));
            viewHolder.llyBottom.setVisibility(View.GONE);

            GiftRank giftRank = giftRankListOther.get(position);
            if (giftRank != null) {
                // Rank is shown one-based: position 0 displays "1".
                viewHolder.itemRankTvRank.setText(String.valueOf(position+1));
                UserBase userBase = giftRank.getUser();
                // The formatter writes the number into the text view itself, so the unit has to be
                // appended afterwards, not set.
                NumberFormater.thousandFormatNumber(giftRank.getCount(),
                        viewHolder.itemRankTvCount);
                viewHolder.itemRankTvCount.append(luckyUnit);

                // The count is hidden only when the hosting context is CloseRankActivity and the
                // hide-config flag for the intimacy list is true.
                if (this.mHost instanceof CloseRankActivity) {
                    if (HideConfigUtil.Companion.getInstance().getIntimateListVal()) {
                        viewHolder.itemRankTvCount.setVisibility(View.GONE);
                    }
                }

                if (userBase != null) {
                    // The lambda captures the position and entry at bind time and passes both to
                    // the listener.
                    viewHolder.contentLl.setOnClickListener(view -> {
                        itemClickListener.headClick(position, giftRank);
                    });
                    viewHolder.itemRankTvUsername.setText(userBase.getName());
                    String gender = userBase.getGender();
                    // getGender must not return null here. Any value other than the female enum
                    // name gets the male icon.
                    boolean isFemale = gender.equals(Gender.female.name());
                    int genderRes =
                            isFemale ? R.mipmap.lady_icon : R.mipmap.man_icon;
                    viewHolder.itemRankIvGender.setImageResource(genderRes);
                    ImageLoader.loadCircle(FloatingApplication.getInstance(),
                            userBase.getAvatar(), viewHolder.itemRankIvAvatar,
                            R.drawable.comm_head_round);

                    // The headwear frame is shown only for a non-empty URL. INVISIBLE rather than
                    // GONE keeps the avatar area the same size on every row.
                    if (!TextUtils.isEmpty(userBase.getHeadwearUrl())) {
                        viewHolder.headBoxImg.setVisibility(View.VISIBLE);
                        GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(),
                                userBase.getHeadwearUrl(), viewHolder.headBoxImg);
                    } else {
                        viewHolder.headBoxImg.setVisibility(View.INVISIBLE);
                    }

                    // A new LabelInfoAdapter and horizontal layout manager are built on each bind.
                    // The else branch clears the adapter so a recycled row does not keep the
                    // previous user's labels.
                    if (userBase.getListLabel() != null && userBase.getListLabel().size() > 0) {
                        BaseQuickAdapter<LabelInfo, BaseViewHolder> labelInfoAdapter = new LabelInfoAdapter(mHost);
                        labelInfoAdapter.addData(userBase.getListLabel());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mHost);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        viewHolder.rvTableList.setLayoutManager(linearLayoutManager);
                        viewHolder.rvTableList.setAdapter(labelInfoAdapter);
                    } else {
                        viewHolder.rvTableList.setAdapter(null);
                    }
                }

                // These defaults are set before the live check so that both branches start from
                // the same state.
                viewHolder.llFollow.setVisibility(View.VISIBLE);
                viewHolder.ivFollow.setVisibility(View.GONE);
                viewHolder.fbvLiveIng.clearAnimation();
                viewHolder.fbvLiveIng.setVisibility(View.GONE);

                // Live entries show the animated indicator with a freshly built controller. The
                // follow area loses its click handler, background and text, so it cannot be used
                // to follow.
                if (giftRank.getLive() != null) {//正在直播
                    viewHolder.fbvLiveIng.setVisibility(View.VISIBLE);
                    Uri uri = Uri.parse("asset:///icon_rank_list_play.webp");
                    AbstractDraweeControllerBuilder imagePipelineRequest = Fresco.newDraweeControllerBuilder()
                            .setUri(uri);
                    imagePipelineRequest.setAutoPlayAnimations(true);
                    AbstractDraweeController mDraweeController = ((PipelineDraweeControllerBuilder) imagePipelineRequest).build();
                    viewHolder.fbvLiveIng.setController(mDraweeController);
                    viewHolder.llFollow.setOnClickListener(null);
                    viewHolder.ivFollow.setVisibility(View.GONE);
                    viewHolder.llFollow.setBackground(null);
                    viewHolder.tvFollow.setVisibility(View.GONE);
                } else {
                    viewHolder.llFollow.setVisibility(View.VISIBLE);
                    viewHolder.tvFollow.setVisibility(View.VISIBLE);
                    viewHolder.ivFollow.setVisibility(View.GONE);
                    // Only non-live rows report follow taps, again with the bind-time position and
                    // entry.
                    viewHolder.llFollow.setOnClickListener(view -> {
                        itemClickListener.followClick(position, giftRank);
                    });
                    viewHolder.fbvLiveIng.setVisibility(View.GONE);
                    Relation relation = giftRank.getRelation();
                    // A relation and a user are both needed to show the button. With either
                    // missing, the area is hidden. On the viewer's own row it is hidden too.
                    // Otherwise a followed user gets the check icon and grey "followed" text, and
                    // an unfollowed user gets the pink outline and "follow" text.
                    if (relation != null && userBase != null) {
                        boolean mySelf = userBase.getUid() == self.getUid();
                        if (mySelf) {
                            viewHolder.llFollow.setVisibility(View.GONE);
                        } else {
                            if (relation.follow()) {
                                viewHolder.llFollow.setBackground(null);
                                viewHolder.ivFollow.setVisibility(View.VISIBLE);
                                viewHolder.tvFollow.setText(resources.getString(R.string.hasFollow));
                                viewHolder.tvFollow.setTextColor(resources.getColor(R.color.main_color_c5c5c5));
                            } else {
                                viewHolder.ivFollow.setVisibility(View.GONE);
                                viewHolder.llFollow.setBackground(ContextCompat.getDrawable(mHost, R.drawable.shape_round_stroke_pink_12));
                                viewHolder.tvFollow.setText(resources.getString(R.string.following));
                                viewHolder.tvFollow.setTextColor(resources.getColor(R.color.text_agreement));
                            }
                        }
                    } else {
                        viewHolder.llFollow.setVisibility(View.GONE);
                    }
                }
                // This runs last. The viewer's own row keeps the space but hides the button. All
                // other rows with a user and relation data show it; a row without relation data
                // keeps the visibility set above.
                if (userBase != null) {
                    // Reads the current user again instead of using self, so this last pass
                    // compares against the user stored at bind time.
                    User currentUser = UserManager.getInstance().getUser();
                    if (userBase.getUid() == currentUser.getUid()) {
                        viewHolder.llFollow.setVisibility(View.INVISIBLE);
                    } else if (giftRank.getRelation() != null) {
                        viewHolder.llFollow.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The footer appears only on the final row, and only when that row is at least the
            // 100th. For example, a list of 100 shows it at position 99, while a list of 50 never
            // shows it.
            if (position == giftRankListOther.size()-1 && position>=99){
                viewHolder.llyBottom.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * There is one view type, so every row inflates item_relation_rank without attaching it,
     * leaving RecyclerView to add it to the parent.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {

        View view = mInflater
                .inflate(R.layout.item_relation_rank, parent, false);
        return new RankViewHolder(view);
    }

    /**
     * Replaces the backing list and redraws every row. Later changes to the caller's list show up
     * only after another notify call.
     */
    public void setGiftRankListOther(List<GiftRank> giftRankListOther) {
        this.giftRankListOther = giftRankListOther;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for row taps and follow taps. Each receives the adapter position and the GiftRank
     * that was bound.
     */
    public interface ItemClickListener {

        void headClick(int position, GiftRank giftRank);

        void followClick(int position, GiftRank giftRank);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one rank row. Every id listed here must exist in item_relation_rank, or
     * binding fails when the holder is created.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_rank_tv_rank)
        public AppCompatTextView itemRankTvRank;
        @BindView(R.id.item_rank_iv_avatar)
        public AppCompatImageView itemRankIvAvatar;
        @BindView(R.id.item_rank_tv_username)
        public AppCompatTextView itemRankTvUsername;
        @BindView(R.id.item_rank_iv_gender)
        public AppCompatImageView itemRankIvGender;
        @BindView(R.id.item_rank_tv_count)
        public AppCompatTextView itemRankTvCount;
        @BindView(R.id.content_ll)
        public LinearLayoutCompat contentLl;
        @BindView(R.id.rv_table_list)
        public RecyclerView rvTableList;
        @BindView(R.id.head_box_img)
        public AppCompatImageView headBoxImg;
        @BindView(R.id.ll_follow)
        public LinearLayoutCompat llFollow;
        @BindView(R.id.tv_follow)
        public AppCompatTextView tvFollow;
        @BindView(R.id.iv_follow)
        public AppCompatImageView ivFollow;
        @BindView(R.id.fbv_live_ing)
        public SimpleDraweeView fbvLiveIng;
        @BindView(R.id.lly_bottom)
        public LinearLayout llyBottom;


        public RankViewHolder(@NonNull View view) {
            super(view);
            // Binding runs in the constructor, so all fields are set before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, view);
        }


    }
}
