/*
 * Holds one row view of a RecyclerView list and gives typed access to its thirteen child views.
 * None of the children are looked up when the holder is built; each field wraps a Kotlin lazy that
 * runs findViewById on the row view the first time the matching getter is called and then keeps
 * that result. Each getter reads its lazy, checks the value for null and casts it to the declared
 * widget type. Callers such as an adapter's bind step may call the getters in any order and as
 * often as they like.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;

public final class PubCustomViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each delegate resolves to one child view of the item view passed to the constructor. Default
     * Kotlin lazy is synchronized, so the lookup runs at most once per holder even if first
     * touched from two threads.
     */
    public final Lazy tvContent$delegate;
    public final Lazy userPortraitLayout$delegate;
    public final Lazy imvHead$delegate;
    public final Lazy llContent$delegate;
    /**
     * The six positional images (top left, top, top right, bottom left, bottom, bottom right) and
     * imvBgContent are plain ImageView lookups, independent of one another.
     */
    public final Lazy imvTopLeft$delegate;
    public final Lazy imvTop$delegate;
    public final Lazy imvTopRight$delegate;
    public final Lazy imvBottomLeft$delegate;
    public final Lazy imvBottom$delegate;
    public final Lazy imvBottomRight$delegate;
    public final Lazy imvBgContent$delegate;
    public final Lazy llTvContent$delegate;
    public final Lazy ivHeadwear$delegate;

    /**
     * Only builds the thirteen lazies; no view lookup happens here, so a row whose layout lacks
     * one of these ids still constructs without error and fails only when that getter is used.
     */
    public PubCustomViewHolder(@NonNull View view) {
        super(view);
        // Rejects a null view with a NullPointerException naming the parameter, before any lazy
        // captures it.
        Intrinsics.checkNotNullParameter(view, "view");
        // The closure captures the constructor's view, so the search covers that row view and its
        // descendants only, not the rest of the screen.
        this.userPortraitLayout$delegate = LazyKt.lazy(new Function0<RelativeLayout>() {
            @Override
            public final RelativeLayout invoke() {
                return (RelativeLayout) view.
                        findViewById(R.id.user_portrait_layout);
            }
        });
        // The cast runs inside the lazy at first access, so a layout that gives civ_user_portrait
        // a different widget type fails with ClassCastException on the first getImvHead call, not
        // at construction.
        this.imvHead$delegate = LazyKt.lazy(new Function0<RoundImageView>() {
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
        this.llTvContent$delegate = LazyKt.lazy(new Function0<LinearLayout>() {
            @Override
            public final LinearLayout invoke() {
                return (LinearLayout) view.
                        findViewById(R.id.ll_tv_content);
            }
        });
        this.llContent$delegate = LazyKt.lazy(new Function0<LinearLayout>() {
            @Override
            public final LinearLayout invoke() {
                return (LinearLayout) view.
                        findViewById(R.id.ll_content);
            }
        });
        this.tvContent$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) view.
                        findViewById(R.id.tv_content);
            }
        });
        this.imvTopLeft$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_top_left);
            }
        });
        this.imvTop$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_top);
            }
        });
        this.imvTopRight$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_top_right);
            }
        });
        this.imvBottomLeft$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_bottom_left);
            }
        });
        this.imvBottom$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_bottom);
            }
        });
        this.imvBottomRight$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_bottom_right);
            }
        });
        this.imvBgContent$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_bg_content);
            }
        });
    }

    /**
     * First call runs the findViewById lookup and stores the result; later calls return the same
     * instance. A missing id makes the lazy store null, so this call and every later one throws
     * NullPointerException carrying the getter name in its message.
     */
    public final ImageView getImvBgContent() {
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
     * Returns the portrait widget found under civ_user_portrait, typed as RoundImageView rather
     * than plain ImageView, so callers can use that type's own members without casting.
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

    /**
     * Resolved from iv_headwear, which lies under the same row as the portrait views; like every
     * getter here it throws instead of returning null.
     */
    public final ImageView getIvHeadwear() {
        Object value = this.ivHeadwear$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivHeadwear>(...)");
        return (ImageView) value;
    }

    /**
     * llContent and llTvContent come from different ids (ll_content and ll_tv_content) and resolve
     * to separate layouts.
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
     * tv_content is looked up once; text set on the returned view persists across binds, since the
     * holder reuses the same instance when the row is recycled.
     */
    public final TextView getTvContent() {
        Object value = this.tvContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvContent>(...)");
        return (TextView) value;
    }

    /**
     * Same pattern as the other getters: lazy lookup of user_portrait_layout on first call, cached
     * afterwards, null check, then cast to RelativeLayout.
     */
    public final RelativeLayout getUserPortraitLayout() {
        Object value = this.userPortraitLayout$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-userPortraitLayout>(...)");
        return (RelativeLayout) value;
    }
}
