/*
 * Declares the three image views and two bindable variables, a LocalMedia and a Moment, for the
 * item_publish_photo layout. Static factories inflate or bind that layout through the default
 * binding component. Subclasses decide what setM and setMoment do, and the getters return the
 * stored fields.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.entity.LocalMedia;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.Moment;

public abstract class ItemPublishPhotoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivDynamicPhoto;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final AppCompatImageView ivRemove;

    @Bindable
    public LocalMedia mM;

    @Bindable
    public Moment mMoment;

    /**
     * _localFieldCount is how many observable slots the subclass registers; the views arrive
     * already cast from the inflated layout.
     */
    public ItemPublishPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivDynamicPhoto, AppCompatImageView ivPlay, AppCompatImageView ivRemove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDynamicPhoto = ivDynamicPhoto;
        this.ivPlay = ivPlay;
        this.ivRemove = ivRemove;
    }

    public abstract void setM(@Nullable LocalMedia M);

    @Nullable
    public LocalMedia getM() {
        return mM;
    }

    public abstract void setMoment(@Nullable Moment Moment);

    @Nullable
    public Moment getMoment() {
        return mMoment;
    }

    @NonNull
    public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads all fill in DataBindingUtil.getDefaultComponent() and
        // delegate to the deprecated ones.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the layout's root parameters are not
        // resolved against any parent.
        return (ItemPublishPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_publish_photo, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemPublishPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_publish_photo, root, attachToRoot, bindingComponent);
    }

    public static ItemPublishPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPublishPhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from item_publish_photo.
        return (ItemPublishPhotoBinding)bind(bindingComponent, view, R.layout.item_publish_photo);
    }
}
