package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import m.e_2;
import m.f_2;
import m.z.c.a;
import m.z.d.l_2;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;

/**
 * Row holder for an expression message: a portrait block, a name and a Fresco SimpleDraweeView for
 * the expression image. The portrait ids are the same as in PubCustomViewHolder, so both row
 * layouts must keep those ids in step.
 */
public final class PubExpressionNewViewHolder extends RecyclerView.ViewHolder {

    public final e_2 userPortraitLayout$delegate;
    public final e_2 ivHead$delegate;
    public final e_2 ivHeadwear$delegate;
    public final e_2 tvName$delegate;
    public final e_2 sdExpression$delegate;
    public final e_2 llContent$delegate;

    /**
     * Lookups search only this row's view. An id that the row layout lacks gives null from
     * findViewById.
     */
    public PubExpressionNewViewHolder(@NonNull View view) {
        super(view);
        l_2.e(view, "view");
        this.userPortraitLayout$delegate = f_2.b(new a<RelativeLayout>() {
            @Override
            public final RelativeLayout invoke() {
                return (RelativeLayout) view.
                        findViewById(R.id.user_portrait_layout);
            }
        });
        this.ivHead$delegate = f_2.b(new a<RoundImageView>() {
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
        this.tvName$delegate = f_2.b(new a<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) view.
                        findViewById(R.id.tv_name);
            }
        });
        // sd_expression must be declared as a SimpleDraweeView in the layout. Otherwise this cast
        // throws.
        this.sdExpression$delegate = f_2.b(new a<SimpleDraweeView>() {
            @Override
            public final SimpleDraweeView invoke() {
                return (SimpleDraweeView) view.
                        findViewById(R.id.sd_expression);
            }
        });
        this.llContent$delegate = f_2.b(new a<LinearLayout>() {
            @Override
            public final LinearLayout invoke() {
                return (LinearLayout) view.
                        findViewById(R.id.ll_content);
            }
        });
    }

    /**
     * getImvHead in PubCustomViewHolder looks up the same id, civ_user_portrait. Only the getter
     * names differ.
     */
    public final RoundImageView getIvHead() {
        Object value = this.ivHead$delegate.getValue();
        l_2.d(value, "<get-ivHead>(...)");
        return (RoundImageView) value;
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

    public final SimpleDraweeView getSdExpression() {
        Object value = this.sdExpression$delegate.getValue();
        l_2.d(value, "<get-sdExpression>(...)");
        return (SimpleDraweeView) value;
    }

    public final TextView getTvName() {
        Object value = this.tvName$delegate.getValue();
        l_2.d(value, "<get-tvName>(...)");
        return (TextView) value;
    }

    public final RelativeLayout getUserPortraitLayout() {
        Object value = this.userPortraitLayout$delegate.getValue();
        l_2.d(value, "<get-userPortraitLayout>(...)");
        return (RelativeLayout) value;
    }
}
