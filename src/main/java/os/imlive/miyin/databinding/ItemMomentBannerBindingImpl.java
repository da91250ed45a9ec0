/*
 * Concrete binding for the moment-banner layout, with the root ConstraintLayout in slot 0 and the
 * pager in slot 1, found by its view id. It keeps dirty bits like the other bindings here, but
 * setM only stores the moment and executeBindings only clears the flags, so no view is written
 * from the data.
 */
package os.imlive.miyin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;

public class ItemMomentBannerBindingImpl extends ItemMomentBannerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views located by id go into this table; vpBanner is recorded as slot 1 of the two mapped
        // slots.
        sViewsWithIds.put(R.id.vpBanner, 1);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMomentBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemMomentBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared here, and onFieldChange handles only slot 0.
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the reference is stored; no dirty bit is set and no rebind is requested.
        this.mM = M;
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
        // Field id 0 sets bit 0x1 and reports the change as handled; any other field id returns
        // false and sets nothing.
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
        synchronized(this) {
            // Pending flags are dropped with no view writes, so hasPendingBindings returns false
            // until invalidateAll or a field change sets a bit again.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
