/*
 * Fills the cells of one page of gifts, tracks which cell is selected and which quantity step is
 * chosen for it, and reports each selection through GiftSelectedListener. getView binds a cell,
 * and its click handler updates the shared fields current and giftNumIndex. The handler then
 * rebinds all cells through notifyDataSetChanged and calls the listener with the new state.
 * setExtraInfo reads the same two fields to draw the quantity badge and the selection frame.
 * setCurrent and setGiftNumIndex let callers change the selection or step from outside.
 */
package os.imlive.miyin.ui.live.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gift;

import app.image.GlideLoader;

public class GiftAdapter extends BaseAdapter {

    public LayoutInflater layoutInflater;
    public List<Gift> giftList;
    /**
     * Position of the selected cell, or -1 when none is selected; every bind compares its position
     * against it.
     */
    public int current = -1;
    /**
     * Index into giftNumImageList for the selected cell's quantity step; it becomes -1 after
     * setCurrent(-1), which setExtraInfo draws as step 0.
     */
    public int giftNumIndex = 0;
    public Resources resources;
    public boolean fromLive;
    /**
     * Handed back unchanged to the listener as its giftTabIndex argument.
     */
    public int index;
    /**
     * The value -2 turns on the owned-count label and lets the click cycle reach the last step.
     */
    public int tabIndex;
    public Context context;
    public Drawable iconGold10;

    /**
     * Badge images, one per quantity step; entry i pairs with case i of isAllGift, and the last
     * entry is the step the cycle jumps to when the owned count runs short.
     */
    public int[] giftNumImageList = new int[]{
            R.mipmap.gift_num_x1,R.mipmap.gift_num_x9,
            R.mipmap.gift_num_x19, R.mipmap.gift_num_x99,
            R.mipmap.gift_num_x199, R.mipmap.gift_num_x520,
            R.mipmap.gift_num_x1314, R.mipmap.gift_num_x3344,
            R.mipmap.gift_num_all
    };


    /**
     * Number of steps, 9 with the array above; it sets both wrap-around points of the click cycle.
     */
    public int giftNumSize;
    public GiftSelectedListener giftSelectedListener;

    public interface GiftSelectedListener {
        /**
         * Called after every click on a real gift with the adapter's index, the chosen step and
         * the selected position.
         */
        void giftSelect(Gift gift, int giftTabIndex, int giftNumIndex,int leftGiftPosition);
    }


    public GiftAdapter(Context context, List<Gift> giftList, int giftTabIndex,
                       int tabIndex, boolean fromLive, GiftSelectedListener giftSelectedListener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.giftList = giftList;
        this.fromLive = fromLive;
        this.index = giftTabIndex;
        this.tabIndex = tabIndex;
        this.context = context;
        this.resources = context.getResources();
        // setCompoundDrawables draws only drawables that already have bounds, so bounds are set
        // once here; every price label shares this one drawable.
        iconGold10 = resources.getDrawable(R.drawable.icon_gold_10);
        iconGold10.setBounds(0, 0, iconGold10.getMinimumWidth(), iconGold10.getMinimumHeight());
        this.giftNumSize = giftNumImageList.length;
        this.giftSelectedListener = giftSelectedListener;
    }


    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_gift, null);
            holder = new GiftHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled cells carry their holder as the tag, so the view lookups run only once per
            // cell.
            holder = (GiftHolder) convertView.getTag();
        }

        Gift gift = giftList.get(position);
        // Empty entries fill out the page as placeholders. They show the wait frame on a
        // transparent background and have their click listener cleared.
        if (gift.isEmpty()) {
            holder.giftLl.setOnClickListener(null);
            holder.giftLl.setBackgroundColor(resources.getColor(R.color.transparent));
            holder.giftContentLl.setVisibility(View.GONE);
            holder.giftWaitFl.setVisibility(View.VISIBLE);
        } else {
            FloatingApplication application = FloatingApplication.getInstance();
            GlideLoader.preloadImage(application, gift.getIconUrl(), holder.giftImg);

            final GiftHolder finalHolder = holder;
            // The listener is replaced on every bind and captures this position and gift, so a
            // reused cell never keeps the handler of its previous gift.
            holder.giftLl.setOnClickListener(v -> {
                if (!gift.isEmpty()) {
                    // A click on another cell selects it and restarts at step 0. Only a repeat
                    // click on the selected cell, for a burst gift shown in a live room, advances
                    // the step.
                    if (GiftAdapter.this.current != position) {
                        GiftAdapter.this.giftNumIndex = 0;
                        GiftAdapter.this.current = position;
                    } else if (gift.getBursts() > 0 && GiftAdapter.this.fromLive) {
                        // Tab -2 shows owned counts and may step to the last ("all") option
                        if (GiftAdapter.this.tabIndex == -2) {
                            // With 9 steps the cycle here runs 0 to 8 and wraps after 8. If 50 are
                            // owned and the step is 2, a click makes it 3; isAllGift(3, 50) sees
                            // 50 < 99, so the step jumps to 8, and the next click wraps to 0.
                            if (GiftAdapter.this.giftNumIndex >= GiftAdapter.this.giftNumSize - 1) {
                                GiftAdapter.this.giftNumIndex = 0;
                            } else {
                                ++GiftAdapter.this.giftNumIndex;
                                if (GiftAdapter.this.isAllGift(GiftAdapter.this.giftNumIndex, gift.getCount())) {
                                    GiftAdapter.this.giftNumIndex = GiftAdapter.this.giftNumSize - 1;
                                }
                            }
                        } else if (GiftAdapter.this.giftNumIndex >= GiftAdapter.this.giftNumSize - 2) {
                            GiftAdapter.this.giftNumIndex = 0;
                        } else {
                            ++GiftAdapter.this.giftNumIndex;
                        }
                    }

                    // Rebinding every cell moves the selection frame and redraws the badge before
                    // the listener reads the new state.
                    GiftAdapter.this.notifyDataSetChanged();
                    GiftAdapter.this.giftSelectedListener.giftSelect(gift, GiftAdapter.this.index, GiftAdapter.this.giftNumIndex, GiftAdapter.this.current);

                    // Three scale phases on the cell's frame: up from 0.9 to 1.1, down to 0.95,
                    // then back to 1.0, with X and Y paired in each phase.
                    ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(finalHolder.animationFl, "scaleX", new float[]{0.9F, 1.1F});
                    scaleUpX.setDuration(30L);
                    ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(finalHolder.animationFl, "scaleY", new float[]{0.9F, 1.1F});
                    scaleUpY.setDuration(30L);
                    ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(finalHolder.animationFl, "scaleX", new float[]{1.1F, 0.95F});
                    scaleDownX.setDuration(30L);
                    ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(finalHolder.animationFl, "scaleY", new float[]{1.1F, 0.95F});
                    scaleDownY.setDuration(30L);
                    ObjectAnimator scaleBackX = ObjectAnimator.ofFloat(finalHolder.animationFl, "scaleX", new float[]{0.95F, 1.0F});
                    scaleBackX.setDuration(30L);
                    ObjectAnimator scaleBackY = ObjectAnimator.ofFloat(finalHolder.animationFl, "scaleY", new float[]{0.95F, 1.0F});
                    scaleBackY.setDuration(30L);
                    AnimatorSet scaleAnim = new AnimatorSet();
                    scaleAnim.play(scaleUpX).with(scaleUpY);
                    // Each phase is chained after the Y animator of the previous phase, because
                    // the X and Y animators of a phase start and end together.
                    scaleAnim.play(scaleDownX).with(scaleDownY).after(scaleUpY);
                    scaleAnim.play(scaleBackX).with(scaleBackY).after(scaleDownY);
                    // Setting a duration on an AnimatorSet replaces each child's 30 ms, so each
                    // phase runs 90 ms and the whole bounce takes 270 ms.
                    scaleAnim.setDuration(90L);
                    scaleAnim.start();
                }
            });

            holder.giftContentLl.setVisibility(View.VISIBLE);
            holder.giftWaitFl.setVisibility(View.GONE);
            // A price of 0 shows a fixed text with no coin icon; any other price shows the number
            // after the coin drawable.
            if (gift.getPrice() == 0) {
                holder.giftPriceTv.setText("免费");
                holder.giftPriceTv.setCompoundDrawables(null, null, null, null);
            } else {
                holder.giftPriceTv.setText(gift.getPrice() + "");
                holder.giftPriceTv.setCompoundDrawables(iconGold10, null, null, null);
            }

            holder.giftNameTv.setText(gift.getName() != null ? gift.getName() : "");
            this.setExtraInfo(holder, position, gift);
        }

        return convertView;
    }

    /**
     * Sets the badges, labels, selection frame and owned count of one real gift cell from the
     * adapter's shared state. Each branch sets visibility both ways, so a reused cell never keeps
     * the look of its previous gift.
     */
    private void setExtraInfo(GiftHolder holder, int position, Gift gift) {
        if (gift.getBursts() > 0 && fromLive) {
            if (position == current) {
                holder.lianImg.setVisibility(View.GONE);
                holder.giftNumImg.setVisibility(View.VISIBLE);
                // An out-of-range step, such as -1 after setCurrent(-1), falls back to the first
                // badge.
                holder.giftNumImg.setImageResource(giftNumIndex > -1 && giftNumIndex < giftNumSize ? giftNumImageList[giftNumIndex] : giftNumImageList[0]);
            } else {
                holder.lianImg.setVisibility(View.VISIBLE);
                holder.giftNumImg.setVisibility(View.GONE);
            }
        } else {
            holder.giftNumImg.setVisibility(View.GONE);
            holder.lianImg.setVisibility(View.GONE);
        }

        holder.giftTagTv.setVisibility(View.GONE);
        holder.giftTagVipTv.setVisibility(View.GONE);
        // The VIP label takes priority; the plain label shows only when the VIP label is null or
        // empty.
        if (!TextUtils.isEmpty(gift.getVipLabel())) {
            holder.giftTagVipTv.setVisibility(View.VISIBLE);
            holder.giftTagVipTv.setText(gift.getVipLabel());
        } else if (!TextUtils.isEmpty(gift.getLabel())) {
            holder.giftTagTv.setVisibility(View.VISIBLE);
            holder.giftTagTv.setText(gift.getLabel());
        }

        if (position == current) {
            holder.giftLl.setBackgroundResource(R.drawable.bg_select_gift_frame);
            // Hides the burst icon on the selected cell whatever the branch above chose.
            holder.lianImg.setVisibility(View.GONE);
        } else {
            holder.giftLl.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        if (tabIndex == -2) {
            holder.tvGiftNum.setVisibility(View.VISIBLE);
            // Concatenating turns the count into a string, so it is shown as digits and never
            // passed to setText as a number.
            holder.tvGiftNum.setText("" + gift.getCount());
        } else {
            holder.tvGiftNum.setVisibility(View.GONE);
        }
    }


    // True when the owned count is below the amount of the given step
    private boolean isAllGift(int currentGiftIndex, long giftNum) {
        // Cases 0 to 7 match giftNumImageList positions; position 8, the last, falls to default
        // and never counts as short.
        switch (currentGiftIndex) {
            case 0:
                return giftNum < 1L;
            case 1:
                return giftNum < 9L;
            case 2:
                return giftNum < 19L;
            case 3:
                return giftNum < 99L;
            case 4:
                return giftNum < 199L;
            case 5:
                return giftNum < 520L;
            case 6:
                return giftNum < 1314L;
            case 7:
                return giftNum < 3344L;
            default:
                return false;
        }
    }

    /**
     * Moves the selection from outside and rebinds all cells. Clearing it with -1 also sets the
     * step to -1, so the next click on any cell starts a new selection at step 0.
     */
    public void setCurrent(int position) {
        this.current = position;
        if (this.current == -1) {
            this.giftNumIndex = -1;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Does not rebind; the new step shows at the next notifyDataSetChanged or getView.
     */
    public void setGiftNumIndex(int giftNumIndex) {
        this.giftNumIndex = giftNumIndex;
    }

    /**
     * View references of one gift cell, stored in the cell's tag by getView.
     */
    public static class GiftHolder {
        @BindView(R.id.gift_img)
        public AppCompatImageView giftImg;
        @BindView(R.id.gift_num_img)
        public AppCompatImageView giftNumImg;
        @BindView(R.id.animation_fl)
        public RelativeLayout animationFl;
        @BindView(R.id.lian_img)
        public ImageView lianImg;
        @BindView(R.id.gift_tag_tv)
        public TextView giftTagTv;
        @BindView(R.id.gift_tag_vip_tv)
        public TextView giftTagVipTv;
        @BindView(R.id.gift_name_tv)
        public TextView giftNameTv;
        @BindView(R.id.gift_price_tv)
        public TextView giftPriceTv;
        @BindView(R.id.gift_content_ll)
        public LinearLayout giftContentLl;
        @BindView(R.id.gift_wait_img)
        public AppCompatImageView giftWaitImg;
        @BindView(R.id.gift_ll)
        public RelativeLayout giftLl;
        @BindView(R.id.gift_wait_fl)
        public FrameLayout giftWaitFl;
        @BindView(R.id.tv_gift_num)
        public TextView tvGiftNum;

        public GiftHolder(View convertView) {
            // ButterKnife finds the binding class named after this holder's class and fills the
            // annotated fields from convertView.
            ButterKnife.bind(this, convertView);
        }
    }

}
