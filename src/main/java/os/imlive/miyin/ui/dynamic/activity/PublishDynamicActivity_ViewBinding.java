/*
 * Binds six views of a PublishDynamicActivity, routes their clicks to its onClick, and releases
 * them on unbind. The one-argument constructor searches the activity's window decor view. Each
 * listener is a DebouncingOnClickListener, so a click that arrives while an earlier one is still
 * pending is ignored.
 */
package os.imlive.miyin.ui.dynamic.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class PublishDynamicActivity_ViewBinding implements Unbinder {
    public PublishDynamicActivity target;
    public View ivClose;
    public View btPublish;
    public View ivTakePhoto;
    public View ivTakeVideo;
    public View parent;
    public View etContent;

    @UiThread
    public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Each listener is removed before its reference is dropped, so the views stop holding
        // callbacks into the activity.
        ivClose.setOnClickListener(null);
        ivClose = null;
        btPublish.setOnClickListener(null);
        btPublish = null;
        ivTakePhoto.setOnClickListener(null);
        ivTakePhoto = null;
        ivTakeVideo.setOnClickListener(null);
        ivTakeVideo = null;
        parent.setOnClickListener(null);
        parent = null;
        etContent.setOnClickListener(null);
        etContent = null;
    }

    @UiThread
    public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target, View source) {
        // Each lookup below throws if its id is missing from the layout, with the description
        // naming onClick. One handler receives all six views and tells them apart by the view it
        // is passed, which includes the text field.
        this.target = target;
        (ivClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        (btPublish = Utils.findRequiredView(source, R.id.bt_publish, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        (ivTakePhoto = Utils.findRequiredView(source, R.id.ivTakePhoto, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        (ivTakeVideo = Utils.findRequiredView(source, R.id.ivTakeVideo, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        (parent = Utils.findRequiredView(source, R.id.parent, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        (etContent = Utils.findRequiredView(source, R.id.et_content, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

}
