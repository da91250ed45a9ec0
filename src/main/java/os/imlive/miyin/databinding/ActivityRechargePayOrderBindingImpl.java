/*
 * Connects the recharge pay-order layout to a WalletViewModel and a click handler. Six observable
 * fields of the view model each own one dirty bit and one listener slot. When one of them changes,
 * onFieldChange sets its bit, and executeBindings re-reads only that field and pushes the value
 * into its text view or into the visibility of mboundView4. Setting vm marks all six fields stale,
 * because each one may now come from a different object. Three click listeners are created once
 * and attached on the first bind; they route to submit, close or copy on the current handler.
 */
package os.imlive.miyin.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.miyin.R;

public class ActivityRechargePayOrderBindingImpl extends ActivityRechargePayOrderBinding implements os.imlive.miyin.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is looked up by id. It takes slot 9, the last of the ten slots,
        // and no expression is bound to it.
        sViewsWithIds.put(R.id.rvPayType, 9);
    }
    /**
     * The bits follow the flag map at the bottom: 0x1 to 0x20 are the six view-model fields, 0x40
     * is vm, 0x80 is m, 0x100 is click and 0x200 is the first-bind listener setup. Starting at -1
     * sets every bit.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @Nullable
    public final android.view.View.OnClickListener mCallback14;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;

    public ActivityRechargePayOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Ten slots cover indices 0 to 9, which the casts below use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityRechargePayOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 6 is the number of watched observables, matching cases 0 to 5 in onFieldChange and the
        // registration slots in executeBindings.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.backImg.setTag(null);
        this.buyTv.setTag(null);
        this.copyTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvPayAmount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new os.imlive.miyin.generated.callback.OnClickListener(this, 3);
        mCallback12 = new os.imlive.miyin.generated.callback.OnClickListener(this, 1);
        mCallback13 = new os.imlive.miyin.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x200 is set, yet every field mask in executeBindings includes 0x200. For
                // example, 0x241 & 0x200 is nonzero, so all six fields are still read on this
                // pass.
                mDirtyFlags = 0x200L;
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
        // 5: vm, 3: m, 1: click
        if (5 == variableId) {
            setVm((os.imlive.miyin.vm.WalletViewModel) variable);
        }
        else if (3 == variableId) {
            setM((os.imlive.miyin.data.model.ChargeItemInfo) variable);
        }
        else if (1 == variableId) {
            setClick((os.imlive.miyin.ui.me.wallet.activity.PayOrderActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable os.imlive.miyin.vm.WalletViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 is part of every field mask from 0x241 to 0x260. A new vm therefore makes
            // executeBindings re-read all six fields and move their registrations to the new
            // observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setM(@Nullable os.imlive.miyin.data.model.ChargeItemInfo M) {
        // setM only stores the value. It sets no dirty bit and sends no notification, and
        // executeBindings never reads mM.
        this.mM = M;
    }
    @Override
    public void setClick(@Nullable os.imlive.miyin.ui.me.wallet.activity.PayOrderActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x100 appears in no mask in executeBindings, so it only makes the binding count
            // as pending. Taps read mClick directly.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Returning true tells the
        // caller that a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShouldPayText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeVmUid((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeVmShouldPayTextTitle((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeVmUidVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmRechargeTitleText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 5 :
                return onChangeVmRechargeConfirmText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    // field id 0: the whole observable changed
    private boolean onChangeVmShouldPayText(me.hgj.jetpackmvvm.callback.databind.StringObservableField VmShouldPayText, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how a value change on these
        // single-value fields is reported. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler below sets the one bit listed in the flag map: 0x2 for uid, 0x4 for the pay
     * title, 0x8 for uid visibility, 0x10 for the recharge title and 0x20 for the confirm text.
     */
    private boolean onChangeVmUid(me.hgj.jetpackmvvm.callback.databind.StringObservableField VmUid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShouldPayTextTitle(me.hgj.jetpackmvvm.callback.databind.StringObservableField VmShouldPayTextTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUidVisible(androidx.databinding.ObservableInt VmUidVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRechargeTitleText(me.hgj.jetpackmvvm.callback.databind.StringObservableField VmRechargeTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRechargeConfirmText(me.hgj.jetpackmvvm.callback.databind.StringObservableField VmRechargeConfirmText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults, null and 0, are what the views receive when vm or a field is null.
        java.lang.String vmShouldPayTextGet = null;
        int vmUidVisibleGet = 0;
        java.lang.String vmShouldPayTextTitleGet = null;
        java.lang.String vmUidGet = null;
        java.lang.String vmRechargeTitleTextGet = null;
        java.lang.String vmRechargeConfirmTextGet = null;
        os.imlive.miyin.vm.WalletViewModel vm = mVm;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField vmShouldPayText = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField vmUid = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField vmShouldPayTextTitle = null;
        androidx.databinding.ObservableInt vmUidVisible = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField vmRechargeTitleText = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField vmRechargeConfirmText = null;

        // Mask 0x27f covers the six field bits, vm and the first-bind bit. A change to only m or
        // click skips every read.
        if ((dirtyFlags & 0x27fL) != 0) {


            // Each field mask is that field's bit plus 0x40 for vm and 0x200 for first bind. For
            // example, when uid changes only 0x2 is set. 0x2 & 0x241 is 0, so shouldPayText is
            // skipped, while 0x2 & 0x242 is 0x2, so the uid block runs.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (vm != null) {
                        // read vm.shouldPayText
                        vmShouldPayText = vm.getShouldPayText();
                    }
                    // This points listener slot 0 at the current observable. It runs even when vm
                    // is null, so that a null vm clears the slot rather than keeping the old field
                    // watched.
                    updateRegistration(0, vmShouldPayText);


                    if (vmShouldPayText != null) {
                        // read vm.shouldPayText.get()
                        vmShouldPayTextGet = vmShouldPayText.get();
                    }
            }
            if ((dirtyFlags & 0x242L) != 0) {

                    if (vm != null) {
                        // read vm.uid
                        vmUid = vm.getUid();
                    }
                    updateRegistration(1, vmUid);


                    if (vmUid != null) {
                        // read vm.uid.get()
                        vmUidGet = vmUid.get();
                    }
            }
            if ((dirtyFlags & 0x244L) != 0) {

                    if (vm != null) {
                        // read vm.shouldPayTextTitle
                        vmShouldPayTextTitle = vm.getShouldPayTextTitle();
                    }
                    updateRegistration(2, vmShouldPayTextTitle);


                    if (vmShouldPayTextTitle != null) {
                        // read vm.shouldPayTextTitle.get()
                        vmShouldPayTextTitleGet = vmShouldPayTextTitle.get();
                    }
            }
            if ((dirtyFlags & 0x248L) != 0) {

                    if (vm != null) {
                        // read vm.uidVisible
                        vmUidVisible = vm.getUidVisible();
                    }
                    updateRegistration(3, vmUidVisible);


                    if (vmUidVisible != null) {
                        // read vm.uidVisible.get()
                        vmUidVisibleGet = vmUidVisible.get();
                    }
            }
            if ((dirtyFlags & 0x250L) != 0) {

                    if (vm != null) {
                        // read vm.rechargeTitleText
                        vmRechargeTitleText = vm.getRechargeTitleText();
                    }
                    updateRegistration(4, vmRechargeTitleText);


                    if (vmRechargeTitleText != null) {
                        // read vm.rechargeTitleText.get()
                        vmRechargeTitleTextGet = vmRechargeTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x260L) != 0) {

                    if (vm != null) {
                        // read vm.rechargeConfirmText
                        vmRechargeConfirmText = vm.getRechargeConfirmText();
                    }
                    updateRegistration(5, vmRechargeConfirmText);


                    if (vmRechargeConfirmText != null) {
                        // read vm.rechargeConfirmText.get()
                        vmRechargeConfirmTextGet = vmRechargeConfirmText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The listeners are attached only on the first bind or after invalidateAll. Because
            // they read mClick when tapped, setClick needs no reattachment.
            this.backImg.setOnClickListener(mCallback12);
            this.buyTv.setOnClickListener(mCallback14);
            this.copyTv.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            // A null vm or field sets null text here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyTv, vmRechargeConfirmTextGet);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmRechargeTitleTextGet);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmShouldPayTextTitleGet);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            // When vm or uidVisible is null, the default 0 equals View.VISIBLE, so the section
            // stays shown.
            this.mboundView4.setVisibility(vmUidVisibleGet);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmUidGet);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayAmount, vmShouldPayTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        os.imlive.miyin.ui.me.wallet.activity.PayOrderActivity.ProxyClick cClick = mClick;
        // click != null
        boolean cClickJavaLangObjectNull = false;



        // With no handler set, every tap is ignored.
        cClickJavaLangObjectNull = (cClick) != (null);
        if (cClickJavaLangObjectNull) {
            // sourceId is the number passed when each listener was constructed. An unknown id does
            // nothing.
            switch(sourceId) {
                case 3: {
                    cClick.submit();
                    break;
                }
                case 1: {
                    cClick.close();
                    break;
                }
                case 2: {
                    cClick.copy();
                    break;
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.shouldPayText
        flag 1 (0x2L): vm.uid
        flag 2 (0x4L): vm.shouldPayTextTitle
        flag 3 (0x8L): vm.uidVisible
        flag 4 (0x10L): vm.rechargeTitleText
        flag 5 (0x20L): vm.rechargeConfirmText
        flag 6 (0x40L): vm
        flag 7 (0x80L): m
        flag 8 (0x100L): click
        flag 9 (0x200L): null
    flag mapping end*/
}
