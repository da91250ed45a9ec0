package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.material.CircleImageView;

import m.e_2;
import m.f_2;
import m.z.c.a;
import m.z.d.l_2;
import m.z.d.m_2;

import os.imlive.miyin.R;

/**
 * Holder for the dragon-activity chat row. Each getter finds its child by id inside the view
 * passed to the constructor. The layout must declare a view of the getter's type at each id, or
 * the cast throws ClassCastException. content_ll is a LinearLayoutCompat here, but
 * PubTextViewHolder binds the same id as a RelativeLayout, so the two holders need different
 * layouts.
 */
public class PubTextDragonActivityViewHolder extends RecyclerView.ViewHolder {

    // Child views, each looked up lazily on first access.
    public final e_2 ivBottomRight$delegate;
    public final e_2 ivOutBottomLeft$delegate;
    public final e_2 ivOutBottomRight$delegate;
    public final e_2 ivOutTopLeft$delegate;
    public final e_2 ivOutTopRight$delegate;
    public final e_2 ivTopLeft$delegate;
    public final e_2 ivVipBottom$delegate;
    public final e_2 ivVipTopContent$delegate;
    public final e_2 ivVipTop$delegate;
    public final e_2 rlBody$delegate;
    public final e_2 rlContent$delegate;
    /**
     * Assigned once, as the last step of the constructor. getView() throws while this is still
     * null.
     */
    public View view;
    public final e_2 civUserPortrait$delegate;
    public final e_2 contentLl$delegate;
    public final e_2 itemPubTextTvText$delegate;
    public final e_2 ivHeadwear$delegate;
    public final e_2 ivIcTrueLove$delegate;
    public final e_2 ivPrize$delegate;
    public final e_2 ivRedPacketTop$delegate;
    public final e_2 ivVipBottomContent$delegate;
    public final e_2 textBackgroundLayout$delegate;
    public final e_2 userPortraitLayout$delegate;

    /**
     * Every getter below works the same way. It reads its lookup, which calls
     * getView().findViewById, and then casts. findViewById returns null when the layout lacks the
     * id.
     */
    public final AppCompatImageView getIvVipTop() {
        Object value = this.ivVipTop$delegate.getValue();
        l_2.d(value, "<get-ivVipTop>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvVipBottom() {
        Object value = this.ivVipBottom$delegate.getValue();
        l_2.d(value, "<get-ivVipBottom>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvTopLeft() {
        Object value = this.ivTopLeft$delegate.getValue();
        l_2.d(value, "<get-ivTopLeft>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvBottomRight() {
        Object value = this.ivBottomRight$delegate.getValue();
        l_2.d(value, "<get-ivBottomRight>(...)");
        return (AppCompatImageView) value;
    }

    public final RelativeLayout getRlContent() {
        Object value = this.rlContent$delegate.getValue();
        l_2.d(value, "<get-rlContent>(...)");
        return (RelativeLayout) value;
    }

    public final RelativeLayout getRlBody() {
        Object value = this.rlBody$delegate.getValue();
        l_2.d(value, "<get-rlBody>(...)");
        return (RelativeLayout) value;
    }

    public final FrameLayout getUserPortraitLayout() {
        Object value = this.userPortraitLayout$delegate.getValue();
        l_2.d(value, "<get-userPortraitLayout>(...)");
        return (FrameLayout) value;
    }

    public final AppCompatImageView getIvOutTopRight() {
        Object value = this.ivOutTopRight$delegate.getValue();
        l_2.d(value, "<get-ivOutTopRight>(...)");
        return (AppCompatImageView) value;
    }

    public final CircleImageView getCivUserPortrait() {
        Object value = this.civUserPortrait$delegate.getValue();
        l_2.d(value, "<get-civUserPortrait>(...)");
        return (CircleImageView) value;
    }

    public final AppCompatImageView getIvHeadwear() {
        Object value = this.ivHeadwear$delegate.getValue();
        l_2.d(value, "<get-ivHeadwear>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvOutTopLeft() {
        Object value = this.ivOutTopLeft$delegate.getValue();
        l_2.d(value, "<get-ivOutTopLeft>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvOutBottomRight() {
        Object value = this.ivOutBottomRight$delegate.getValue();
        l_2.d(value, "<get-ivOutBottomRight>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvOutBottomLeft() {
        Object value = this.ivOutBottomLeft$delegate.getValue();
        l_2.d(value, "<get-ivOutBottomLeft>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvPrize() {
        Object value = this.ivPrize$delegate.getValue();
        l_2.d(value, "<get-ivPrize>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvVipTopContent() {
        Object value = this.ivVipTopContent$delegate.getValue();
        l_2.d(value, "<get-ivVipTopContent>(...)");
        return (AppCompatImageView) value;
    }

    public final LinearLayoutCompat getContentLl() {
        Object value = this.contentLl$delegate.getValue();
        l_2.d(value, "<get-contentLl>(...)");
        return (LinearLayoutCompat) value;
    }

    public final AppCompatTextView getItemPubTextTvText() {
        Object value = this.itemPubTextTvText$delegate.getValue();
        l_2.d(value, "<get-itemPubTextTvText>(...)");
        return (AppCompatTextView) value;
    }

    public final AppCompatImageView getIvVipBottomContent() {
        Object value = this.ivVipBottomContent$delegate.getValue();
        l_2.d(value, "<get-ivVipBottomContent>(...)");
        return (AppCompatImageView) value;
    }

    public final AppCompatImageView getIvRedPacketTop() {
        Object value = this.ivRedPacketTop$delegate.getValue();
        l_2.d(value, "<get-ivRedPacketTop>(...)");
        return (AppCompatImageView) value;
    }

    /**
     * Throws instead of returning null when the view is unset. Every child lookup goes through
     * here, so none can run before setView.
     */
    public final View getView() {
        View view = this.view;
        if (view != null) {
            return view;
        } else {
            l_2.t("view");
            throw null;
        }
    }

    public final void setView(View view) {
        l_2.e(view, "<set-?>");
        this.view = view;
    }

    public final LinearLayoutCompat getTextBackgroundLayout() {
        Object value = this.textBackgroundLayout$delegate.getValue();
        l_2.d(value, "<get-textBackgroundLayout>(...)");
        return (LinearLayoutCompat) value;
    }

    public final AppCompatImageView getIvIcTrueLove() {
        Object value = this.ivIcTrueLove$delegate.getValue();
        l_2.d(value, "<get-ivIcTrueLove>(...)");
        return (AppCompatImageView) value;
    }

    /**
     * The lookups are built before the view is assigned. Calling any getter inside this
     * constructor before the final setView would reach getView() while view is null and throw.
     */
    public PubTextDragonActivityViewHolder(View view) {
        super(view);
        l_2.e(view, "view");


        // One local lookup class per child, all in the same form: find one id in getView() and
        // cast it to the declared type. Adding a child means a new field, a lookup class, an
        // assignment here and a getter.
        final class IvVipTopLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_vip_top);
            }

            IvVipTopLookup() {
                super(0);
            }
        }
        this.ivVipTop$delegate = f_2.b(new IvVipTopLookup());


        final class RlContentLookup extends m_2<RelativeLayout> implements a<RelativeLayout> {
            @Override
            public final RelativeLayout invoke() {
                return (RelativeLayout) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.rl_content);
            }

            RlContentLookup() {
                super(0);
            }
        }
        this.rlContent$delegate = f_2.b(new RlContentLookup());


        final class RlBodyLookup extends m_2<RelativeLayout> implements a<RelativeLayout> {
            @Override
            public final RelativeLayout invoke() {
                return (RelativeLayout) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.rl_body);
            }

            RlBodyLookup() {
                super(0);
            }
        }
        this.rlBody$delegate = f_2.b(new RlBodyLookup());


        final class TextBackgroundLayoutLookup extends m_2<LinearLayoutCompat> implements a<LinearLayoutCompat> {
            @Override
            public final LinearLayoutCompat invoke() {
                return (LinearLayoutCompat) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.text_background_layout);
            }

            TextBackgroundLayoutLookup() {
                super(0);
            }
        }
        this.textBackgroundLayout$delegate = f_2.b(new TextBackgroundLayoutLookup());


        final class UserPortraitLayoutLookup extends m_2<FrameLayout> implements a<FrameLayout> {
            @Override
            public final FrameLayout invoke() {
                return (FrameLayout) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.user_portrait_layout);
            }

            UserPortraitLayoutLookup() {
                super(0);
            }
        }
        this.userPortraitLayout$delegate = f_2.b(new UserPortraitLayoutLookup());


        final class CivUserPortraitLookup extends m_2<CircleImageView> implements a<CircleImageView> {
            @Override
            public final CircleImageView invoke() {
                return (CircleImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.civ_user_portrait);
            }

            CivUserPortraitLookup() {
                super(0);
            }
        }
        this.civUserPortrait$delegate = f_2.b(new CivUserPortraitLookup());


        final class IvHeadwearLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_headwear);
            }

            IvHeadwearLookup() {
                super(0);
            }
        }
        this.ivHeadwear$delegate = f_2.b(new IvHeadwearLookup());


        final class IvPrizeLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_prize);
            }

            IvPrizeLookup() {
                super(0);
            }
        }
        this.ivPrize$delegate = f_2.b(new IvPrizeLookup());


        final class IvVipTopContentLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_vip_top_content);
            }

            IvVipTopContentLookup() {
                super(0);
            }
        }
        this.ivVipTopContent$delegate = f_2.b(new IvVipTopContentLookup());


        final class ContentLlLookup extends m_2<LinearLayoutCompat> implements a<LinearLayoutCompat> {
            @Override
            public final LinearLayoutCompat invoke() {
                return (LinearLayoutCompat) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.content_ll);
            }

            ContentLlLookup() {
                super(0);
            }
        }
        this.contentLl$delegate = f_2.b(new ContentLlLookup());


        final class ItemPubTextTvTextLookup extends m_2<AppCompatTextView> implements a<AppCompatTextView> {
            @Override
            public final AppCompatTextView invoke() {
                return (AppCompatTextView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.item_pub_text_tv_text);
            }

            ItemPubTextTvTextLookup() {
                super(0);
            }
        }
        this.itemPubTextTvText$delegate = f_2.b(new ItemPubTextTvTextLookup());


        final class IvVipBottomContentLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_vip_bottom_content);
            }

            IvVipBottomContentLookup() {
                super(0);
            }
        }
        this.ivVipBottomContent$delegate = f_2.b(new IvVipBottomContentLookup());


        final class IvRedPacketTopLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_red_packet_top);
            }

            IvRedPacketTopLookup() {
                super(0);
            }
        }
        this.ivRedPacketTop$delegate = f_2.b(new IvRedPacketTopLookup());


        final class IvTopLeftLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_top_left);
            }

            IvTopLeftLookup() {
                super(0);
            }
        }
        this.ivTopLeft$delegate = f_2.b(new IvTopLeftLookup());


        final class IvBottomRightLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_bottom_right);
            }

            IvBottomRightLookup() {
                super(0);
            }
        }
        this.ivBottomRight$delegate = f_2.b(new IvBottomRightLookup());


        final class IvOutTopLeftLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_out_top_left);
            }

            IvOutTopLeftLookup() {
                super(0);
            }
        }
        this.ivOutTopLeft$delegate = f_2.b(new IvOutTopLeftLookup());


        final class IvOutTopRightLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_out_top_right);
            }

            IvOutTopRightLookup() {
                super(0);
            }
        }
        this.ivOutTopRight$delegate = f_2.b(new IvOutTopRightLookup());


        final class IvOutBottomLeftLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_out_bottom_left);
            }

            IvOutBottomLeftLookup() {
                super(0);
            }
        }
        this.ivOutBottomLeft$delegate = f_2.b(new IvOutBottomLeftLookup());


        final class IvOutBottomRightLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_out_bottom_right);
            }

            IvOutBottomRightLookup() {
                super(0);
            }
        }
        this.ivOutBottomRight$delegate = f_2.b(new IvOutBottomRightLookup());


        final class IvVipBottomLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_vip_bottom);
            }

            IvVipBottomLookup() {
                super(0);
            }
        }
        this.ivVipBottom$delegate = f_2.b(new IvVipBottomLookup());


        final class IvIcTrueLoveLookup extends m_2<AppCompatImageView> implements a<AppCompatImageView> {
            @Override
            public final AppCompatImageView invoke() {
                return (AppCompatImageView) PubTextDragonActivityViewHolder.this.getView().findViewById(R.id.iv_ic_true_love);
            }

            IvIcTrueLoveLookup() {
                super(0);
            }
        }
        this.ivIcTrueLove$delegate = f_2.b(new IvIcTrueLoveLookup());
        // Keep this after the lookups and before any getter is used. getView() then returns the
        // same view that super(view) received.
        this.setView(view);
    }
}
