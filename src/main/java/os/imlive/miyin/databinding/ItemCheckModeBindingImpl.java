/*
 * Keeps a recharge-mode row in step with its config item in both directions. setM registers the
 * item in observable slot 0, marks bit 0x1 and requests a rebind. executeBindings then copies the
 * item's checked state to the check box, and its platform description to the text view and to the
 * image's content description. On the first pass it also installs cbandroidCheckedAttrChanged,
 * which writes the box's new checked state back into the item, so user taps and item changes both
 * flow through the same field.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCheckModeBindingImpl extends ItemCheckModeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id. All four slots come from layout tags: 0 is the frame, 1 the
        // image, 2 the text view and 3 the check box.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener cbandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of M.checked()
            //         is M.setChecked((value))
            boolean newMCheckedValue = cb.isChecked();
            // M
            os.imlive.miyin.data.http.param.RechargeConfigResp.Config mObject = mM;
            // M != null
            boolean mMJavaLangObjectNull = false;
            mMJavaLangObjectNull = (mObject) != (null);
            // With no item bound, a tap only changes the box itself and nothing is recorded.
            if (mMJavaLangObjectNull) {


                mObject.setChecked(newMCheckedValue);
            }
        }
    };

    public ItemCheckModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCheckModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable registration slot, the one setM fills through
        // updateRegistration(0, M).
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.cb.setTag(null);
        this.item.setTag(null);
        this.ivCheckMode.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
            setM((os.imlive.miyin.data.http.param.RechargeConfigResp.Config) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.miyin.data.http.param.RechargeConfigResp.Config M) {
        // Registering before storing the field moves the change listener from the old item to the
        // new one, so later edits to a replaced item no longer dirty this row.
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
                return onChangeM((os.imlive.miyin.data.http.param.RechargeConfigResp.Config) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(os.imlive.miyin.data.http.param.RechargeConfigResp.Config M, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the item dirty. A notification for any other single property
            // returns false and causes no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        boolean mMChecked = false;
        java.lang.String mMPlatformDesc = null;
        os.imlive.miyin.data.http.param.RechargeConfigResp.Config mM = this.mM;

        // Mask 0x3 covers both an item change and a full refresh. A null item keeps the defaults,
        // false and null, which clear the box and the text.
        if ((dirtyFlags & 0x3L) != 0) {



                // read M != null
                boolean mMJavaLangObjectNull = false;
                // read M
                mMJavaLangObjectNull = (mM) != (null);
                if (mMJavaLangObjectNull) {


                    mMPlatformDesc = mM.getPlatformDesc();
                    mMChecked = mM.getChecked();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cb, mMChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMPlatformDesc);
            // Content descriptions need API level 4, so older builds skip only this call.
            if (getBuildSdkInt() >= 4) {
                this.ivCheckMode.setContentDescription(mMPlatformDesc);
            }
        }
        // Worked case: the first pass sees flags 0x2 and installs the listener once. A later setM
        // gives 0x1, which passes the 0x3 test above but not this one.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cb, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): M
        flag 1 (0x2L): null
    flag mapping end*/
}
