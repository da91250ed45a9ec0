/*
 * Implements the say-hi settings binding: it locates fourteen views, wires three of them to a
 * SayHiConfigActivity.ProxyClick handler and forwards their clicks. The constructor creates the
 * listeners and calls invalidateAll. The executeBindings pass that this schedules sets listeners
 * on the back image, the sort text and the save text. Each click arrives in
 * _internalCallbackOnClick with the source id its listener was built with, and the switch there
 * calls close, toggleEditMode or save on whatever handler is current at that moment. mDirtyFlags,
 * read and written under the binding's lock, tells hasPendingBindings and executeBindings whether
 * work is queued.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.miyin.R;

public class ActivitySayHiConfigBindingImpl extends ActivitySayHiConfigBinding implements os.imlive.miyin.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 13 come from layout ids. Slots 1 to 3 hold views located by their binding
        // tags, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.llAutoSayHi, 6);
        sViewsWithIds.put(R.id.switchAutoSayHi, 7);
        sViewsWithIds.put(R.id.editTipsMotion, 8);
        sViewsWithIds.put(R.id.editDefaultView, 9);
        sViewsWithIds.put(R.id.editTipsView, 10);
        sViewsWithIds.put(R.id.state, 11);
        sViewsWithIds.put(R.id.rv, 12);
        sViewsWithIds.put(R.id.tvErrorTips, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ActivitySayHiConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one past the highest slot used, which is 13 for tvErrorTips.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivitySayHiConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the superclass constructor's parameters. For example,
        // bindings[3] becomes tvSaveSayHi and bindings[2] becomes tvSort, which executeBindings
        // later pairs with mCallback3 and mCallback2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.drake.statelayout.StateLayout) bindings[11]
            , (os.imlive.miyin.ui.widget.SlideSwitch) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the markers on the tagged views, so their tag is free once the binding has found
        // them.
        this.backImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSaveSayHi.setTag(null);
        this.tvSort.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new os.imlive.miyin.generated.callback.OnClickListener(this, 3);
        mCallback1 = new os.imlive.miyin.generated.callback.OnClickListener(this, 1);
        mCallback2 = new os.imlive.miyin.generated.callback.OnClickListener(this, 2);
        // Overwrites the all-ones initial flags with the invalidate-all bit and schedules the
        // first pass, which attaches the listeners.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: variable id of click
        if (1 == variableId) {
            setClick((os.imlive.miyin.ui.me.setting.activity.SayHiConfigActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.miyin.ui.me.setting.activity.SayHiConfigActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only flag 0x1 is raised here, and executeBindings ignores it, so no listener is
            // re-attached. The new handler is still used because each callback reads mClick when
            // the click happens.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 matches the variable id checked in setVariable, so observers of the click property
        // are told that it changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside one lock means a setter that runs mid-pass sets
            // bits for the next pass rather than having them cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction the flags are 0x2, so this test passes once. A setClick
        // on its own leaves 0x1 and attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backImg.setOnClickListener(mCallback1);
            this.tvSaveSayHi.setOnClickListener(mCallback3);
            this.tvSort.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Click
                os.imlive.miyin.ui.me.setting.activity.SayHiConfigActivity.ProxyClick Click = mClick;
                // Click != null
                boolean CliCKJavaLangObjectNull = false;

                // A null handler turns the close click into a no-op. The local copy keeps the null
                // check and the call on the same object.
                CliCKJavaLangObjectNull = (Click) != (null);
                if (CliCKJavaLangObjectNull) {

                    Click.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Click
                os.imlive.miyin.ui.me.setting.activity.SayHiConfigActivity.ProxyClick Click = mClick;
                // Click != null
                boolean CliCKJavaLangObjectNull1 = false;

                CliCKJavaLangObjectNull1 = (Click) != (null);
                if (CliCKJavaLangObjectNull1) {

                    // This case is reached from tvSort, whose listener carries id 2.
                    Click.toggleEditMode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Click
                os.imlive.miyin.ui.me.setting.activity.SayHiConfigActivity.ProxyClick Click = mClick;
                // Click != null
                boolean CliCKJavaLangObjectNull2 = false;

                CliCKJavaLangObjectNull2 = (Click) != (null);
                if (CliCKJavaLangObjectNull2) {

                    // This case is reached from tvSaveSayHi, whose listener carries id 3.
                    Click.save();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
