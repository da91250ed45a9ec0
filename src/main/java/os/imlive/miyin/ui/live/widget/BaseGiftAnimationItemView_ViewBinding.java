package os.imlive.miyin.ui.live.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.widget.risenum.RiseNumberTextView;

/**
 * Connects the layout's child views to the public fields of BaseGiftAnimationItemView (the live and union rooms' gift rows).
 */
public class BaseGiftAnimationItemView_ViewBinding implements Unbinder {
    public BaseGiftAnimationItemView<?> target;

    @UiThread
    public BaseGiftAnimationItemView_ViewBinding(BaseGiftAnimationItemView<?> target) {
        // The view is its own source, because its children are inflated into it.
        this(target, target);
    }

    @UiThread
    public BaseGiftAnimationItemView_ViewBinding(BaseGiftAnimationItemView<?> target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // every field below is non-null after construction.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.toNameTv = Utils.findRequiredViewAsType(source, R.id.to_name_tv, "field 'toNameTv'", TextView.class);
        target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
        target.num_x_Tv = Utils.findRequiredViewAsType(source, R.id.num_x_tv, "field 'num_x_Tv'", TextView.class);
        target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", RiseNumberTextView.class);
        target.numLl = Utils.findRequiredViewAsType(source, R.id.num_ll, "field 'numLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseGiftAnimationItemView<?> target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImg = null;
        target.nameTv = null;
        target.toNameTv = null;
        target.giftImg = null;
        target.num_x_Tv = null;
        target.giftNumTv = null;
        target.numLl = null;
    }
}
