/*
 * Declares the abstract binding for the moment-detail image item, exposing its root
 * ConstraintLayout and two bindable variables: a String m and a Moment moment. Static factories
 * inflate or bind the item_moment_detail_image layout, and each one ends in ViewDataBinding's
 * inflateInternal or bind, using the default binding component unless one is passed in.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.Moment;

public abstract class ItemMomentDetailImageBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clParent;
    /**
     * Here m is a String, unlike the Moment-typed m of the other item bindings, and the Moment is
     * carried separately in mMoment.
     */
    @Bindable
    public String mM;
    @Bindable
    public Moment mMoment;

    public ItemMomentDetailImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clParent = clParent;
    }

    /**
     * Both setters are abstract, so how assigning either variable marks the binding dirty is left
     * to the subclass.
     */
    public abstract void setM(@Nullable String m);

    @Nullable
    public String getM() {
        return mM;
    }

    public abstract void setMoment(@Nullable Moment moment);

    /**
     * Returns the stored moment, which is null until one is assigned.
     */
    @Nullable
    public Moment getMoment() {
        return mMoment;
    }

    @NonNull
    public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given with attachToRoot false, the inflater can use the parent's layout
        // params without adding the view to it.
        return ViewDataBinding.<ItemMomentDetailImageBinding>inflateInternal(inflater, R.layout.item_moment_detail_image, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation with no parent, so the caller must attach the returned root view
        // itself.
        return ViewDataBinding.<ItemMomentDetailImageBinding>inflateInternal(inflater, R.layout.item_moment_detail_image, null, false, component);
    }

    public static ItemMomentDetailImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMomentDetailImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_moment_detail_image.
        return (ItemMomentDetailImageBinding) bind(component, view, R.layout.item_moment_detail_image);
    }
}
