/*
 * Connects the report screen's layout to a ProxyClick handler from ReportActivity. The constructor
 * pulls the views out of the inflated tree, creates two click listeners and marks everything
 * dirty. executeBindings then attaches those listeners to the back image and the submit text.
 * Clicks come back through _internalCallbackOnClick, which reads the current mClick only when the
 * click happens, so replacing the handler takes effect without re-attaching listeners.
 * mDirtyFlags, guarded by synchronizing on the binding, is the state that the setters,
 * hasPendingBindings and executeBindings share.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.miyin.R;

public class ActivityReportBindingImpl extends ActivityReportBinding implements os.imlive.miyin.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 1 and 2 are absent because
        // those views are located by their binding tags instead, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title, 3);
        sViewsWithIds.put(R.id.tv_statement_options, 4);
        sViewsWithIds.put(R.id.rvOptions, 5);
        sViewsWithIds.put(R.id.tv_statement_opinion, 6);
        sViewsWithIds.put(R.id.edOpinion, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback20;
    @Nullable
    public final android.view.View.OnClickListener mCallback19;

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 8 covers slot 0 for the root, the two tagged views in slots 1 and 2,
        // and the five id-mapped views in slots 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (os.imlive.miyin.ui.widget.LimitEditText) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers used to locate these views, which leaves each
        // view's tag free for other code.
        this.bgBack.setTag(null);
        this.btnSubmit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new os.imlive.miyin.generated.callback.OnClickListener(this, 2);
        mCallback19 = new os.imlive.miyin.generated.callback.OnClickListener(this, 1);
        // This runs after the field initializer for mDirtyFlags, so the all-ones value is replaced
        // by the invalidate-all bit and a first binding pass is scheduled.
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
        // Returns false for any id other than 1, so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 1: variable id of click
        if (1 == variableId) {
            setClick((os.imlive.miyin.ui.me.info.activity.ReportActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.miyin.ui.me.info.activity.ReportActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only the click bit, and executeBindings acts on the invalidate-all bit alone,
            // so the listeners pick up a new handler when a click happens rather than being
            // re-attached.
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
        // Copies and clears the flags under the lock, so a setter that runs during this pass marks
        // a fresh change for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full pass, which happens once after construction unless
        // invalidateAll is called again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.bgBack.setOnClickListener(mCallback19);
            this.btnSubmit.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Click
                os.imlive.miyin.ui.me.info.activity.ReportActivity.ProxyClick Click = mClick;
                // Click != null
                boolean CliCkJavaLangObjectNull = false;

                // The handler is read into a local once, so the null check and the call use the
                // same object. A null handler makes the click do nothing.
                CliCkJavaLangObjectNull = (Click) != (null);
                if (CliCkJavaLangObjectNull) {

                    Click.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Click
                os.imlive.miyin.ui.me.info.activity.ReportActivity.ProxyClick Click = mClick;
                // Click != null
                boolean CliCkJavaLangObjectNull = false;

                CliCkJavaLangObjectNull = (Click) != (null);
                if (CliCkJavaLangObjectNull) {

                    Click.onSubmit();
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
