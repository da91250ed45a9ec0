/*
 * Declares the eleven views and the bindable SayHi for the item_say_hi_image layout, plus static
 * factories that inflate or bind that layout. The overloads without a component all pass
 * DataBindingUtil.getDefaultComponent() and end in the library's inflateInternal or bind, casting
 * the result to this type. The concrete subclass implements setM, and getM returns the stored
 * field.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.SayHi;

public abstract class ItemSayHiImageBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final FrameLayout flImage;

    @NonNull
    public final FrameLayout flSayHiIndex;

    /**
     * A ConstraintLayout Group applies visibility and elevation to all the views it references at
     * once.
     */
    @NonNull
    public final Group groupDelete;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final ImageView ivSayHi;

    @NonNull
    public final ImageView ivSayHiEmpty;

    /**
     * HTextView comes from the project's framework shape widgets and is stored as given.
     */
    @NonNull
    public final HTextView tvDelete;

    @NonNull
    public final TextView tvSayHiIndex;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvTypeName;

    @Bindable
    public SayHi mM;

    /**
     * The concrete subclass must pass the views in exactly this parameter order; each one is
     * stored unchanged in the matching final field.
     */
    public ItemSayHiImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clParent, FrameLayout flImage, FrameLayout flSayHiIndex, Group groupDelete,
        ImageView ivReset, ImageView ivSayHi, ImageView ivSayHiEmpty, HTextView tvDelete,
        TextView tvSayHiIndex, TextView tvType, TextView tvTypeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clParent = clParent;
        this.flImage = flImage;
        this.flSayHiIndex = flSayHiIndex;
        this.groupDelete = groupDelete;
        this.ivReset = ivReset;
        this.ivSayHi = ivSayHi;
        this.ivSayHiEmpty = ivSayHiEmpty;
        this.tvDelete = tvDelete;
        this.tvSayHiIndex = tvSayHiIndex;
        this.tvType = tvType;
        this.tvTypeName = tvTypeName;
    }

    /**
     * The subclass decides whether setting the SayHi also registers it for change notifications
     * and schedules a rebind.
     */
    public abstract void setM(@Nullable SayHi M);

    @Nullable
    public SayHi getM() {
        return mM;
    }

    @NonNull
    public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller attaches the root view.
        return (ItemSayHiImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_say_hi_image, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a parent and attachToRoot true, the inflated root is added to that parent.
        return (ItemSayHiImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_say_hi_image, root, attachToRoot, bindingComponent);
    }

    public static ItemSayHiImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSayHiImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from item_say_hi_image.
        return (ItemSayHiImageBinding)bind(bindingComponent, view, R.layout.item_say_hi_image);
    }
}
