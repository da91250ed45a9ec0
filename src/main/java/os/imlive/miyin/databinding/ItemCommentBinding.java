/*
 * Declares the binding type for the item_comment layout: twelve view references, plus two bindable
 * variables, a Comment and a FaceUtil. Static inflate and bind factories each end in the
 * data-binding library's inflateInternal or bind with R.layout.item_comment. The concrete subclass
 * implements setM and setFace, so it decides when the views refresh; the getters only return the
 * stored fields. Callers inflate a new row or bind an existing view, then set the variables.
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

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.Comment;
import os.imlive.miyin.util.FaceUtil;

public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final SimpleDraweeView ivHeadwear;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final HTextView tvPostUser;

  @NonNull
  public final HTextView tvPostUserLike;

  @NonNull
  public final TextView tvTime;

  /**
   * Written only by the subclass's setM; getM and the subclass's bind pass read it.
   */
  @Bindable
  public Comment mM;

  /**
   * Written only by the subclass's setFace and returned as is by getFace.
   */
  @Bindable
  public FaceUtil mFace;

  /**
   * The views arrive already cast, in the order the subclass takes them from the mapped array.
   * _localFieldCount tells the base class how many observable objects the subclass may register.
   */
  public ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clComment, CircleImageView ivHead, SimpleDraweeView ivHeadwear,
      ImageView ivLike, RecyclerView rvLabel, TextView tvContent, TextView tvLikeCount,
      TextView tvLocal, TextView tvName, HTextView tvPostUser, HTextView tvPostUserLike,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clComment = clComment;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.ivLike = ivLike;
    this.rvLabel = rvLabel;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvLocal = tvLocal;
    this.tvName = tvName;
    this.tvPostUser = tvPostUser;
    this.tvPostUserLike = tvPostUserLike;
    this.tvTime = tvTime;
  }

  public abstract void setM(@Nullable Comment m);

  @Nullable
  public Comment getM() {
    return mM;
  }

  public abstract void setFace(@Nullable FaceUtil face);

  @Nullable
  public FaceUtil getFace() {
    return mFace;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default binding component, the usual entry point for adapters and view
    // holders.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new row is added to root at once; a RecyclerView item normally
    // passes false and leaves the adding to the list.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the layout params of the XML root are not
    // resolved against any container.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  public static ItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_comment instead of inflating a new one; the cast
    // holds because the layout id is fixed.
    return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
  }
}
