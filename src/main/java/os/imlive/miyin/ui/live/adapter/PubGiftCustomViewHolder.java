/*
 * Holds thirteen child views of one RecyclerView row and finds each view in the row only when its
 * getter is first called. Each field is a kotlin Lazy whose initializer calls findViewById on the
 * view passed to the constructor. Each getter reads its Lazy and casts the result to the expected
 * widget type. After the first read the found view is cached, so later binds of a recycled row
 * reuse it without searching the view tree again. The views are a portrait with headwear, text
 * content containers, a background image and six images named for top and bottom positions.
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
import kotlin.jvm.functions.Function0;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;

public final class PubGiftCustomViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each delegate is assigned once in the constructor and never replaced. It starts unresolved
     * and, after its first getValue call, holds the view found for its id, or null if the row
     * layout has no view with that id.
     */
    public final Lazy userPortraitLayout$delegate;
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

    public final RelativeLayout getUserPortraitLayout() {
        // The first call runs the findViewById lookup. If the layout has a view with this id but
        // of another class, the cast throws ClassCastException here on first use, not in the
        // constructor.
        return (RelativeLayout) userPortraitLayout$delegate.getValue();
    }

    public final RoundImageView getImvHead() {
        // The cast targets the framework RoundImageView, so the civ_user_portrait view in the
        // inflated layout must be that class or a subclass.
        return (RoundImageView) imvHead$delegate.getValue();
    }

    public final ImageView getIvHeadwear() {
        return (ImageView) ivHeadwear$delegate.getValue();
    }

    public final LinearLayout getLlTvContent() {
        return (LinearLayout) llTvContent$delegate.getValue();
    }

    public final LinearLayout getLlContent() {
        return (LinearLayout) llContent$delegate.getValue();
    }

    public final TextView getTvContent() {
        return (TextView) tvContent$delegate.getValue();
    }

    public final ImageView getImvTopLeft() {
        return (ImageView) imvTopLeft$delegate.getValue();
    }

    public final ImageView getImvTop() {
        return (ImageView) imvTop$delegate.getValue();
    }

    public final ImageView getImvTopRight() {
        return (ImageView) imvTopRight$delegate.getValue();
    }

    public final ImageView getImvBottomLeft() {
        return (ImageView) imvBottomLeft$delegate.getValue();
    }

    public final ImageView getImvBottom() {
        return (ImageView) imvBottom$delegate.getValue();
    }

    public final ImageView getImvBottomRight() {
        return (ImageView) imvBottomRight$delegate.getValue();
    }

    public final ImageView getImvBgContent() {
        return (ImageView) imvBgContent$delegate.getValue();
    }

    // Child views are looked up lazily on first access.
    public PubGiftCustomViewHolder(final View view) {
        // Every initializer below captures this row view, so each lookup searches only this row's
        // tree. Because the default lazy mode synchronizes initialization, each lookup runs at
        // most once per holder.
        super(view);
        this.userPortraitLayout$delegate = LazyKt.lazy(new Function0<RelativeLayout>() {
            public final RelativeLayout invoke() {
                return (RelativeLayout) view.findViewById(R.id.user_portrait_layout);
            }
        });
        this.imvHead$delegate = LazyKt.lazy(new Function0<RoundImageView>() {
            public final RoundImageView invoke() {
                return (RoundImageView) view.findViewById(R.id.civ_user_portrait);
            }
        });
        this.ivHeadwear$delegate = LazyKt.lazy(new Function0<ImageView>() {
            public final ImageView invoke() {
                return (ImageView) view.findViewById(R.id.iv_headwear);
            }
        });
        this.llTvContent$delegate = LazyKt.lazy(new Function0<LinearLayout>() {
            public final LinearLayout invoke() {
                return (LinearLayout) view.findViewById(R.id.ll_tv_content);
            }
        });
        this.llContent$delegate = LazyKt.lazy(new Function0<LinearLayout>() {
            public final LinearLayout invoke() {
                return (LinearLayout) view.findViewById(R.id.ll_content);
            }
        });
        this.tvContent$delegate = LazyKt.lazy(new Function0<TextView>() {
            public final TextView invoke() {
                return (TextView) view.findViewById(R.id.tv_content);
            }
        });
        this.imvTopLeft$delegate = LazyKt.lazy(new Function0<ImageView>() {
            public final ImageView invoke() {
                return (ImageView) view.findViewById(R.id.imv_top_left);
            }
        });
        this.imvTop$delegate = LazyKt.lazy(new Function0<ImageView>() {
            public final ImageView invoke() {
                return (ImageView) view.findViewById(R.id.imv_top);
            }
        });
        this.imvTopRight$delegate = LazyKt.lazy(new Function0<ImageView>() {
            public final ImageView invoke() {
                return (ImageView) view.findViewById(R.id.imv_top_right);
            }
        });
        this.imvBottomLeft$delegate = LazyKt.lazy(new Function0<ImageView>() {
            public final ImageView invoke() {
                return (ImageView) view.findViewById(R.id.imv_bottom_left);
            }
        });
        this.imvBottom$delegate = LazyKt.lazy(new Function0<ImageView>() {
            public final ImageView invoke() {
                return (ImageView) view.findViewById(R.id.imv_bottom);
            }
        });
        this.imvBottomRight$delegate = LazyKt.lazy(new Function0<ImageView>() {
            public final ImageView invoke() {
                return (ImageView) view.findViewById(R.id.imv_bottom_right);
            }
        });
        this.imvBgContent$delegate = LazyKt.lazy(new Function0<ImageView>() {
            public final ImageView invoke() {
                // The last delegate is built like the others. Adding a view means adding a field,
                // a getter that casts to its type, and an initializer with the matching R.id here.
                return (ImageView) view.findViewById(R.id.imv_bg_content);
            }
        });
    }
}
