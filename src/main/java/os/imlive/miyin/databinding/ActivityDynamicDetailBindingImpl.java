/*
 * Concrete binding for the dynamic detail layout. It gathers the layout's views into a 17-slot
 * array, hands them to the parent constructor, and wires five view clicks to the handler in
 * mClick. Each listener is created once with a numeric source id and calls back into
 * _internalCallbackOnClick, which reads mClick at click time. Dirty bits in mDirtyFlags, guarded
 * by synchronized(this), decide what executeBindings does. Only the full-invalidation bit attaches
 * listeners; later setClick calls need no reattachment because listeners look the handler up on
 * every click.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;

public class ActivityDynamicDetailBindingImpl extends ActivityDynamicDetailBinding implements os.imlive.miyin.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Views that have ids but no binding
        // expression take slots 5 to 16. Slots 0 to 4 are the tagged views that get click
        // listeners: 0 is the root ConstraintLayout, 1 back, 2 the coordinator, 3 face and 4 send.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 5);
        sViewsWithIds.put(R.id.tv_create_room, 6);
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 8);
        sViewsWithIds.put(R.id.rbMoment, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.tvReplyTitle, 11);
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.state, 13);
        sViewsWithIds.put(R.id.rvReply, 14);
        sViewsWithIds.put(R.id.etMsg, 15);
        sViewsWithIds.put(R.id.scroll_face_operation, 16);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;

    public ActivityDynamicDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 17 views by tag or id into an array, then delegates to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityDynamicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (os.imlive.framework.view.shape.widget.HEditText) bindings[15]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (os.imlive.miyin.ui.msg.widget.ScrollFaceOperationChat) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.drake.statelayout.StateLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // The layout tags were only needed to locate these views during mapBindings, so they are
        // cleared here.
        this.btBack.setTag(null);
        this.btnFace.setTag(null);
        this.btnSendMsg.setTag(null);
        this.clParent.setTag(null);
        this.mboundView2 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new os.imlive.miyin.generated.callback.OnClickListener(this, 4);
        // Source ids select the branch in _internalCallbackOnClick. Ids 1 (clParent) and 3 (the
        // coordinator) call closeAll, 2 (btBack) calls close, 4 (btnFace) calls openFace and 5
        // (btnSendMsg) calls send.
        mCallback11 = new os.imlive.miyin.generated.callback.OnClickListener(this, 5);
        mCallback9 = new os.imlive.miyin.generated.callback.OnClickListener(this, 3);
        mCallback7 = new os.imlive.miyin.generated.callback.OnClickListener(this, 1);
        mCallback8 = new os.imlive.miyin.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first executeBindings pass, which attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit executeBindings tests before attaching listeners. An
                // earlier 0x1 bit is overwritten, which changes nothing because no code tests 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click variable, the same id setClick reports through
        // notifyPropertyChanged; any other id returns false to signal it was not handled.
        if (1 == variableId) {
            setClick((os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the change, but executeBindings ignores it, because listeners
            // already read mClick on every click.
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
            // Copy and reset the flags under the lock, so a change made while bindings run sets
            // new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btBack.setOnClickListener(mCallback8);
            this.btnFace.setOnClickListener(mCallback10);
            this.btnSendMsg.setOnClickListener(mCallback11);
            this.clParent.setOnClickListener(mCallback7);
            this.mboundView2.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping btnFace fires the listener built with id 4, which lands in case 4 and
        // calls openFace on the current handler. An unknown id matches no case and does nothing.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // click
                os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                // mClick was copied to a local first, so a concurrent setClick(null) cannot clear
                // it between the check and the call; with no handler, the click is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.send();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openFace();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.closeAll();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.close();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click
                os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.closeAll();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
            flag 0 (0x1L): click
            flag 1 (0x2L): null
    flag mapping end*/
}
