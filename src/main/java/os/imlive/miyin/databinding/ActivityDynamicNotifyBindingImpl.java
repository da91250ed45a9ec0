/*
 * Binds the dynamic-notification screen's layout to typed view fields and sends back-button taps
 * to a click handler. The constructor fills a seven-slot view array, passes the typed views to the
 * parent class, creates one click listener and marks the binding dirty. executeBindings then
 * attaches that listener to btBack. A tap reaches _internalCallbackOnClick, which reads the
 * current click handler and calls its close method. The only shared state is mDirtyFlags, which is
 * guarded by synchronizing on this instance.
 */
package os.imlive.miyin.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.miyin.R;

public class ActivityDynamicNotifyBindingImpl extends ActivityDynamicNotifyBinding implements os.imlive.miyin.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry gives the slot in the bindings array that the view with this id fills. The
        // numbers must match the slots cast in the second constructor.
        sViewsWithIds.put(R.id.rlTitle, 2);
        sViewsWithIds.put(R.id.tv_create_room, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.state, 5);
        sViewsWithIds.put(R.id.rvNotice, 6);
    }
    /**
     * Bit 0x1 marks a new click handler and bit 0x2 asks for the one-time listener setup. Starting
     * at -1 sets every bit, so the binding counts as pending even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ActivityDynamicNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 7 is the size of the bindings array, with one slot for each index 0 through 6 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityDynamicNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 is the number of observable fields this layout watches, so onFieldChange never has a
        // change to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.drake.statelayout.StateLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.btBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new os.imlive.miyin.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener-setup bit is set, because executeBindings reads no other bit.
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
        // 1: click
        if (1 == variableId) {
            setClick((os.imlive.miyin.ui.dynamic.activity.DynamicNotifyActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.miyin.ui.dynamic.activity.DynamicNotifyActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // This bit is never tested in executeBindings, so it only makes hasPendingBindings
            // report true. Taps pick up the new handler through mClick when they happen.
            mDirtyFlags |= 0x1L;
        }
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
            // The flags are copied and cleared under the lock, so a change made while binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on the first bind or after invalidateAll. Later setClick
        // calls need no reattachment, because the listener reads mClick at tap time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btBack.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        os.imlive.miyin.ui.dynamic.activity.DynamicNotifyActivity.ProxyClick cClick = mClick;
        // click != null
        boolean cClickJavaLangObjectNull = false;



        // With no handler set, a tap does nothing.
        cClickJavaLangObjectNull = (cClick) != (null);
        if (cClickJavaLangObjectNull) {



            cClick.close();
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
