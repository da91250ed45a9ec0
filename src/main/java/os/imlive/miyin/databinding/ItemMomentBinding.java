/*
 * Declares the abstract binding for the moment feed item: it exposes the seventeen views of the
 * item_moment layout as final fields, plus a bindable Moment, and provides static factories to
 * inflate or bind that layout. A subclass maps the layout, passes each view into the constructor,
 * and implements setM. Every factory routes through ViewDataBinding's inflateInternal or bind with
 * R.layout.item_moment, falling back to the default binding component when none is given.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.Moment;
import os.imlive.miyin.ui.dynamic.widget.UserFollowView;
import os.imlive.miyin.ui.dynamic.widget.UserGenderView;
import os.imlive.miyin.ui.widget.ExpandableTextView;

public abstract class ItemMomentBinding extends ViewDataBinding {

    /**
     * Root of the layout; the shown subclass takes it from mapped slot 0.
     */
    @NonNull
    public final ConstraintLayout clParent;

    /**
     * In the shown subclass, this view receives the age and gender read from the moment's user
     * info on each binding pass.
     */
    @NonNull
    public final UserGenderView itemSearchIvGender;

    @NonNull
    public final ImageView ivDynamicLiveApng;

    @NonNull
    public final ImageView ivDynamicLiveCircleApng;

    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final SimpleDraweeView ivHeadwear;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivMore;

    /**
     * Neither this list nor rvUser is written by the shown executeBindings.
     */
    @NonNull
    public final RecyclerView rvLabel;

    @NonNull
    public final RecyclerView rvUser;

    @NonNull
    public final ExpandableTextView tvContent;

    @NonNull
    public final UserFollowView tvFollow;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvLocal;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReplyCount;

    @NonNull
    public final TextView tvTime;

    /**
     * Current moment; it is null until set and is read back through getM.
     */
    @Bindable
    public Moment mM;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
     * are stored in the matching fields in the order given.
     */
    public ItemMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clParent,
            UserGenderView itemSearchIvGender, ImageView ivDynamicLiveApng,
            ImageView ivDynamicLiveCircleApng, CircleImageView ivHead, SimpleDraweeView ivHeadwear,
            ImageView ivLike, ImageView ivMore, RecyclerView rvLabel, RecyclerView rvUser,
            ExpandableTextView tvContent, UserFollowView tvFollow, TextView tvLikeCount,
            TextView tvLocal, TextView tvName, TextView tvReplyCount, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clParent = clParent;
        this.itemSearchIvGender = itemSearchIvGender;
        this.ivDynamicLiveApng = ivDynamicLiveApng;
        this.ivDynamicLiveCircleApng = ivDynamicLiveCircleApng;
        this.ivHead = ivHead;
        this.ivHeadwear = ivHeadwear;
        this.ivLike = ivLike;
        this.ivMore = ivMore;
        this.rvLabel = rvLabel;
        this.rvUser = rvUser;
        this.tvContent = tvContent;
        this.tvFollow = tvFollow;
        this.tvLikeCount = tvLikeCount;
        this.tvLocal = tvLocal;
        this.tvName = tvName;
        this.tvReplyCount = tvReplyCount;
        this.tvTime = tvTime;
    }

    public abstract void setM(@Nullable Moment m);

    @Nullable
    public Moment getM() {
        return mM;
    }

    @NonNull
    public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, as every non-deprecated factory here does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMomentBinding>inflateInternal(inflater, R.layout.item_moment, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation with no parent and attachToRoot false.
        return ViewDataBinding.<ItemMomentBinding>inflateInternal(inflater, R.layout.item_moment, null, false, component);
    }

    public static ItemMomentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMomentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast assumes it came from item_moment.
        return (ItemMomentBinding) bind(component, view, R.layout.item_moment);
    }
}
