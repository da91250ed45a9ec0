/*
 * Binds a Moment to a video-post list row. The constructor maps the inflated layout into fixed
 * view slots, setM registers the Moment and marks it dirty, and executeBindings later copies the
 * reply and like counts, the content text, and the poster's name, age, gender, avatar and headwear
 * into those views. mDirtyFlags is shared by the setter, the change callback and executeBindings,
 * and each of them touches it only while synchronized on the binding. Bit 0x1 means the Moment
 * changed and bit 0x2 means a full refresh; either bit makes every bound view be rewritten.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;

public class ItemMomentVideoBindingImpl extends ItemMomentVideoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivDynamicLiveCircleApng, 8);
        sViewsWithIds.put(R.id.ivDynamicLiveApng, 9);
        sViewsWithIds.put(R.id.rvLabel, 10);
        sViewsWithIds.put(R.id.tvFollow, 11);
        sViewsWithIds.put(R.id.ivVideoPreview, 12);
        sViewsWithIds.put(R.id.tvTime, 13);
        sViewsWithIds.put(R.id.tvLocal, 14);
        sViewsWithIds.put(R.id.rvUser, 15);
        sViewsWithIds.put(R.id.ivLike, 16);
        sViewsWithIds.put(R.id.ivMore, 17);
    }

    public ItemMomentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the bindings array size, one entry per slot 0–17, so it must grow along with the
        // id map if a view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ItemMomentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the one setM registers the Moment on.
        // The casts must follow the base constructor's parameter order exactly.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (os.imlive.miyin.ui.dynamic.widget.UserGenderView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (os.imlive.miyin.ui.dynamic.widget.player.JzvdStdRv) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (os.imlive.miyin.ui.widget.ExpandableTextView) bindings[5]
            , (os.imlive.miyin.ui.dynamic.widget.UserFollowView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the binding tags on the eight expression-bound views once they are captured, and
        // setRootTag then stores this binding on the root so a later bind() on that view can find
        // it.
        this.clParent.setTag(null);
        this.itemSearchIvGender.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.tvContent.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvName.setTag(null);
        this.tvReplyCount.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every view even before any Moment is
        // set; the counts then show "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending 0x1 bit is dropped, which is
                // harmless because the 0x3 mask in executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is routed to setM; any other id returns false so the caller knows the variable
        // was not handled here.
        if (3 == variableId) {
            setM((os.imlive.miyin.ui.dynamic.entity.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.miyin.ui.dynamic.entity.Moment M) {
        // Moves the change listener on slot 0 from the previous Moment to the new one, so its
        // later notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind only schedules executeBindings; it does not run it now, so several setter
        // calls collapse into one pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((os.imlive.miyin.ui.dynamic.entity.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(os.imlive.miyin.ui.dynamic.entity.Moment M, int fieldId) {
        // Field id 0 is data binding's "all properties" id; a notification about any single
        // property returns false and does not mark the row dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so a flag set by another thread
        // during this pass starts a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTvReplyCountReplyCount = null;
        java.lang.String gender = null;
        java.lang.String mTvLikeCountReplyCount = null;
        java.lang.String mHeadwearUrl = null;
        int mMReplyCount = 0;
        java.lang.String mAvatar = null;
        os.imlive.miyin.data.model.UserBase M_UserInfo = null;
        long mAge = 0L;
        java.lang.String mTvName = null;
        java.lang.String mAgeAge = null;
        int mMLikeCount = 0;
        os.imlive.miyin.ui.dynamic.entity.Moment m = mM;
        java.lang.String mContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Moment both counts stay 0, so the count texts become "0", and the
                // content and user info stay null.
                if (m != null) {
                    // read m.replyCount
                    mMReplyCount = m.getReplyCount();
                    // read m.likeCount
                    mMLikeCount = m.getLikeCount();
                    // read m.content
                    mContent = m.getContent();
                    // read m.userInfo
                    M_UserInfo = m.getUserInfo();
                }


                // read String.valueOf(m.replyCount)
                mTvReplyCountReplyCount = java.lang.String.valueOf(mMReplyCount);
                // read String.valueOf(m.likeCount)
                mTvLikeCountReplyCount = java.lang.String.valueOf(mMLikeCount);


                // Without user info the age stays 0, so the age text becomes "0"; name, gender,
                // avatar and headwear stay null.
                if (M_UserInfo != null) {
                    // read m.userInfo.gender
                    gender = M_UserInfo.getGender();
                    // read m.userInfo.headwearUrl
                    mHeadwearUrl = M_UserInfo.getHeadwearUrl();
                    // read m.userInfo.avatar
                    mAvatar = M_UserInfo.getAvatar();
                    // read m.userInfo.age
                    mAge = M_UserInfo.getAge();
                    // read m.userInfo.name
                    mTvName = M_UserInfo.getName();
                }


                // read String.valueOf(m.userInfo.age)
                mAgeAge = java.lang.String.valueOf(mAge);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a user age of 23 reaches setAge as the string "23".
            this.itemSearchIvGender.setAge(mAgeAge);
            this.itemSearchIvGender.setGender(gender);
            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHead, mAvatar);
            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mHeadwearUrl);
            this.tvContent.setText(mContent);
            // tvLikeCount receives the like count despite the local's name; for example, likeCount
            // 7 is shown as "7".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, mTvLikeCountReplyCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mTvName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyCount, mTvReplyCountReplyCount);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
