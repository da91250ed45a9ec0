package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import m.e_2;
import m.f_2;
import m.z.c.a;
import m.z.d.l_2;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;

/**
 * Row holder for a layout with a user portrait block, a text bubble and seven ImageViews. Six of
 * them have ids naming top, bottom and corner positions, and one is a background. Every lookup is
 * scoped to the row view given to the constructor, so recycled rows never share widgets.
 */
public final class PubCustomViewHolder extends RecyclerView.ViewHolder {

    public final e_2 tvContent$delegate;
    public final e_2 userPortraitLayout$delegate;
    public final e_2 imvHead$delegate;
    public final e_2 llContent$delegate;
    public final e_2 imvTopLeft$delegate;
    public final e_2 imvTop$delegate;
    public final e_2 imvTopRight$delegate;
    public final e_2 imvBottomLeft$delegate;
    public final e_2 imvBottom$delegate;
    public final e_2 imvBottomRight$delegate;
    public final e_2 imvBgContent$delegate;
    public final e_2 llTvContent$delegate;
    public final e_2 ivHeadwear$delegate;

    /**
     * The view must be the inflated row itself, because every id below is searched only inside it.
     * findViewById returns null for an id that the row's layout does not contain.
     */
    public PubCustomViewHolder(@NonNull View view) {
        super(view);
        l_2.e(view, "view");
        // Each cast in these blocks requires the layout to declare that id with a matching widget
        // class. A different class throws ClassCastException when the block runs.
        this.userPortraitLayout$delegate = f_2.b(new a<RelativeLayout>() {
            @Override
            public final RelativeLayout invoke() {
                return (RelativeLayout) view.
                        findViewById(R.id.user_portrait_layout);
            }
        });
        // civ_user_portrait must be a RoundImageView, or a subclass of it, in the row layout. A
        // plain ImageView there fails the cast.
        this.imvHead$delegate = f_2.b(new a<RoundImageView>() {
            @Override
            public final RoundImageView invoke() {
                return (RoundImageView) view.
                        findViewById(R.id.civ_user_portrait);
            }
        });
        this.ivHeadwear$delegate = f_2.b(new a<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.iv_headwear);
            }
        });
        this.llTvContent$delegate = f_2.b(new a<LinearLayout>() {
            @Override
            public final LinearLayout invoke() {
                return (LinearLayout) view.
                        findViewById(R.id.ll_tv_content);
            }
        });
        this.llContent$delegate = f_2.b(new a<LinearLayout>() {
            @Override
            public final LinearLayout invoke() {
                return (LinearLayout) view.
                        findViewById(R.id.ll_content);
            }
        });
        this.tvContent$delegate = f_2.b(new a<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) view.
                        findViewById(R.id.tv_content);
            }
        });
        // The six edge images and imv_bg_content each use their own id. Renaming any one of them
        // in the layout breaks only that lookup.
        this.imvTopLeft$delegate = f_2.b(new a<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_top_left);
            }
        });
        this.imvTop$delegate = f_2.b(new a<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_top);
            }
        });
        this.imvTopRight$delegate = f_2.b(new a<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_top_right);
            }
        });
        this.imvBottomLeft$delegate = f_2.b(new a<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_bottom_left);
            }
        });
        this.imvBottom$delegate = f_2.b(new a<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_bottom);
            }
        });
        this.imvBottomRight$delegate = f_2.b(new a<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_bottom_right);
            }
        });
        this.imvBgContent$delegate = f_2.b(new a<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) view.
                        findViewById(R.id.imv_bg_content);
            }
        });
    }

    /**
     * Each getter returns the view found for its id, cast to the field's widget type. This cast is
     * where a layout with a different widget class fails.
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
     * Typed as RoundImageView so callers can use its own API without casting again.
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

    public final RelativeLayout getUserPortraitLayout() {
        Object value = this.userPortraitLayout$delegate.getValue();
        l_2.d(value, "<get-userPortraitLayout>(...)");
        return (RelativeLayout) value;
    }
}
