/*
 * Concrete binding for the choose-fragment layout: it turns the view model's tab position into tab
 * styling and forwards clicks to the Click handler. The constructor maps ten views, builds seven
 * generated click listeners with source ids 1 to 7 and marks everything dirty. Setting vm or
 * click, or a change in the observed tabPosition LiveData, ORs in a dirty bit that leads to a
 * rebind. executeBindings snapshots and clears the flags under the lock. It sets listeners only
 * after a full invalidate, and it recolors the text views and toggles HView visibility when vm,
 * the LiveData or a full invalidate is dirty.
 */
package os.imlive.miyin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;

public class LiveVoicePrepareChooseFragmentBindingImpl extends LiveVoicePrepareChooseFragmentBinding implements os.imlive.miyin.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // actvTitle and vp2MyRoom have ids but no expressions, so they take slots 8 and 9. Slot 0
        // is the root and slots 1 to 7 are the bound views, which gives the ten slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actvTitle, 8);
        sViewsWithIds.put(R.id.vp2MyRoom, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback27;
    /**
     * Each listener's number matches the source id it carries: mCallback21 is id 1, up to
     * mCallback27 at id 7.
     */
    @Nullable
    public final View.OnClickListener mCallback25;
    @Nullable
    public final View.OnClickListener mCallback23;
    @Nullable
    public final View.OnClickListener mCallback21;
    @Nullable
    public final View.OnClickListener mCallback26;
    @Nullable
    public final View.OnClickListener mCallback24;
    @Nullable
    public final View.OnClickListener mCallback22;

    public LiveVoicePrepareChooseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the slot count: the root plus nine child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LiveVoicePrepareChooseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserved for the tabPosition LiveData in slot 0. The
        // binding indices match the click source ids: 1 back, 2 and 3 create, 4 and 5 manage, 6
        // and 7 collect.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (os.imlive.framework.view.shape.widget.HView) bindings[7]
            , (os.imlive.framework.view.shape.widget.HView) bindings[3]
            , (os.imlive.framework.view.shape.widget.HView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.acivBack.setTag(null);
        this.actvCollect.setTag(null);
        this.actvCreate.setTag(null);
        this.actvManage.setTag(null);
        this.hvCollect.setTag(null);
        this.hvCreate.setTag(null);
        this.hvManage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new os.imlive.miyin.generated.callback.OnClickListener(this, 7);
        mCallback25 = new os.imlive.miyin.generated.callback.OnClickListener(this, 5);
        mCallback23 = new os.imlive.miyin.generated.callback.OnClickListener(this, 3);
        mCallback21 = new os.imlive.miyin.generated.callback.OnClickListener(this, 1);
        mCallback26 = new os.imlive.miyin.generated.callback.OnClickListener(this, 6);
        mCallback24 = new os.imlive.miyin.generated.callback.OnClickListener(this, 4);
        mCallback22 = new os.imlive.miyin.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit; it alone makes executeBindings install the click
                // listeners, and it also falls inside mask 0xb, so tab styling is reapplied.
                mDirtyFlags = 0x8L;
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
        // 5 is the id of the "vm" variable, 1 of the "click" variable
        if (5 == variableId) {
            setVm((os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM) variable);
        }
        else if (1 == variableId) {
            setClick((os.imlive.miyin.ui.live.fragment.LiveVoicePrepareChooseFragment.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 belongs to vm. It is inside mask 0xb, so the next executeBindings rereads
            // tabPosition from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable os.imlive.miyin.ui.live.fragment.LiveVoicePrepareChooseFragment.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 belongs to click and is outside mask 0xb, so executeBindings changes no view
            // for it; the listeners read mClick when each click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the tabPosition LiveData registered in executeBindings; no other slot
                // exists.
                return onChangeVmTabPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTabPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTabPosition, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports; returning true makes
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 belongs to the LiveData value and lies inside mask 0xb.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one view model, even if setVm runs on another
        // thread meanwhile.
        os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM vm = mVm;
        int vmTabPositionGetValue2ViewVisibilityView0Visibility = 0;
        int vmTabPositionGetValue2ViewVisibilityView5Visibility = 0;
        int vmTabPositionGetValue2ViewVisibilityView1Visibility = 0;
        int vmTabPositionGetValue2ViewColorActvCollect = 0;
        int vmTabPositionGetValue2ViewColorActvManage = 0;
        int vmTabPositionGetValue2ViewColorActvCreate = 0;

        // 0xb is 0x1, 0x2 and 0x8: a changed LiveData value, a new vm, or a full invalidate.
        if ((dirtyFlags & 0xbL) != 0) {
                // read vm.tabPosition
                androidx.lifecycle.LiveData<java.lang.Integer> vmTabPosition = null;
                if (vm != null) {
                    vmTabPosition = vm.getTabPosition();
                }

                // Observes this LiveData in slot 0 and drops any earlier one, so replacing vm
                // moves the observation. With null, nothing is observed; LiveData updates arrive
                // only once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, vmTabPosition);

                // read vm.tabPosition.getValue()
                java.lang.Integer vmTabPositionGetValue2 = vmTabPosition != null ? vmTabPosition.getValue() : null;
                // read vm.tabPosition.getValue() == 0
                boolean vmTabPositionGetValue2Zero = androidx.databinding.ViewDataBinding.safeUnbox(vmTabPositionGetValue2) == 0;
                // read vm.tabPosition.getValue() == 2
                boolean vmTabPositionGetValue2Two = androidx.databinding.ViewDataBinding.safeUnbox(vmTabPositionGetValue2) == 2;
                // read vm.tabPosition.getValue() == 1
                boolean vmTabPositionGetValue2One = androidx.databinding.ViewDataBinding.safeUnbox(vmTabPositionGetValue2) == 1;
            if((dirtyFlags & 0xbL) != 0) {
                if(vmTabPositionGetValue2Zero) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(vmTabPositionGetValue2Two) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(vmTabPositionGetValue2One) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }

                // tab 0: create
                vmTabPositionGetValue2ViewVisibilityView0Visibility = (vmTabPositionGetValue2Zero) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                vmTabPositionGetValue2ViewColorActvCreate = (vmTabPositionGetValue2Zero) ? getColorFromResource(actvCreate, R.color.color_010101) : getColorFromResource(actvCreate, R.color.color_8B8B8E);
                // tab 2: collect
                vmTabPositionGetValue2ViewVisibilityView5Visibility = (vmTabPositionGetValue2Two) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                vmTabPositionGetValue2ViewColorActvCollect = (vmTabPositionGetValue2Two) ? getColorFromResource(actvCollect, R.color.color_010101) : getColorFromResource(actvCollect, R.color.color_8B8B8E);
                // tab 1: manage
                vmTabPositionGetValue2ViewColorActvManage = (vmTabPositionGetValue2One) ? getColorFromResource(actvManage, R.color.color_010101) : getColorFromResource(actvManage, R.color.color_8B8B8E);
                // INVISIBLE rather than GONE keeps each HView's space, so the tab row does not
                // shift when selection moves.
                vmTabPositionGetValue2ViewVisibilityView1Visibility = (vmTabPositionGetValue2One) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Only a full invalidate sets the listeners; they never change, because each reads mClick
        // when the click happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.acivBack.setOnClickListener(mCallback21);
            this.actvCollect.setOnClickListener(mCallback26);
            this.actvCreate.setOnClickListener(mCallback22);
            this.actvManage.setOnClickListener(mCallback24);
            this.hvCollect.setOnClickListener(mCallback27);
            this.hvCreate.setOnClickListener(mCallback23);
            this.hvManage.setOnClickListener(mCallback25);
        }
        // This uses the same mask as the computation above, so the zero defaults are never applied
        // without being computed first.
        if ((dirtyFlags & 0xbL) != 0) {
            this.actvCollect.setTextColor(vmTabPositionGetValue2ViewColorActvCollect);
            this.actvCreate.setTextColor(vmTabPositionGetValue2ViewColorActvCreate);
            this.actvManage.setTextColor(vmTabPositionGetValue2ViewColorActvManage);
            this.hvCollect.setVisibility(vmTabPositionGetValue2ViewVisibilityView5Visibility);
            this.hvCreate.setVisibility(vmTabPositionGetValue2ViewVisibilityView0Visibility);
            this.hvManage.setVisibility(vmTabPositionGetValue2ViewVisibilityView1Visibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        os.imlive.miyin.ui.live.fragment.LiveVoicePrepareChooseFragment.Click click = mClick;

        // Source ids come from the listeners built in the constructor; each tab's text view and
        // HView send the same index.
        switch(sourceId) {
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // id 7 is hvCollect, which sends tab 2 like actvCollect.
                    click.click(2);
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // id 5 is hvManage, which sends tab 1 like actvManage.
                    click.click(1);
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // id 3 is hvCreate, which sends tab 0 like actvCreate.
                    click.click(0);
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // id 1 is acivBack, and -1 is its value, outside the tab indices 0 to 2.
                    click.click(-1);
                }
                break;
            }
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.click(2);
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.click(1);
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.click(0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
