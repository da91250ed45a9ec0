/*
 * Fills an item_comment row from a Comment: the user's avatar and headwear URLs load into the two
 * images, and the user name and the like count (as text) go into text views. setM registers the
 * Comment as observed local field 0. A whole-object change notification from that Comment then
 * passes through onFieldChange and onChangeM, sets dirty bit 0x1 and lets the library schedule a
 * rebind. executeBindings reads and clears the flags under the lock, and updates the four views
 * only when bit 0x1 or the full-refresh bit 0x4 is set.
 */
package os.imlive.miyin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;

public class ItemCommentBindingImpl extends ItemCommentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These seven views have ids but no binding expression; the table tells mapBindings to
        // store them at slots 5 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPostUser, 5);
        sViewsWithIds.put(R.id.rvLabel, 6);
        sViewsWithIds.put(R.id.tvContent, 7);
        sViewsWithIds.put(R.id.tvPostUserLike, 8);
        sViewsWithIds.put(R.id.tvTime, 9);
        sViewsWithIds.put(R.id.tvLocal, 10);
        sViewsWithIds.put(R.id.ivLike, 11);
    }

    public ItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slots 0 to 4 hold the tagged, bound views and slots 5 to 11 hold the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[5]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Only the five tagged views are reset here; the views found by id carry no binding tag.
        this.clComment.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit here. executeBindings tests the mask 0x5, so
                // this bit alone rewrites the avatar, headwear, name and like count.
                mDirtyFlags = 0x4L;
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
        // Variable ids 2 and 3 route to setFace and setM; any other id returns false.
        if (2 == variableId) {
                setFace((os.imlive.miyin.util.FaceUtil) variable);
        }
        else if (3 == variableId) {
                setM((os.imlive.miyin.ui.dynamic.entity.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFace(@Nullable os.imlive.miyin.util.FaceUtil Face) {
        this.mFace = Face;
    }
    @Override
    public void setM(@Nullable os.imlive.miyin.ui.dynamic.entity.Comment M) {
        // Moves the listener from any earlier Comment to this one as local field 0, which is why
        // the constructor declares one local field.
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
        // Local field 0 is the only registered observable; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeM((os.imlive.miyin.ui.dynamic.entity.Comment) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for field id 0, after marking the model bit; any other field id leaves the
     * flags alone and returns false, so that notification does not rebind the row.
     */
    private boolean onChangeM(os.imlive.miyin.ui.dynamic.entity.Comment M, int fieldId) {
        // field id 0: the whole observable changed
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mLikeCount = 0;
        java.lang.String mUserInfoHeadwearUrl = null;
        os.imlive.miyin.ui.dynamic.entity.Comment m = mM;
        java.lang.String mLikeCountString = null;
        java.lang.String mUserInfoName = null;
        java.lang.String mUserInfoAvatar = null;
        os.imlive.miyin.data.model.UserBase mUserInfo = null;

        // Example: with m null, the like count stays 0, so tvLikeCount shows "0", while the name
        // and both image URLs are passed as null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (m != null) {
                    // read m.likeCount
                    mLikeCount = m.getLikeCount();
                    // read m.userInfo
                    mUserInfo = m.getUserInfo();
                }

                // read String.valueOf(m.likeCount)
                mLikeCountString = java.lang.String.valueOf(mLikeCount);

                // A Comment without user info leaves the name and both URLs null, but the like
                // count is still written.
                if (mUserInfo != null) {
                    // read m.userInfo.headwearUrl
                    mUserInfoHeadwearUrl = mUserInfo.getHeadwearUrl();
                    // read m.userInfo.avatar
                    mUserInfoAvatar = mUserInfo.getAvatar();
                    // read m.userInfo.name
                    mUserInfoName = mUserInfo.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHead, mUserInfoAvatar);
            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mUserInfoHeadwearUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, mLikeCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mUserInfoName);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
