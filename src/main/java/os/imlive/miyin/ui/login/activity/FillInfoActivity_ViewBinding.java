/*
 * Connects FillInfoActivity to its layout, in the ButterKnife binding style. The constructor finds
 * each required view by id, stores it in the activity's fields, and gives the clickable views
 * debouncing listeners that all call target.onViewClicked. unbind reverses the steps: it clears
 * the activity's view fields and the listeners, and it can run only once. The views must already
 * be in the window when the constructor runs, because a missing id makes the lookup throw.
 */
package os.imlive.miyin.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class FillInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind uses null to know the bindings are cleared.
     */
    public FillInfoActivity target;

    /**
     * These fields keep every clicked view, including ones the activity has no field for, so
     * unbind can remove their listeners.
     */
    public View viewBirthdayTv;

    public View viewFemaleTv;

    public View viewMaleTv;

    public View viewBackImg;

    public View viewAddPhotoFl;

    public View viewStartAppTv;

    public View viewParentLl;

    public View viewRandomNickName;

    public View viewRandomAvatar;

    @UiThread
    public FillInfoActivity_ViewBinding(FillInfoActivity target) {
        // Uses the window's decor view as the root, so an id can be found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillInfoActivity_ViewBinding(final FillInfoActivity target, View source) {
        this.target = target;

        View view;
        target.fillProfileIvAvatar = Utils.findRequiredViewAsType(source, R.id.fill_profile_iv_avatar, "field 'fillProfileIvAvatar'", AppCompatImageView.class);
        target.addPhotoImg = Utils.findRequiredViewAsType(source, R.id.add_photo_img, "field 'addPhotoImg'", AppCompatImageView.class);
        target.nickEt = Utils.findRequiredViewAsType(source, R.id.nick_et, "field 'nickEt'", TextView.class);
        // A single lookup serves both the field and the click handler; castView checks that the
        // view has the declared type.
        view = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv' and method 'onViewClicked'");
        target.birthdayTv = Utils.castView(view, R.id.birthday_tv, "field 'birthdayTv'", AppCompatTextView.class);
        viewBirthdayTv = view;
        // The debouncing listener filters fast repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.female_tv, "field 'femaleTv' and method 'onViewClicked'");
        target.femaleTv = Utils.castView(view, R.id.female_tv, "field 'femaleTv'", TextView.class);
        viewFemaleTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.male_tv, "field 'maleTv' and method 'onViewClicked'");
        target.maleTv = Utils.castView(view, R.id.male_tv, "field 'maleTv'", TextView.class);
        viewMaleTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views only handle clicks, so they are kept here and not on the activity.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_photo_fl, "method 'onViewClicked'");
        viewAddPhotoFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_app_tv, "method 'onViewClicked'");
        viewStartAppTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.parent_ll, "method 'onViewClicked'");
        viewParentLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_random_nick_name, "method 'onViewClicked'");
        viewRandomNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_random_avatar, "method 'onViewClicked'");
        viewRandomAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FillInfoActivity target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With its fields null the activity no longer holds the views; a null maleTv also stops
        // the posted navigation in startActivity(boolean).
        target.fillProfileIvAvatar = null;
        target.addPhotoImg = null;
        target.nickEt = null;
        target.birthdayTv = null;
        target.femaleTv = null;
        target.maleTv = null;

        // Removing each listener drops the anonymous class that refers to target.
        viewBirthdayTv.setOnClickListener(null);
        viewBirthdayTv = null;
        viewFemaleTv.setOnClickListener(null);
        viewFemaleTv = null;
        viewMaleTv.setOnClickListener(null);
        viewMaleTv = null;
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewAddPhotoFl.setOnClickListener(null);
        viewAddPhotoFl = null;
        viewStartAppTv.setOnClickListener(null);
        viewStartAppTv = null;
        viewParentLl.setOnClickListener(null);
        viewParentLl = null;
        viewRandomNickName.setOnClickListener(null);
        viewRandomNickName = null;
        viewRandomAvatar.setOnClickListener(null);
        viewRandomAvatar = null;
    }
}
