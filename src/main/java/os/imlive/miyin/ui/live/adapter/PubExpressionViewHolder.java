/*
 * Holds the views of one expression message row in a RecyclerView, looking each one up by id under
 * the row's root view. The constructor only stores a Kotlin lazy wrapper per view; the first call
 * to a getter runs findViewById once, and later calls reuse the cached view. Each getter throws if
 * the lookup returned null, so a layout without one of these ids fails only when that getter is
 * first used, not when the holder is built.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;

public final class PubExpressionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each delegate field pairs with the getter of the same stem, and the cast in its lambda
     * matches the type that getter returns, so a type change must be made in both places.
     */
    public final Lazy liveMessageLayout$delegate;
    public final Lazy userPortraitLayout$delegate;
    public final Lazy civUserPortrait$delegate;
    public final Lazy ivHeadwear$delegate;
    public final Lazy ivVipTop$delegate;
    public final Lazy contentLl$delegate;
    public final Lazy itemPubTextTvText$delegate;
    public final Lazy ivVipBottom$delegate;
    public final Lazy ivTopLeft$delegate;
    public final Lazy ivBottomRight$delegate;

    public PubExpressionViewHolder(View view) {
        super(view);
        // Rejects a null root view at construction, since every lazy lambda below captures it and
        // would otherwise fail only later, on first access.
        Intrinsics.checkNotNullParameter(view, "view");
        // Kotlin's default lazy mode is synchronized, so this lookup runs at most once even if the
        // getter is reached from several threads; if the view under this id has another type, the
        // cast throws ClassCastException on first access.
        this.liveMessageLayout$delegate = LazyKt.lazy(() -> {
            return (LinearLayoutCompat) view.findViewById(R.id.live_message_layout);
        });
        this.userPortraitLayout$delegate = LazyKt.lazy(() -> {
            return (RelativeLayout) view.findViewById(R.id.user_portrait_layout);
        });
        this.civUserPortrait$delegate = LazyKt.lazy(() -> {
            return (CircleImageView) view.findViewById(R.id.civ_user_portrait);
        });
        this.ivHeadwear$delegate = LazyKt.lazy(() -> {
            return (AppCompatImageView) view.findViewById(R.id.iv_headwear);
        });
        this.ivVipTop$delegate = LazyKt.lazy(() -> {
            return (AppCompatImageView) view.findViewById(R.id.iv_vip_top);
        });
        this.contentLl$delegate = LazyKt.lazy(() -> {
            return (RelativeLayout) view.findViewById(R.id.content_ll);
        });
        this.itemPubTextTvText$delegate = LazyKt.lazy(() -> {
            return (AppCompatTextView) view.findViewById(R.id.item_pub_text_tv_text);
        });
        this.ivVipBottom$delegate = LazyKt.lazy(() -> {
            return (AppCompatImageView) view.findViewById(R.id.iv_vip_bottom);
        });
        this.ivTopLeft$delegate = LazyKt.lazy(() -> {
            return (AppCompatImageView) view.findViewById(R.id.iv_top_left);
        });
        this.ivBottomRight$delegate = LazyKt.lazy(() -> {
            return (AppCompatImageView) view.findViewById(R.id.iv_bottom_right);
        });
    }

    public final LinearLayoutCompat getLiveMessageLayout() {
        // The first getValue call runs the lambda and stores its result; each later call returns
        // that stored view without searching the hierarchy again.
        Object value = this.liveMessageLayout$delegate.getValue();
        // A layout lacking this id makes findViewById return null, and this check then throws a
        // NullPointerException naming the getter instead of handing null back to the caller.
        Intrinsics.checkNotNullExpressionValue(value, "<get-liveMessageLayout>(...)");
        // getValue is typed as Object, so the result is cast again here to the type the lambda
        // already produced.
        return (LinearLayoutCompat) value;
    }

    public final RelativeLayout getUserPortraitLayout() {
        Object value = this.userPortraitLayout$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-userPortraitLayout>(...)");
        return (RelativeLayout) value;
    }

    public final CircleImageView getCivUserPortrait() {
        Object value = this.civUserPortrait$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-civUserPortrait>(...)");
        return (CircleImageView) value;
    }

    public final AppCompatImageView getIvHeadwear() {
        Object value = this.ivHeadwear$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivHeadwear>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvVipTop() {
        Object value = this.ivVipTop$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivVipTop>(...)");
        return (AppCompatImageView) value;
    }

    public final RelativeLayout getContentLl() {
        Object value = this.contentLl$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-contentLl>(...)");
        return (RelativeLayout) value;
    }

    /**
     * Callers reach the row's text view only through this getter, and its first call is what
     * triggers the lookup by id.
     */
    public final AppCompatTextView getItemPubTextTvText() {
        Object value = this.itemPubTextTvText$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-itemPubTextTvText>(...)");
        return (AppCompatTextView) value;
    }

    public final AppCompatImageView getIvVipBottom() {
        Object value = this.ivVipBottom$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivVipBottom>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvTopLeft() {
        Object value = this.ivTopLeft$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivTopLeft>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvBottomRight() {
        Object value = this.ivBottomRight$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivBottomRight>(...)");
        return (AppCompatImageView) value;
    }
}
