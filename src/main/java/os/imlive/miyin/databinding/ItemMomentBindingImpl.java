/*
 * Fills a moment feed item from a Moment: it maps the item_moment views, observes the moment, and
 * on each binding pass copies counts, text and user details into the views. setM registers the
 * moment in slot 0, sets dirty bit 0x1 and requests a rebind, and a property change reported for
 * that slot sets the same bit through onChangeM. executeBindings copies and clears the flags,
 * works out every display value in one block, and then writes eight views. Bit 0x2 comes from
 * invalidateAll, which the constructor calls so that a first pass is scheduled.
 */
package os.imlive.miyin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;

public class ItemMomentBindingImpl extends ItemMomentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These nine views are found by id and fill slots 8 to 16, while slots 0 to 7 hold the
        // views that receive bound values, 17 slots in all.
        sViewsWithIds.put(R.id.ivDynamicLiveCircleApng, 8);
        sViewsWithIds.put(R.id.ivDynamicLiveApng, 9);
        sViewsWithIds.put(R.id.rvLabel, 10);
        sViewsWithIds.put(R.id.tvFollow, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
        sViewsWithIds.put(R.id.tvLocal, 13);
        sViewsWithIds.put(R.id.rvUser, 14);
        sViewsWithIds.put(R.id.ivLike, 15);
        sViewsWithIds.put(R.id.ivMore, 16);
    }

    public ItemMomentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ItemMomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor, and slot numbers do not follow field
        // order: slot 9 is passed as ivDynamicLiveApng and slot 8 as ivDynamicLiveCircleApng.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (os.imlive.miyin.ui.dynamic.widget.UserGenderView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (os.imlive.miyin.ui.widget.ExpandableTextView) bindings[5]
            , (os.imlive.miyin.ui.dynamic.widget.UserFollowView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are reset on the eight views from slots 0 to 7, which are the views that
        // executeBindings writes.
        this.clParent.setTag(null);
        this.itemSearchIvGender.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.tvContent.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvName.setTag(null);
        this.tvReplyCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags with 0x2 and drops any pending 0x1, but the pass still
                // recomputes everything because executeBindings tests the mask 0x3.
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
        // Id 3 is the only variable this layout accepts.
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
        // Registering before storing moves the slot-0 listener from the previous moment to the new
        // one, so changes on a replaced moment no longer reach onFieldChange.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM(((os.imlive.miyin.ui.dynamic.entity.Moment) object), fieldId);
        }
        return false;
    }
    private boolean onChangeM(os.imlive.miyin.ui.dynamic.entity.Moment M, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id returns false and sets no
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // view writes sets a new bit for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mReplyCount = 0;
        int mLikeCount = 0;
        java.lang.String mMReplyCount = null;
        java.lang.String mMLikeCount = null;
        java.lang.String mGender = null;
        os.imlive.miyin.ui.dynamic.entity.Moment m = mM;
        java.lang.String mContent = null;
        os.imlive.miyin.data.model.UserBase mUserInfo = null;
        java.lang.String mMContent = null;
        java.lang.String mMAge = null;
        long mMAgeLong = 0;
        java.lang.String mAvatar = null;
        java.lang.String mHeadwearUrl = null;
        java.lang.String mName = null;

        // Both bits fall under mask 0x3, so any dirty state recomputes every value together rather
        // than field by field.
        if ((dirtyFlags & 0x3L) != 0) {



                // With m null, both counts stay 0 and content and user info stay null; the
                // String.valueOf calls below still give "0" for both counts.
                if (m != null) {
                    // read m.replyCount
                    mReplyCount = m.getReplyCount();
                    // read m.likeCount
                    mLikeCount = m.getLikeCount();
                    // read m.content
                    mContent = m.getContent();
                    // read m.userInfo
                    mUserInfo = m.getUserInfo();
                }


                // read String.valueOf(m.replyCount)
                mMReplyCount = java.lang.String.valueOf(mReplyCount);
                // read String.valueOf(m.likeCount)
                mMLikeCount = java.lang.String.valueOf(mLikeCount);


                // A null user info leaves gender, avatar, headwear URL and name null and age at 0,
                // so the badge gets "0" rather than null; an age of 25 becomes "25".
                if (mUserInfo != null) {
                    // read m.userInfo.gender
                    mGender = mUserInfo.getGender();
                    // read m.userInfo.age
                    mMAgeLong = mUserInfo.getAge();
                    // read m.userInfo.avatar
                    mAvatar = mUserInfo.getAvatar();
                    // read m.userInfo.headwearUrl
                    mHeadwearUrl = mUserInfo.getHeadwearUrl();
                    // read m.userInfo.name
                    mName = mUserInfo.getName();
                }
                // read m.content
                mMContent = mContent;
                // read String.valueOf(m.userInfo.age)
                mMAge = java.lang.String.valueOf(mMAgeLong);
        }
        // Every pass writes all eight views, and null strings and URLs are passed to the setters
        // and adapters unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemSearchIvGender.setAge(mMAge);
            this.itemSearchIvGender.setGender(mGender);
            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHead, mAvatar);
            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mHeadwearUrl);
            this.tvContent.setText(mMContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, mMLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyCount, mMReplyCount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
