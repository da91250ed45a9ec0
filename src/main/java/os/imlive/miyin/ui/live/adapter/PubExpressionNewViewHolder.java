/*
 * Holds one list row view and exposes its six child views through typed getters. Every child is
 * found lazily: the constructor stores Kotlin lazies that call findViewById on the row view, and
 * the first call to a getter triggers that lookup and caches the result. Getters then null-check
 * and cast, so any later call returns the same widget.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;

public final class PubExpressionNewViewHolder extends RecyclerView.ViewHolder {

    public final Lazy userPortraitLayout$delegate;
    public final Lazy ivHead$delegate;
    public final Lazy ivHeadwear$delegate;
    public final Lazy tvName$delegate;
    public final Lazy sdExpression$delegate;
    public final Lazy llContent$delegate;

    /**
     * Builds six lazies only; nothing is searched yet, so a layout missing one of these ids fails
     * only when the matching getter runs.
     */
    public PubExpressionNewViewHolder(@NonNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // Each closure searches the captured row view and its descendants, never the wider view
        // tree.
        this.userPortraitLayout$delegate = LazyKt.lazy(new Function0<RelativeLayout>() {
            @Override
            public final RelativeLayout invoke() {
                return (RelativeLayout) view.
                        findViewById(R.id.user_portrait_layout);
            }
        });
        this.ivHead$delegate = LazyKt.lazy(new Function0<RoundImageView>() {
            @Override
            public final RoundImageView invoke() {
                return (RoundImageView) view.
                        findViewById(R.id.civ_user_portrait);
            }
        });
        this.ivHeadwear$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.iv_headwear);
            }
        });
        this.tvName$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) view.
                        findViewById(R.id.tv_name);
            }
        });
        // The expression image is resolved as a Fresco SimpleDraweeView, so callers load it
        // through that view's image request API rather than a plain ImageView; the cast runs on
        // first access and throws ClassCastException if the id maps to another widget type.
        this.sdExpression$delegate = LazyKt.lazy(new Function0<SimpleDraweeView>() {
            @Override
            public final SimpleDraweeView invoke() {
                return (SimpleDraweeView) view.
                        findViewById(R.id.sd_expression);
            }
        });
        this.llContent$delegate = LazyKt.lazy(new Function0<LinearLayout>() {
            @Override
            public final LinearLayout invoke() {
                return (LinearLayout) view.
                        findViewById(R.id.ll_content);
            }
        });
    }

    /**
     * First call runs findViewById for civ_user_portrait and caches it; a missing id stores null,
     * and each call then throws NullPointerException with the getter name.
     */
    public final RoundImageView getIvHead() {
        Object value = this.ivHead$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivHead>(...)");
        return (RoundImageView) value;
    }

    public final ImageView getIvHeadwear() {
        Object value = this.ivHeadwear$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivHeadwear>(...)");
        return (ImageView) value;
    }

    public final LinearLayout getLlContent() {
        Object value = this.llContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-llContent>(...)");
        return (LinearLayout) value;
    }

    /**
     * Returns the cached SimpleDraweeView; repeated calls during binding cost no further lookup.
     */
    public final SimpleDraweeView getSdExpression() {
        Object value = this.sdExpression$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-sdExpression>(...)");
        return (SimpleDraweeView) value;
    }

    public final TextView getTvName() {
        Object value = this.tvName$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvName>(...)");
        return (TextView) value;
    }

    /**
     * Same lazy, check and cast sequence as the other getters, for user_portrait_layout typed as
     * RelativeLayout.
     */
    public final RelativeLayout getUserPortraitLayout() {
        Object value = this.userPortraitLayout$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-userPortraitLayout>(...)");
        return (RelativeLayout) value;
    }
}
