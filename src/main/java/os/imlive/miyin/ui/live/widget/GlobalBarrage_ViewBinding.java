/*
 * ButterKnife binding for GlobalBarrage: the constructor looks up each required view by id in the
 * source view and stores it in the matching public field of the target, and unbind clears those
 * fields. ButterKnife.bind on the widget itself uses the one-argument form, with the widget as
 * both target and source.
 */
package os.imlive.miyin.ui.live.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class GlobalBarrage_ViewBinding implements Unbinder {
    public GlobalBarrage target;

    @UiThread
    public GlobalBarrage_ViewBinding(GlobalBarrage target) {
        // Uses the widget as the view to search, so the ids must exist in the layout inflated into
        // it.
        this(target, target);
    }

    @UiThread
    public GlobalBarrage_ViewBinding(GlobalBarrage target, View source) {
        this.target = target;

        // Each lookup fails, naming the field, when the id is missing or the view has the wrong
        // type.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.contentTextTv = Utils.findRequiredViewAsType(source, R.id.content_text_tv, "field 'contentTextTv'", TextView.class);
        target.hs = Utils.findRequiredViewAsType(source, R.id.hs, "field 'hs'", HorizontalScrollView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
        target.imvBgContent = Utils.findRequiredViewAsType(source, R.id.imv_bg_content, "field 'imvBgContent'", ImageView.class);
        target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", AppCompatImageView.class);
        target.empView = Utils.findRequiredView(source, R.id.emp_view, "field 'empView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GlobalBarrage target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImg = null;
        target.nameTv = null;
        target.contentTextTv = null;
        target.hs = null;
        target.contentLl = null;
        target.imvBgContent = null;
        target.vipImg = null;
        target.empView = null;
    }
}
