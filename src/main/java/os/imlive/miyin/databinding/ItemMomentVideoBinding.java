/*
 * Declares the view fields and factory methods for the item_moment_video layout, with a bindable
 * Moment that a concrete subclass writes into the views. Its shape matches the image item binding,
 * except that a JzvdStdRv view takes the place of the picture list and image views. Each inflate
 * overload reaches ViewDataBinding.inflateInternal with item_moment_video, and each bind overload
 * casts the binding found for an existing view. The short forms pass DataBindingUtil's default
 * component.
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
import os.imlive.miyin.ui.dynamic.widget.player.JzvdStdRv;
import os.imlive.miyin.ui.widget.ExpandableTextView;

public abstract class ItemMomentVideoBinding extends ViewDataBinding {
	
	@Bindable
	public Moment mM;
	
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
	public final ImageView ivMore;
	
	@NonNull
	public final JzvdStdRv ivVideoPreview;
	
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
	 * Fields are assigned once from views the subclass has already found and cast;
	 * _localFieldCount sizes the base class's table of observed objects.
	 */
	public ItemMomentVideoBinding(
			Object _bindingComponent,
			View _root,
			int _localFieldCount,
			ConstraintLayout clParent,
			UserGenderView itemSearchIvGender,
			ImageView ivDynamicLiveApng,
			ImageView ivDynamicLiveCircleApng,
			CircleImageView ivHead,
			SimpleDraweeView ivHeadwear,
			ImageView ivLike,
			ImageView ivMore,
			JzvdStdRv ivVideoPreview,
			RecyclerView rvLabel,
			RecyclerView rvUser,
			ExpandableTextView tvContent,
			UserFollowView tvFollow,
			TextView tvLikeCount,
			TextView tvLocal,
			TextView tvName,
			TextView tvReplyCount,
			TextView tvTime) {
		super(_bindingComponent, _root, _localFieldCount);
		this.clParent = clParent;
		this.itemSearchIvGender = itemSearchIvGender;
		this.ivDynamicLiveApng = ivDynamicLiveApng;
		this.ivDynamicLiveCircleApng = ivDynamicLiveCircleApng;
		this.ivHead = ivHead;
		this.ivHeadwear = ivHeadwear;
		this.ivLike = ivLike;
		this.ivMore = ivMore;
		this.ivVideoPreview = ivVideoPreview;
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
	
	
	/**
	 * Abstract, so a subclass decides how the Moment is stored, observed and bound; the parameter
	 * may be null.
	 */
	public abstract void setM(@Nullable Moment m);
	
	@Nullable
	public Moment getM() {
		return mM;
	}
	
	@NonNull
	public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Fills in DataBindingUtil's default component and defers to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	
	@NonNull
	@Deprecated
	public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// With attachToRoot true the new view joins root; with false, root only lends layout
		// parameters.
		return ViewDataBinding.<ItemMomentVideoBinding>inflateInternal(inflater, R.layout.item_moment_video, root, attachToRoot, component);
	}
	
	@NonNull
	@Deprecated
	public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with no parent and no attachment, so the root view gets no layout parameters
		// from a container.
		return ViewDataBinding.<ItemMomentVideoBinding>inflateInternal(inflater, R.layout.item_moment_video, null, false, component);
	}
	
	public static ItemMomentVideoBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static ItemMomentVideoBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes the view was inflated from item_moment_video; no new view is created.
		return (ItemMomentVideoBinding)bind(component, view, R.layout.item_moment_video);
	}
}
