/*
 * Binds a LabelInfo item to a single image view: setM stores the label, marks a dirty bit and
 * schedules a rebind, and executeBindings later reads the icon URL and passes it to
 * CustomBindAdapter.labelImageUrl. Dirty state lives in mDirtyFlags, with bit 0x1 for the label
 * variable and bit 0x2 for a full invalidation, and each method here touches it inside a block
 * synchronized on the instance. The constructor calls invalidateAll last, so a first pass is
 * scheduled that pushes a value to the image, null included.
 */
package os.imlive.miyin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemLabelBindingBindingImpl extends ItemLabelBindingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemLabelBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the root RelativeLayout and slot 1 is the image view
        // passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemLabelBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots exist, and onFieldChange below
        // returns false for every call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.labelImg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, so the constructor turns
                // the all-ones initial value into just 0x2.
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
        // Id 3 is the only variable this binding accepts; any other id returns false and leaves
        // the state unchanged.
        if (3 == variableId) {
            setM((os.imlive.miyin.data.model.LabelInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.miyin.data.model.LabelInfo M) {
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
        // The flags are copied and cleared under the lock, so a setM that arrives while views are
        // being written sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mLabelIconUrl = null;
        os.imlive.miyin.data.model.LabelInfo m = this.mM;

        // Mask 0x3 matches either bit; after the constructor (0x2) and a later setM (0x3) the URL
        // is read, and with m null it stays null and null is passed on.
        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.iconUrl
                    mLabelIconUrl = m.getIconUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.labelImageUrl(this.labelImg, mLabelIconUrl);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
