package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import m.e_2;
import m.f_2;
import m.z.d.l_2;

import os.imlive.framework.view.RoundImageView;

/**
 * Holder for one custom activity item. Each child view is reached through a getter, and each
 * getter reads one of the delegate fields below.
 */
public final class PubActivityCustomViewHolder extends RecyclerView.ViewHolder {

    // Child views are looked up lazily on first access
    public final e_2 userPortraitLayout$delegate;
    public final e_2 imvHead$delegate;
    public final e_2 ivHeadwear$delegate;
    public final e_2 llTvContent$delegate;
    public final e_2 llContent$delegate;
    public final e_2 tvContent$delegate;
    public final e_2 imvTopLeft$delegate;
    public final e_2 imvTop$delegate;
    public final e_2 imvTopRight$delegate;
    public final e_2 imvBottomLeft$delegate;
    public final e_2 imvBottom$delegate;
    public final e_2 imvBottomRight$delegate;
    public final e_2 imvBgContent$delegate;

    public PubActivityCustomViewHolder(View view) {
        super(view);
        l_2.e(view, "view");
        // All thirteen lookups capture the same item view, so this holder only searches its own
        // row's view tree.
        this.userPortraitLayout$delegate = f_2.b(new PubActivityCustomViewHolder$userPortraitLayout$2(view));
        this.imvHead$delegate = f_2.b(new PubActivityCustomViewHolder$imvHead$2(view));
        this.ivHeadwear$delegate = f_2.b(new PubActivityCustomViewHolder$ivHeadwear$2(view));
        this.llTvContent$delegate = f_2.b(new PubActivityCustomViewHolder$llTvContent$2(view));
        this.llContent$delegate = f_2.b(new PubActivityCustomViewHolder$llContent$2(view));
        this.tvContent$delegate = f_2.b(new PubActivityCustomViewHolder$tvContent$2(view));
        this.imvTopLeft$delegate = f_2.b(new PubActivityCustomViewHolder$imvTopLeft$2(view));
        this.imvTop$delegate = f_2.b(new PubActivityCustomViewHolder$imvTop$2(view));
        this.imvTopRight$delegate = f_2.b(new PubActivityCustomViewHolder$imvTopRight$2(view));
        this.imvBottomLeft$delegate = f_2.b(new PubActivityCustomViewHolder$imvBottomLeft$2(view));
        this.imvBottom$delegate = f_2.b(new PubActivityCustomViewHolder$imvBottom$2(view));
        this.imvBottomRight$delegate = f_2.b(new PubActivityCustomViewHolder$imvBottomRight$2(view));
        this.imvBgContent$delegate = f_2.b(new PubActivityCustomViewHolder$imvBgContent$2(view));
    }

    /**
     * Each getter casts to the type its lookup returns. The layout must give each id a view of
     * that type, or the cast throws ClassCastException on first use.
     */
    public final ImageView getImvBgContent() {
        Object value = this.imvBgContent$delegate.getValue();
        l_2.d(value, "<get-imvBgContent>(...)");
        return (ImageView) value;
    }

    public final ImageView getImvBottom() {
        Object value = this.imvBottom$delegate.getValue();
        l_2.d(value, "<get-imvBottom>(...)");
        return (ImageView) value;
    }

    public final ImageView getImvBottomLeft() {
        Object value = this.imvBottomLeft$delegate.getValue();
        l_2.d(value, "<get-imvBottomLeft>(...)");
        return (ImageView) value;
    }

    public final ImageView getImvBottomRight() {
        Object value = this.imvBottomRight$delegate.getValue();
        l_2.d(value, "<get-imvBottomRight>(...)");
        return (ImageView) value;
    }

    /**
     * Backed by the id civ_user_portrait, not an id named after imvHead. Renaming either one means
     * editing the matching $2 class as well.
     */
    public final RoundImageView getImvHead() {
        Object value = this.imvHead$delegate.getValue();
        l_2.d(value, "<get-imvHead>(...)");
        return (RoundImageView) value;
    }

    public final ImageView getImvTop() {
        Object value = this.imvTop$delegate.getValue();
        l_2.d(value, "<get-imvTop>(...)");
        return (ImageView) value;
    }

    public final ImageView getImvTopLeft() {
        Object value = this.imvTopLeft$delegate.getValue();
        l_2.d(value, "<get-imvTopLeft>(...)");
        return (ImageView) value;
    }

    public final ImageView getImvTopRight() {
        Object value = this.imvTopRight$delegate.getValue();
        l_2.d(value, "<get-imvTopRight>(...)");
        return (ImageView) value;
    }

    public final ImageView getIvHeadwear() {
        Object value = this.ivHeadwear$delegate.getValue();
        l_2.d(value, "<get-ivHeadwear>(...)");
        return (ImageView) value;
    }

    /**
     * ll_content and ll_tv_content are separate ids. Each must name a LinearLayout for these casts
     * to hold.
     */
    public final LinearLayout getLlContent() {
        Object value = this.llContent$delegate.getValue();
        l_2.d(value, "<get-llContent>(...)");
        return (LinearLayout) value;
    }

    public final LinearLayout getLlTvContent() {
        Object value = this.llTvContent$delegate.getValue();
        l_2.d(value, "<get-llTvContent>(...)");
        return (LinearLayout) value;
    }

    public final TextView getTvContent() {
        Object value = this.tvContent$delegate.getValue();
        l_2.d(value, "<get-tvContent>(...)");
        return (TextView) value;
    }

    /**
     * Parent of the portrait views. It is returned as a RelativeLayout, so the layout must declare
     * it as one.
     */
    public final RelativeLayout getUserPortraitLayout() {
        Object value = this.userPortraitLayout$delegate.getValue();
        l_2.d(value, "<get-userPortraitLayout>(...)");
        return (RelativeLayout) value;
    }
}
