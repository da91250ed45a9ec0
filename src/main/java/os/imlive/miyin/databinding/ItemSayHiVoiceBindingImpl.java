/*
 * Maps the say-hi voice item layout onto the parent's typed view fields. An id table assigns slots
 * 1 to 8 in the array mapBindings fills from the root, whose slot is 0, and the second constructor
 * casts each slot into the matching constructor argument. invalidateAll marks the binding dirty
 * and requests a rebind, but executeBindings only clears the flags and setM only stores the SayHi,
 * so no view is driven by the bound object.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.miyin.R;

public class ItemSayHiVoiceBindingImpl extends ItemSayHiVoiceBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupDelete, 1);
        sViewsWithIds.put(R.id.flSayHiIndex, 2);
        sViewsWithIds.put(R.id.tvSayHiIndex, 3);
        sViewsWithIds.put(R.id.tvType, 4);
        sViewsWithIds.put(R.id.tvTypeName, 5);
        sViewsWithIds.put(R.id.tvDelete, 6);
        sViewsWithIds.put(R.id.voiceSayHi, 7);
        sViewsWithIds.put(R.id.ivReset, 8);
    }

    public ItemSayHiVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 and eight mapped views at 1 to 8, with ivReset's 8 the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemSayHiVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (os.imlive.miyin.ui.msg.widget.AutoSayHiConfigVoiceView) bindings[7]
            );
        // clParent is the root view from slot 0; its tag is cleared before setRootTag records this
        // binding on it.
        this.clParent.setTag(null);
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
            // Any nonzero value counts, including the all-ones start value if invalidateAll had
            // not run.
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
            setM((os.imlive.miyin.ui.dynamic.entity.SayHi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.miyin.ui.dynamic.entity.SayHi M) {
        // No dirty bit or rebind follows, so a new SayHi alone leaves hasPendingBindings
        // unchanged.
        this.mM = M;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
