/*
 * Shows a Notice's user in a notification row: the avatar and headwear URLs load into the two
 * circular images, and the user name goes into tvName. setM stores the model, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets the full-refresh bit 0x2. The Notice is not observed,
 * so later changes inside it reach the views only through another setM or invalidateAll.
 * executeBindings reads and clears the flags under the lock, and writes the views only when either
 * bit is set.
 */
package os.imlive.miyin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;

public class ItemDynamicNotifyBindingImpl extends ItemDynamicNotifyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvContent and tvTime have ids but no binding expression; mapBindings stores them at
        // slots 4 and 5, and nothing in this class writes them.
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
    }

    public ItemDynamicNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slots 0 to 3 hold the tagged views and slots 4 and 5 hold the views found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemDynamicNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // These four views were found by their binding tags; the tags are reset to null once the
        // views are captured.
        this.clNotify.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; together with the model bit it forms the mask
                // 0x3 used in executeBindings.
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
        // Variable id 3 is the only one accepted here; any other id returns false.
        if (3 == variableId) {
            setM((os.imlive.miyin.ui.dynamic.entity.Notice) variable);
        }  else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.miyin.ui.dynamic.entity.Notice M) {
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mUserInfoAvatar = null;
        java.lang.String mUserInfoHeadwearUrl = null;
        os.imlive.miyin.ui.dynamic.entity.Notice m = mM;
        java.lang.String mUserInfoName = null;
        os.imlive.miyin.data.model.UserBase mUserInfo = null;

        // Example: if m is null, or its user info is null, both images get a null URL and the name
        // is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (m != null) {
                    // read m.userInfo
                    mUserInfo = m.getUserInfo();
                }

                if (mUserInfo != null) {
                    // read m.userInfo.headwearUrl
                    mUserInfoHeadwearUrl = mUserInfo.getHeadwearUrl();
                    // read m.userInfo.avatar
                    mUserInfoAvatar = mUserInfo.getAvatar();
                    // read m.userInfo.name
                    mUserInfoName = mUserInfo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHead, mUserInfoAvatar);
            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mUserInfoHeadwearUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mUserInfoName);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * the first bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
