/*
 * Gives a RecyclerView row holder typed access to twenty-one of the row's child views, each found
 * by id under the row's root view the first time its getter is called and cached after that. The
 * constructor builds one small lookup class per id, wraps each in a kotlin Lazy, and stores the
 * root in the view field last. A getter reads its Lazy, fails at once if the lookup found nothing,
 * and casts the result to the view type. Because every lookup reads the root through getView(), no
 * getter may run before the constructor has finished.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.material.CircleImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;

/**
 * A holder is created once and then reused for many items, so each view is looked up only once per
 * holder, not once per bind.
 */
public class PubTextDragonActivityViewHolder extends RecyclerView.ViewHolder {

    // Child views, each looked up lazily on first access.
    public final Lazy ivBottomRight$delegate;
    public final Lazy ivOutBottomLeft$delegate;
    public final Lazy ivOutBottomRight$delegate;
    public final Lazy ivOutTopLeft$delegate;
    public final Lazy ivOutTopRight$delegate;
    public final Lazy ivTopLeft$delegate;
    public final Lazy ivVipBottom$delegate;
    public final Lazy ivVipTopContent$delegate;
    public final Lazy ivVipTop$delegate;
    public final Lazy rlBody$delegate;
    public final Lazy rlContent$delegate;
    /**
     * Root of the row, read by every lookup through getView(). It is null until setView runs at
     * the end of the constructor, and reading it through getView() while it is null throws instead
     * of returning null.
     */
    public View view;
    public final Lazy civUserPortrait$delegate;
    public final Lazy contentLl$delegate;
    public final Lazy itemPubTextTvText$delegate;
    public final Lazy ivHeadwear$delegate;
    public final Lazy ivIcTrueLove$delegate;
    public final Lazy ivPrize$delegate;
    public final Lazy ivRedPacketTop$delegate;
    public final Lazy ivVipBottomContent$delegate;
    public final Lazy textBackgroundLayout$delegate;
    public final Lazy userPortraitLayout$delegate;

    /**
     * The first call runs the matching lookup, which calls findViewById on the root; later calls
     * return the cached view. If the layout has no view with that id, the lookup yields null and
     * the check throws. So a layout missing an id fails when that getter is first used, not when
     * the holder is created: a row inflated without iv_vip_top builds fine and throws only on
     * getIvVipTop().
     */
    public final AppCompatImageView getIvVipTop() {
        Object value = this.ivVipTop$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivVipTop>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvVipBottom() {
        Object value = this.ivVipBottom$delegate.getValue();
        // The quoted text only labels the error raised when the lookup returned null.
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

    /**
     * The same RelativeLayout object comes back for every item bound to this holder, so a property
     * set on it for one item stays in place for the next unless it is set again.
     */
    public final RelativeLayout getRlContent() {
        Object value = this.rlContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rlContent>(...)");
        return (RelativeLayout) value;
    }

    public final RelativeLayout getRlBody() {
        Object value = this.rlBody$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rlBody>(...)");
        return (RelativeLayout) value;
    }

    /**
     * The id user_portrait_layout is read here as a FrameLayout, while PubTextViewHolder binds the
     * same id as a RelativeLayout. Each holder therefore works only with a layout whose view at
     * that id has the matching class; a mismatch throws ClassCastException on first access.
     */
    public final FrameLayout getUserPortraitLayout() {
        Object value = this.userPortraitLayout$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-userPortraitLayout>(...)");
        return (FrameLayout) value;
    }

    public final AppCompatImageView getIvOutTopRight() {
        Object value = this.ivOutTopRight$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivOutTopRight>(...)");
        return (AppCompatImageView) value;
    }

    /**
     * The cast is to the CircleImageView of the com.scwang refresh library, not the de.hdodenhof
     * one that PubTextViewHolder uses, so the inflated view at civ_user_portrait must be that
     * class.
     */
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

    public final AppCompatImageView getIvOutTopLeft() {
        Object value = this.ivOutTopLeft$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivOutTopLeft>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvOutBottomRight() {
        Object value = this.ivOutBottomRight$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivOutBottomRight>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvOutBottomLeft() {
        Object value = this.ivOutBottomLeft$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivOutBottomLeft>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvPrize() {
        Object value = this.ivPrize$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivPrize>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvVipTopContent() {
        Object value = this.ivVipTopContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivVipTopContent>(...)");
        return (AppCompatImageView) value;
    }

    /**
     * content_ll is a LinearLayoutCompat for this holder, whereas PubTextViewHolder and
     * PubTitleViewHolder treat the same id as a RelativeLayout.
     */
    public final LinearLayoutCompat getContentLl() {
        Object value = this.contentLl$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-contentLl>(...)");
        return (LinearLayoutCompat) value;
    }

    /**
     * The cast needs the view at item_pub_text_tv_text to be an AppCompatTextView or a subclass of
     * it.
     */
    public final AppCompatTextView getItemPubTextTvText() {
        Object value = this.itemPubTextTvText$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-itemPubTextTvText>(...)");
        return (AppCompatTextView) value;
    }

    public final AppCompatImageView getIvVipBottomContent() {
        Object value = this.ivVipBottomContent$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivVipBottomContent>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvRedPacketTop() {
        Object value = this.ivRedPacketTop$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivRedPacketTop>(...)");
        return (AppCompatImageView) value;
    }

    /**
     * Acts like a late-initialised property: it returns the root once set and otherwise throws
     * UninitializedPropertyAccessException naming view. The throw null after that call is never
     * reached; it only ends the branch so no return is needed there.
     */
    public final View getView() {
        View view = this.view;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    /**
     * Rejects null with an exception. Replacing the root after any getter has run does not refresh
     * cached views: those Lazy values keep pointing into the old root, while getters not yet
     * called will search the new one.
     */
    public final void setView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.view = view;
    }

    public final LinearLayoutCompat getTextBackgroundLayout() {
        Object value = this.textBackgroundLayout$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-textBackgroundLayout>(...)");
        return (LinearLayoutCompat) value;
    }

    public final AppCompatImageView getIvIcTrueLove() {
        Object value = this.ivIcTrueLove$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivIcTrueLove>(...)");
        return (AppCompatImageView) value;
    }

    /**
     * super(view) stores the row as itemView; the same view is kept again in the view field, which
     * is what the lookups read. The null check here runs only after super has already received the
     * argument.
     */
    public PubTextDragonActivityViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");


        // Zero-argument function object: super(0) gives its arity. invoke() runs only when the
        // Lazy built from it is first read, and by then the constructor has already stored the
        // root.
        final class IvVipTopLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_vip_top);
            }

            IvVipTopLookup() {
                super(0);
            }
        }
        // LazyKt.lazy without a mode uses synchronized initialisation, so even if two threads read
        // the getter at once, the lookup runs a single time.
        this.ivVipTop$delegate = LazyKt.lazy(new IvVipTopLookup());


        final class RlContentLookup extends Lambda<RelativeLayout> implements Function0<RelativeLayout> {
            @Override
            public final RelativeLayout invoke() {
                return (RelativeLayout) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.rl_content);
            }

            RlContentLookup() {
                super(0);
            }
        }
        this.rlContent$delegate = LazyKt.lazy(new RlContentLookup());


        final class RlBodyLookup extends Lambda<RelativeLayout> implements Function0<RelativeLayout> {
            @Override
            public final RelativeLayout invoke() {
                return (RelativeLayout) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.rl_body);
            }

            RlBodyLookup() {
                super(0);
            }
        }
        this.rlBody$delegate = LazyKt.lazy(new RlBodyLookup());


        final class TextBackgroundLayoutLookup extends Lambda<LinearLayoutCompat> implements Function0<LinearLayoutCompat> {
            @Override
            public final LinearLayoutCompat invoke() {
                return (LinearLayoutCompat) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.text_background_layout);
            }

            TextBackgroundLayoutLookup() {
                super(0);
            }
        }
        this.textBackgroundLayout$delegate = LazyKt.lazy(new TextBackgroundLayoutLookup());


        final class UserPortraitLayoutLookup extends Lambda<FrameLayout> implements Function0<FrameLayout> {
            @Override
            public final FrameLayout invoke() {
                return (FrameLayout) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.user_portrait_layout);
            }

            UserPortraitLayoutLookup() {
                super(0);
            }
        }
        this.userPortraitLayout$delegate = LazyKt.lazy(new UserPortraitLayoutLookup());


        // Because the cast happens inside invoke, a view of another class at civ_user_portrait
        // throws ClassCastException during the first read of the Lazy, before the getter's own
        // cast is reached.
        final class CivUserPortraitLookup extends Lambda<CircleImageView> implements Function0<CircleImageView> {
            @Override
            public final CircleImageView invoke() {
                return (CircleImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.civ_user_portrait);
            }

            CivUserPortraitLookup() {
                super(0);
            }
        }
        this.civUserPortrait$delegate = LazyKt.lazy(new CivUserPortraitLookup());


        final class IvHeadwearLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_headwear);
            }

            IvHeadwearLookup() {
                super(0);
            }
        }
        this.ivHeadwear$delegate = LazyKt.lazy(new IvHeadwearLookup());


        final class IvPrizeLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_prize);
            }

            IvPrizeLookup() {
                super(0);
            }
        }
        this.ivPrize$delegate = LazyKt.lazy(new IvPrizeLookup());


        final class IvVipTopContentLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_vip_top_content);
            }

            IvVipTopContentLookup() {
                super(0);
            }
        }
        this.ivVipTopContent$delegate = LazyKt.lazy(new IvVipTopContentLookup());


        // Each lookup searches the whole tree under the root, so if two views shared an id, the
        // first match findViewById reaches would be returned.
        final class ContentLlLookup extends Lambda<LinearLayoutCompat> implements Function0<LinearLayoutCompat> {
            @Override
            public final LinearLayoutCompat invoke() {
                return (LinearLayoutCompat) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.content_ll);
            }

            ContentLlLookup() {
                super(0);
            }
        }
        this.contentLl$delegate = LazyKt.lazy(new ContentLlLookup());


        final class ItemPubTextTvTextLookup extends Lambda<AppCompatTextView> implements Function0<AppCompatTextView> {
            @Override
            public final AppCompatTextView invoke() {
                return (AppCompatTextView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.item_pub_text_tv_text);
            }

            ItemPubTextTvTextLookup() {
                super(0);
            }
        }
        this.itemPubTextTvText$delegate = LazyKt.lazy(new ItemPubTextTvTextLookup());


        final class IvVipBottomContentLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_vip_bottom_content);
            }

            IvVipBottomContentLookup() {
                super(0);
            }
        }
        this.ivVipBottomContent$delegate = LazyKt.lazy(new IvVipBottomContentLookup());


        final class IvRedPacketTopLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_red_packet_top);
            }

            IvRedPacketTopLookup() {
                super(0);
            }
        }
        this.ivRedPacketTop$delegate = LazyKt.lazy(new IvRedPacketTopLookup());


        final class IvTopLeftLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_top_left);
            }

            IvTopLeftLookup() {
                super(0);
            }
        }
        this.ivTopLeft$delegate = LazyKt.lazy(new IvTopLeftLookup());


        final class IvBottomRightLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_bottom_right);
            }

            IvBottomRightLookup() {
                super(0);
            }
        }
        this.ivBottomRight$delegate = LazyKt.lazy(new IvBottomRightLookup());


        final class IvOutTopLeftLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_out_top_left);
            }

            IvOutTopLeftLookup() {
                super(0);
            }
        }
        this.ivOutTopLeft$delegate = LazyKt.lazy(new IvOutTopLeftLookup());


        final class IvOutTopRightLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_out_top_right);
            }

            IvOutTopRightLookup() {
                super(0);
            }
        }
        this.ivOutTopRight$delegate = LazyKt.lazy(new IvOutTopRightLookup());


        final class IvOutBottomLeftLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_out_bottom_left);
            }

            IvOutBottomLeftLookup() {
                super(0);
            }
        }
        this.ivOutBottomLeft$delegate = LazyKt.lazy(new IvOutBottomLeftLookup());


        final class IvOutBottomRightLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_out_bottom_right);
            }

            IvOutBottomRightLookup() {
                super(0);
            }
        }
        this.ivOutBottomRight$delegate = LazyKt.lazy(new IvOutBottomRightLookup());


        final class IvVipBottomLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_vip_bottom);
            }

            IvVipBottomLookup() {
                super(0);
            }
        }
        this.ivVipBottom$delegate = LazyKt.lazy(new IvVipBottomLookup());


        // This is the last lookup built; after it, the only step left is storing the root, and
        // none of the Lazy values has been read yet.
        final class IvIcTrueLoveLookup extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_ic_true_love);
            }

            IvIcTrueLoveLookup() {
                super(0);
            }
        }
        this.ivIcTrueLove$delegate = LazyKt.lazy(new IvIcTrueLoveLookup());
        // Stored last, which works only because nothing above reads a Lazy; a getter called
        // earlier in the constructor would reach getView() while the field is still null and
        // throw.
        this.setView(view);
    }
}
