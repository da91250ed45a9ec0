/*
 * Binds the say-hi image item layout to its typed view fields. A static table gives each
 * id-bearing view a fixed slot in the array that mapBindings fills from the root, and the second
 * constructor casts those slots into the parent's fields in the parent's parameter order.
 * Construction ends with invalidateAll, which sets a dirty bit and requests a rebind. setM only
 * stores the SayHi and executeBindings only clears the flags, so no view here is updated from the
 * bound object.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.miyin.R;

public class ItemSayHiImageBindingImpl extends ItemSayHiImageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 must match the indices cast in the second constructor; slot 0 is the root,
        // which needs no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupDelete, 1);
        sViewsWithIds.put(R.id.flSayHiIndex, 2);
        sViewsWithIds.put(R.id.tvSayHiIndex, 3);
        sViewsWithIds.put(R.id.tvType, 4);
        sViewsWithIds.put(R.id.tvTypeName, 5);
        sViewsWithIds.put(R.id.tvDelete, 6);
        sViewsWithIds.put(R.id.ivSayHiEmpty, 7);
        sViewsWithIds.put(R.id.flImage, 8);
        sViewsWithIds.put(R.id.ivSayHi, 9);
        sViewsWithIds.put(R.id.ivReset, 10);
    }

    public ItemSayHiImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root at 0 plus ten mapped views, so ivReset's index 10 is
        // the last one that fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemSayHiImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.clParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits, including the all-ones start value, with the single
                // 0x2 bit.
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
        // Only id 3 is accepted; any other id changes nothing and returns false.
        if (3 == variableId) {
            setM((os.imlive.miyin.ui.dynamic.entity.SayHi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.miyin.ui.dynamic.entity.SayHi M) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mM = M;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // mM is not read here, so a rebind just ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
