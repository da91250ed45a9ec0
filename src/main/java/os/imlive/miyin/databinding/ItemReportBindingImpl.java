/*
 * Binds a ReportItem to the report row. setM registers the item on observable slot 0 and marks bit
 * 0x1, and a whole-object change notification sets the same bit. executeBindings then copies the
 * item's choose flag into the check box and its text into the text view. mDirtyFlags is read and
 * written only under a lock on the binding, and bit 0x2 forces a full refresh.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.ui.me.info.activity.ReportItem;

public class ItemReportBindingImpl extends ItemReportBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id map is needed because all three views carry expressions and are found by their
        // layout tags.
        sViewsWithIds = null;
    }

    public ItemReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: the root, the check box and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.item.setTag(null);
        this.rbContent.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit, so the next pass rewrites
                // both views even with no item set.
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
            setM((ReportItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable ReportItem M) {
        // Moves the change listener on slot 0 to the new item, so its notifications come back
        // through onFieldChange.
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
                return onChangeM((ReportItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(ReportItem M, int fieldId) {
        // Only field id 0, the all-properties id, marks the row dirty; a notification about a
        // single property returns false.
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
        // Snapshots and clears under the lock, so flags raised during this pass trigger another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean mMChoose = false;
        java.lang.String mMText = null;
        ReportItem m = mM;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the box is unchecked and the text is set to null.
                if (m != null) {
                    // read m.choose
                    mMChoose = m.isChoose();
                    // read m.text
                    mMText = m.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are always written together whenever either bit is set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbContent, mMChoose);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, mMText);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
