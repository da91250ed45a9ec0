/*
 * Declares the view fields and factory methods for the item_moment_image layout, with a bindable
 * Moment that a concrete subclass pushes into the views. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view that is
 * already inflated. The overloads without a component argument fill in DataBindingUtil's default
 * component. The subclass finds each view in the inflated hierarchy and passes it to the
 * constructor, so every field here is set once and is final afterwards.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.Moment;
import os.imlive.miyin.ui.dynamic.widget.UserFollowView;
import os.imlive.miyin.ui.dynamic.widget.UserGenderView;
import os.imlive.miyin.ui.widget.ExpandableTextView;

public abstract class ItemMomentImageBinding extends ViewDataBinding {
	
	@Bindable
	public Moment mM;
	
	@NonNull
	public final ConstraintLayout clIvMomentImage;
	
	@NonNull
	public final ConstraintLayout clParent;
	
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
	public final RoundImageView ivMomentImage;
	
	@NonNull
	public final ImageView ivMore;
	
	@NonNull
	public final LinearLayout llImage;
	
	@NonNull
	public final RecyclerView rvLabel;
	
	@NonNull
	public final RecyclerView rvMomentImage;
	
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
	public final HTextView tvLongPicture;
	
	@NonNull
	public final TextView tvName;
	
	@NonNull
	public final TextView tvReplyCount;
	
	@NonNull
	public final TextView tvTime;
	
	/**
	 * The views arrive already cast, in the order of the parameters; _localFieldCount tells the
	 * base class how many observable objects may be registered for change callbacks.
	 */
	public ItemMomentImageBinding(
			Object _bindingComponent,
			View _root,
			int _localFieldCount,
			ConstraintLayout clIvMomentImage,
			ConstraintLayout clParent,
			UserGenderView itemSearchIvGender,
			ImageView ivDynamicLiveApng,
			ImageView ivDynamicLiveCircleApng,
			CircleImageView ivHead,
			SimpleDraweeView ivHeadwear,
			ImageView ivLike,
			RoundImageView ivMomentImage,
			ImageView ivMore,
			LinearLayout llImage,
			RecyclerView rvLabel,
			RecyclerView rvMomentImage,
			RecyclerView rvUser,
			ExpandableTextView tvContent,
			UserFollowView tvFollow,
			TextView tvLikeCount,
			TextView tvLocal,
			HTextView tvLongPicture,
			TextView tvName,
			TextView tvReplyCount,
			TextView tvTime) {
		super(_bindingComponent, _root, _localFieldCount);
		this.clIvMomentImage = clIvMomentImage;
		this.clParent = clParent;
		this.itemSearchIvGender = itemSearchIvGender;
		this.ivDynamicLiveApng = ivDynamicLiveApng;
		this.ivDynamicLiveCircleApng = ivDynamicLiveCircleApng;
		this.ivHead = ivHead;
		this.ivHeadwear = ivHeadwear;
		this.ivLike = ivLike;
		this.ivMomentImage = ivMomentImage;
		this.ivMore = ivMore;
		this.llImage = llImage;
		this.rvLabel = rvLabel;
		this.rvMomentImage = rvMomentImage;
		this.rvUser = rvUser;
		this.tvContent = tvContent;
		this.tvFollow = tvFollow;
		this.tvLikeCount = tvLikeCount;
		this.tvLocal = tvLocal;
		this.tvLongPicture = tvLongPicture;
		this.tvName = tvName;
		this.tvReplyCount = tvReplyCount;
		this.tvTime = tvTime;
	}
	
	
	/**
	 * Left to the subclass, which stores the value in mM and schedules a rebind; the parameter may
	 * be null.
	 */
	public abstract void setM(@Nullable Moment m);
	
	@Nullable
	public Moment getM() {
		return mM;
	}
	
	@NonNull
	public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the deprecated four-argument overload with the default component, which is
		// null if none has been set.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	
	@NonNull
	@Deprecated
	public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// With attachToRoot true the new view is added to root; with false, root only supplies
		// layout parameters for the new view.
		return ViewDataBinding.<ItemMomentImageBinding>inflateInternal(inflater, R.layout.item_moment_image, root, attachToRoot, component);
	}
	
	@NonNull
	@Deprecated
	public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// No parent is given, so the root view is inflated without layout parameters from a
		// container and is not attached anywhere.
		return ViewDataBinding.<ItemMomentImageBinding>inflateInternal(inflater, R.layout.item_moment_image, null, false, component);
	}
	
	public static ItemMomentImageBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static ItemMomentImageBinding bind(@NonNull View view, @Nullable Object component) {
		// Binds an existing view instead of inflating a new one; the cast assumes the view was
		// inflated from item_moment_image.
		return (ItemMomentImageBinding)bind(component, view, R.layout.item_moment_image);
	}
}
