/*
 * Declares the abstract binding for the moment-banner item, holding its ViewPager2 and a bindable
 * Moment, and offers static factories that inflate or attach that layout. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.item_moment_banner, using the default
 * binding component unless one is passed in.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.Moment;

public abstract class ItemMomentBannerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 vpBanner;
    @Bindable
    public Moment mM;

    /**
     * The generated subclass calls this with the pager already taken from its mapped view array
     * and with its own count of observable slots.
     */
    public ItemMomentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 vpBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vpBanner = vpBanner;
    }

    public abstract void setM(@Nullable Moment m);

    /**
     * Returns mM as last assigned, which is null until a moment has been set.
     */
    @Nullable
    public Moment getM() {
        return mM;
    }

    @NonNull
    public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMomentBannerBinding>inflateInternal(inflater, R.layout.item_moment_banner, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the view is inflated detached (root null, attachToRoot false), and the
        // caller must add it to a hierarchy itself.
        return ViewDataBinding.<ItemMomentBannerBinding>inflateInternal(inflater, R.layout.item_moment_banner, null, false, component);
    }

    public static ItemMomentBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMomentBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_moment_banner.
        return (ItemMomentBannerBinding) bind(component, view, R.layout.item_moment_banner);
    }
}
