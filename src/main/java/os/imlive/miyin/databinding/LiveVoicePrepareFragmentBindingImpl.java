/*
 * Binds the voice-room preparation screen. It fills the title, the label and the head image from
 * the view model's current room, or from the view model's defaults while no room is chosen, and
 * sends four view clicks to the Click handler, each with its own code. Setting a variable, or a
 * change in one of four observed LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, works out which outputs depend on them, reads
 * only the LiveData it needs and writes only those views. Click listeners are attached on the pass
 * after invalidateAll and read mClick only when a click arrives.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.miyin.R;

public class LiveVoicePrepareFragmentBindingImpl extends LiveVoicePrepareFragmentBinding implements os.imlive.miyin.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids are views with no binding expression that are still needed as fields; they
        // take slots 8 to 11, and slots 0 to 7 hold the root and the views used by bindings.
        sViewsWithIds.put(R.id.sdvBg, 8);
        sViewsWithIds.put(R.id.actvPlayRoom, 9);
        sViewsWithIds.put(R.id.viewBg, 10);
        sViewsWithIds.put(R.id.htvVoice, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback passes its own source id, 1 to 4, to _internalCallbackOnClick; the field
     * numbers do not match those ids, so mCallback17, for example, carries id 3.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback17;
    @Nullable
    public final android.view.View.OnClickListener mCallback15;
    @Nullable
    public final android.view.View.OnClickListener mCallback16;
    @Nullable
    public final android.view.View.OnClickListener mCallback18;

    public LiveVoicePrepareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LiveVoicePrepareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots, 0 to 3, used by onFieldChange and
        // updateLiveDataRegistration; each bindings index must match the position of that view
        // type in the base constructor.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[2]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[5]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[11]
            , (os.imlive.framework.view.RoundImageView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.view.View) bindings[10]
            );
        this.acivClose.setTag(null);
        this.actvStart.setTag(null);
        this.actvTitle.setTag(null);
        this.htvChangeRoom.setTag(null);
        this.htvLabel.setTag(null);
        this.htvVideo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rivHead.setTag(null);
        setRootTag(root);
        mCallback17 = new os.imlive.miyin.generated.callback.OnClickListener(this, 3);
        mCallback15 = new os.imlive.miyin.generated.callback.OnClickListener(this, 1);
        mCallback16 = new os.imlive.miyin.generated.callback.OnClickListener(this, 2);
        mCallback18 = new os.imlive.miyin.generated.callback.OnClickListener(this, 4);
        // This runs after the field initializer, so the all-ones starting mDirtyFlags becomes
        // 0x40; every output mask tested in executeBindings includes 0x40, so the first pass
        // computes all three outputs and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, including the 0x20 click bit, which changes no view.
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
        // 6 is the id of the "vmActivity" variable, 1 the id of "click"
        if (6 == variableId) {
            setVmActivity((os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM) variable);
        }
        else if (1 == variableId) {
            setClick((os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmActivity(@Nullable os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM VmActivity) {
        this.mVmActivity = VmActivity;
        synchronized(this) {
            // Flag 0x10 is in the title, cover and label masks, so a new view model recomputes all
            // three and points the LiveData slots at its own LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x20 is in no mask that executeBindings tests, because the listeners look up
            // mClick at click time; a new handler takes effect on the next click without touching
            // any view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true result tells the
        // base class that the change was recorded and a rebind is due, and unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmActivityDefaultRoomTagName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmActivityDefaultRoomCover((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmActivityRoomCurrent((androidx.lifecycle.MutableLiveData<os.imlive.miyin.data.model.MyRoom>) object, fieldId);
            case 3 :
                return onChangeVmActivityDefaultRoomName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmActivityDefaultRoomTagName(androidx.lifecycle.MutableLiveData<java.lang.String> VmActivityDefaultRoomTagName, int fieldId) {
        // Only a change reported for BR._all marks flag 0x1, which feeds the label mask 0x55; any
        // other fieldId is ignored.
        if (fieldId == os.imlive.miyin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActivityDefaultRoomCover(androidx.lifecycle.MutableLiveData<java.lang.String> VmActivityDefaultRoomCover, int fieldId) {
        // Flag 0x2 feeds only the head image mask 0x56.
        if (fieldId == os.imlive.miyin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActivityRoomCurrent(androidx.lifecycle.MutableLiveData<os.imlive.miyin.data.model.MyRoom> VmActivityRoomCurrent, int fieldId) {
        // Flag 0x4 is in all three output masks, because whether a room is current decides both
        // texts and the image.
        if (fieldId == os.imlive.miyin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActivityDefaultRoomName(androidx.lifecycle.MutableLiveData<java.lang.String> VmActivityDefaultRoomName, int fieldId) {
        // Flag 0x8 feeds only the title mask 0x5c.
        if (fieldId == os.imlive.miyin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change that arrives during
        // the pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM vmActivity = mVmActivity;
        androidx.lifecycle.LiveData<os.imlive.miyin.data.model.MyRoom> vmActivityRoomCurrent = null;
        os.imlive.miyin.data.model.MyRoom vmActivityRoomCurrentGetValue = null;
        boolean vmActivityRoomCurrentNull = false;
        androidx.lifecycle.LiveData<java.lang.String> vmActivityDefaultRoomTagName = null;
        java.lang.String vmActivityDefaultRoomTagNameGetValue = null;
        java.lang.String vmActivityDefaultRoomCoverGetValue = null;
        java.lang.String vmActivityDefaultRoomNameGetValue = null;
        java.lang.String roomRoomName = null;
        java.lang.String roomCoverUrl = null;
        os.imlive.miyin.data.model.MyRoom.Tag roomTag = null;
        boolean roomTagNull = false;

        // Mask 0x5f covers flags 0 to 4 and 6, which is everything that can change an output; the
        // current room is read first because all three outputs branch on whether it is null.
        if ((dirtyFlags & 0x5fL) != 0) {
            if (vmActivity != null) {
                vmActivityRoomCurrent = vmActivity.getRoomCurrent();
            }
            // Registering slot 2 keeps roomCurrent observed, so a new room value comes back
            // through onFieldChange case 2.
            updateLiveDataRegistration(2, vmActivityRoomCurrent);
            if (vmActivityRoomCurrent != null) {
                vmActivityRoomCurrentGetValue = vmActivityRoomCurrent.getValue();
            }

            // while no room is selected the view model defaults are shown
            vmActivityRoomCurrentNull = (vmActivityRoomCurrentGetValue) == (null);
            // For each output whose sources changed, one flag of a pair records the branch. When
            // the title mask 0x5c is hit, a null room sets 0x100 (use defaultRoomName) and a
            // present room sets 0x80 (use the room's name). The cover and label pairs below work
            // the same way.
            if ((dirtyFlags & 0x5cL) != 0) {
                if (vmActivityRoomCurrentNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x56L) != 0) {
                if (vmActivityRoomCurrentNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x55L) != 0) {
                if (vmActivityRoomCurrentNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // 0x7980 is the union of the six branch flags; each block below reads only what its chosen
        // branch needs.
        if ((dirtyFlags & 0x7980L) != 0) {
            // The label of a null room needs the default tag name, so slot 0 is registered on this
            // path.
            if ((dirtyFlags & 0x4000L) != 0) {
                if (vmActivity != null) {
                    vmActivityDefaultRoomTagName = vmActivity.getDefaultRoomTagName();
                }
                updateLiveDataRegistration(0, vmActivityDefaultRoomTagName);
                if (vmActivityDefaultRoomTagName != null) {
                    vmActivityDefaultRoomTagNameGetValue = vmActivityDefaultRoomTagName.getValue();
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmActivityDefaultRoomCover = null;
                if (vmActivity != null) {
                    vmActivityDefaultRoomCover = vmActivity.getDefaultRoomCover();
                }
                updateLiveDataRegistration(1, vmActivityDefaultRoomCover);
                if (vmActivityDefaultRoomCover != null) {
                    vmActivityDefaultRoomCoverGetValue = vmActivityDefaultRoomCover.getValue();
                }
            }
            // 0x2880 joins the three present-room flags; the current value is read again so its
            // name, tag and cover URL can be taken from it.
            if ((dirtyFlags & 0x2880L) != 0) {
                if (vmActivity != null) {
                    vmActivityRoomCurrent = vmActivity.getRoomCurrent();
                }
                updateLiveDataRegistration(2, vmActivityRoomCurrent);
                if (vmActivityRoomCurrent != null) {
                    vmActivityRoomCurrentGetValue = vmActivityRoomCurrent.getValue();
                }
                if ((dirtyFlags & 0x80L) != 0 && vmActivityRoomCurrentGetValue != null) {
                    roomRoomName = vmActivityRoomCurrentGetValue.getRoomName();
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    if (vmActivityRoomCurrentGetValue != null) {
                        roomTag = vmActivityRoomCurrentGetValue.getTag();
                    }
                    // A room with no tag sets 0x400 to fall back to the default tag name; a room
                    // with a tag sets 0x200 to use the tag's own name.
                    roomTagNull = (roomTag) == (null);
                    if (roomTagNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x800L) != 0 && vmActivityRoomCurrentGetValue != null) {
                    roomCoverUrl = vmActivityRoomCurrentGetValue.getCoverUrl();
                }
            }
            // Flag 0x100 means no room is current, so slot 3 starts observing defaultRoomName for
            // the title.
            if ((dirtyFlags & 0x100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmActivityDefaultRoomName = null;
                if (vmActivity != null) {
                    vmActivityDefaultRoomName = vmActivity.getDefaultRoomName();
                }
                updateLiveDataRegistration(3, vmActivityDefaultRoomName);
                if (vmActivityDefaultRoomName != null) {
                    vmActivityDefaultRoomNameGetValue = vmActivityDefaultRoomName.getValue();
                }
            }
        }
        java.lang.String titleText = null;
        // Example: a new room value sets 0x4; if that value is non-null, 0x80 was added above and
        // the title becomes getRoomName(); if it is null, 0x100 was added and the title becomes
        // the defaultRoomName value.
        if ((dirtyFlags & 0x5cL) != 0) {
            if (vmActivityRoomCurrentNull) {
                    titleText = vmActivityDefaultRoomNameGetValue;
            }
            else {
                    titleText = roomRoomName;
            }
        }
        java.lang.String headUrl = null;
        // The head image makes the same choice, between the default cover value and the room's
        // cover URL.
        if ((dirtyFlags & 0x56L) != 0) {
            if (vmActivityRoomCurrentNull) {
                    headUrl = vmActivityDefaultRoomCoverGetValue;
            }
            else {
                    headUrl = roomCoverUrl;
            }
        }
        // a room without a tag falls back to the default tag name
        if ((dirtyFlags & 0x400L) != 0) {
            // This is reached only for a present room without a tag, where the block at 449 was
            // skipped, so slot 0 is registered here instead.
            if (vmActivity != null) {
                vmActivityDefaultRoomTagName = vmActivity.getDefaultRoomTagName();
            }
            updateLiveDataRegistration(0, vmActivityDefaultRoomTagName);
            if (vmActivityDefaultRoomTagName != null) {
                vmActivityDefaultRoomTagNameGetValue = vmActivityDefaultRoomTagName.getValue();
            }
        }
        java.lang.String roomTagName = null;
        if ((dirtyFlags & 0x2000L) != 0) {
            // Example: a room is present but getTag() returns null, so 0x400 is set and the label
            // takes the defaultRoomTagName value; with a tag, 0x200 is set and the label takes
            // tag.getName().
            if (roomTagNull) {
                    roomTagName = vmActivityDefaultRoomTagNameGetValue;
            }
            else if ((dirtyFlags & 0x200L) != 0 && roomTag != null) {
                    roomTagName = roomTag.getName();
            }
        }
        java.lang.String labelText = null;
        if ((dirtyFlags & 0x55L) != 0) {
            if (vmActivityRoomCurrentNull) {
                    labelText = vmActivityDefaultRoomTagNameGetValue;
            }
            else {
                    labelText = roomTagName;
            }
        }
        // Only invalidateAll sets 0x40, so the listeners are attached on the first pass and after
        // each full invalidation, not on ordinary changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.acivClose.setOnClickListener(mCallback15);
            this.actvStart.setOnClickListener(mCallback18);
            this.htvChangeRoom.setOnClickListener(mCallback16);
            this.htvVideo.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x5cL) != 0) {
            // The title is written only when its mask is hit, so a change that affects only the
            // label leaves the title view untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvTitle, titleText);
        }
        if ((dirtyFlags & 0x55L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.htvLabel, labelText);
        }
        if ((dirtyFlags & 0x56L) != 0) {
            // The head URL, which is null when the chosen LiveData holds no value, goes to the
            // app's imageUrl adapter.
            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.rivHead, headUrl);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each source id maps to a click code: acivClose (1) sends 0, htvChangeRoom (2) sends 1,
        // htvVideo (3) sends 3 and actvStart (4) sends 2; with no handler set, the click is
        // dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment.Click mClick = this.mClick;


                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {




                    mClick.click(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment.Click mClick = this.mClick;


                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {




                    mClick.click(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment.Click mClick = this.mClick;


                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {




                    mClick.click(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment.Click mClick = this.mClick;


                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {




                    mClick.click(2);
                }
                break;
            }
        }
    }
    /**
     * Always written under this object's lock. Bits 0 to 6 are set from outside a pass, while bits
     * 7 to 14 are only added to the local copy inside executeBindings to record which branch each
     * output takes.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmActivity.defaultRoomTagName
        flag 1 (0x2L): vmActivity.defaultRoomCover
        flag 2 (0x4L): vmActivity.roomCurrent
        flag 3 (0x8L): vmActivity.defaultRoomName
        flag 4 (0x10L): vmActivity
        flag 5 (0x20L): click
        flag 6 (0x40L): null
        flag 7 (0x80L): vmActivity.roomCurrent not null, title
        flag 8 (0x100L): vmActivity.roomCurrent null, title
        flag 9 (0x200L): roomCurrent.tag not null
        flag 10 (0x400L): roomCurrent.tag null
        flag 11 (0x800L): vmActivity.roomCurrent not null, cover
        flag 12 (0x1000L): vmActivity.roomCurrent null, cover
        flag 13 (0x2000L): vmActivity.roomCurrent not null, label
        flag 14 (0x4000L): vmActivity.roomCurrent null, label
    flag mapping end*/
}
