/*
 * Binds one image item: a URL string set through setM is handed to CustomBindAdapter.imageGifUrl
 * for the RoundImageView in slot 1 of the layout. Setters record bits in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits, and loads
 * the image only when the string bit or the full-invalidate bit is set.
 */
package os.imlive.miyin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter;
import os.imlive.miyin.ui.dynamic.entity.Moment;

public class ItemMomentDetailImageBindingImpl extends ItemMomentDetailImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RoundImageView mboundView1;
    /**
     * Bit 0x1 marks a change reported by the observed Moment, 0x2 a new string from setM and 0x4 a
     * full invalidate; the initial -1 sets every bit until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ItemMomentDetailImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are scanned: index 0 is the root ConstraintLayout and index 1 the
        // RoundImageView; with no includes and no id-only views, both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemMomentDetailImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
        );
        this.clParent.setTag(null);
        this.mboundView1 = (RoundImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setM((String) variable);
        } else if (4 == variableId) {
            setMoment((Moment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable String M) {
        this.mM = M;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        this.mMoment = Moment;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMoment((Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoment(Moment Moment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared inside the lock, so a setter running during the
            // bind sets fresh bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        java.lang.String mM = this.mM;
        // Mask 0x6 covers the string and invalidate bits: after construction the flags are 0x4,
        // and 0x4 & 0x6 = 0x4, so the image loads; a lone Moment notification leaves 0x1, and 0x1
        // & 0x6 = 0, so nothing runs.
        if ((dirtyFlags & 0x6L) != 0) {
            CustomBindAdapter.imageGifUrl(this.mboundView1, mM);
        }
    }
}
