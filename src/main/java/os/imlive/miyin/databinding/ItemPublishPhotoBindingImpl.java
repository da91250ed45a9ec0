/*
 * Concrete binding for the publish-photo row. The constructor captures the card root and three
 * image views, and both variable setters only store their values, without marking flags or
 * scheduling a rebind. executeBindings writes nothing into the views and only clears the flags, so
 * hasPendingBindings is false after one pass. onFieldChange sets bit 0x1 on a whole-object change
 * notification for slot 0, cast as a Moment.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;

public class ItemPublishPhotoBindingImpl extends ItemPublishPhotoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-bearing views take slots 1–3; slot 0 is the root card, found without an id.
        sViewsWithIds.put(R.id.ivDynamicPhoto, 1);
        sViewsWithIds.put(R.id.ivRemove, 2);
        sViewsWithIds.put(R.id.ivPlay, 3);
    }
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    public ItemPublishPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, for slots 0–3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemPublishPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit here, one above the two variable bits.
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
        // Id 3 goes to setM and id 4 to setMoment; any other id returns false.
        if (3 == variableId) {
            setM((com.luck.picture.lib.entity.LocalMedia) variable);
        }
        else if (4 == variableId) {
            setMoment((os.imlive.miyin.ui.dynamic.entity.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.luck.picture.lib.entity.LocalMedia M) {
        // Only stores the value; with no registration, flag or rebind request, changing it does
        // not update any view by itself.
        this.mM = M;
    }
    @Override
    public void setMoment(@Nullable os.imlive.miyin.ui.dynamic.entity.Moment Moment) {
        this.mMoment = Moment;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMoment((os.imlive.miyin.ui.dynamic.entity.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoment(os.imlive.miyin.ui.dynamic.entity.Moment Moment, int fieldId) {
        // Only field id 0, the all-properties notification, marks the row dirty.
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
        // nothing is bound from the variables; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1;
}
