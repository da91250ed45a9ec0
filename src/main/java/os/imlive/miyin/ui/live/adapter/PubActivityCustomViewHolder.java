/*
 * Holds the child views of one list row for a RecyclerView adapter, each found in the row's root
 * view only when its getter is first called. The constructor wraps one lookup object per child in
 * a Kotlin lazy delegate. Each getter reads its delegate, rejects a null result and casts the
 * value to the widget class the row layout must use. Every lookup captures the root view passed to
 * this holder, so it searches only that row's hierarchy, and after the first call a getter returns
 * the same cached widget.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.framework.view.RoundImageView;

public final class PubActivityCustomViewHolder extends RecyclerView.ViewHolder {

    // Child views are looked up lazily on first access
    public final Lazy userPortraitLayout$delegate;
    /**
     * Each delegate uses the default lazy mode, which is synchronized, so its lookup result is
     * computed once and then shared. If findViewById returned null, that null is cached too, and
     * the getter throws on every call.
     */
    public final Lazy imvHead$delegate;
    public final Lazy ivHeadwear$delegate;
    public final Lazy llTvContent$delegate;
    public final Lazy llContent$delegate;
    public final Lazy tvContent$delegate;
    public final Lazy imvTopLeft$delegate;
    public final Lazy imvTop$delegate;
    public final Lazy imvTopRight$delegate;
    public final Lazy imvBottomLeft$delegate;
    public final Lazy imvBottom$delegate;
    public final Lazy imvBottomRight$delegate;
    public final Lazy imvBgContent$delegate;

    public PubActivityCustomViewHolder(View view) {
        super(view);
        // Throws before any delegate is created if a null view is passed, so no lookup can ever
        // capture null.
        Intrinsics.checkNotNullParameter(view, "view");
        // Creating a delegate does not touch the view tree; findViewById runs only on the first
        // getValue() call, so building a holder performs no lookups at all.
        this.userPortraitLayout$delegate = LazyKt.lazy(new PubActivityCustomViewHolderUserPortraitLayoutLookup(view));
        this.imvHead$delegate = LazyKt.lazy(new PubActivityCustomViewHolderImvHeadLookup(view));
        this.ivHeadwear$delegate = LazyKt.lazy(new PubActivityCustomViewHolderIvHeadwearLookup(view));
        this.llTvContent$delegate = LazyKt.lazy(new PubActivityCustomViewHolderLlTvContentLookup(view));
        this.llContent$delegate = LazyKt.lazy(new PubActivityCustomViewHolderLlContentLookup(view));
        this.tvContent$delegate = LazyKt.lazy(new PubActivityCustomViewHolderTvContentLookup(view));
        this.imvTopLeft$delegate = LazyKt.lazy(new PubActivityCustomViewHolderImvTopLeftLookup(view));
        this.imvTop$delegate = LazyKt.lazy(new PubActivityCustomViewHolderImvTopLookup(view));
        this.imvTopRight$delegate = LazyKt.lazy(new PubActivityCustomViewHolderImvTopRightLookup(view));
        this.imvBottomLeft$delegate = LazyKt.lazy(new PubActivityCustomViewHolderImvBottomLeftLookup(view));
        this.imvBottom$delegate = LazyKt.lazy(new PubActivityCustomViewHolderImvBottomLookup(view));
        this.imvBottomRight$delegate = LazyKt.lazy(new PubActivityCustomViewHolderImvBottomRightLookup(view));
        this.imvBgContent$delegate = LazyKt.lazy(new PubActivityCustomViewHolderImvBgContentLookup(view));
    }

    public final ImageView getImvBgContent() {
        // The first call runs the imv_bg_content lookup. If the layout lacks that id, the value is
        // null and the check below throws; a view of another class makes the cast fail with a
        // ClassCastException.
        Object value = this.imvBgContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvBgContent>(...)");
        return (ImageView) value;
    }

    public final ImageView getImvBottom() {
        Object value = this.imvBottom$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvBottom>(...)");
        return (ImageView) value;
    }

    public final ImageView getImvBottomLeft() {
        Object value = this.imvBottomLeft$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvBottomLeft>(...)");
        return (ImageView) value;
    }

    public final ImageView getImvBottomRight() {
        Object value = this.imvBottomRight$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvBottomRight>(...)");
        return (ImageView) value;
    }

    /**
     * Backed by the id civ_user_portrait, not an id named after imvHead. Renaming either one means
     * editing PubActivityCustomViewHolderImvHeadLookup as well.
     */
    public final RoundImageView getImvHead() {
        Object value = this.imvHead$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvHead>(...)");
        return (RoundImageView) value;
    }

    public final ImageView getImvTop() {
        Object value = this.imvTop$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvTop>(...)");
        return (ImageView) value;
    }

    public final ImageView getImvTopLeft() {
        Object value = this.imvTopLeft$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvTopLeft>(...)");
        return (ImageView) value;
    }

    public final ImageView getImvTopRight() {
        Object value = this.imvTopRight$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imvTopRight>(...)");
        return (ImageView) value;
    }

    public final ImageView getIvHeadwear() {
        Object value = this.ivHeadwear$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivHeadwear>(...)");
        return (ImageView) value;
    }

    /**
     * ll_content and ll_tv_content are separate ids, so getLlContent and getLlTvContent return two
     * different containers and cannot replace each other.
     */
    public final LinearLayout getLlContent() {
        Object value = this.llContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-llContent>(...)");
        return (LinearLayout) value;
    }

    public final LinearLayout getLlTvContent() {
        Object value = this.llTvContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-llTvContent>(...)");
        return (LinearLayout) value;
    }

    /**
     * The cast needs tv_content to be a TextView or a subclass of it. Otherwise a
     * ClassCastException is thrown on the first access, not when the holder is built.
     */
    public final TextView getTvContent() {
        Object value = this.tvContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvContent>(...)");
        return (TextView) value;
    }

    /**
     * This is the container found under user_portrait_layout. It must be a RelativeLayout in the
     * row layout, or the cast below fails on the first call.
     */
    public final RelativeLayout getUserPortraitLayout() {
        Object value = this.userPortraitLayout$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-userPortraitLayout>(...)");
        return (RelativeLayout) value;
    }
}
