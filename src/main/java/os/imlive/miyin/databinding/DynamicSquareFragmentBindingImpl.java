/*
 * Connects two image views, ivNotify and mboundView2, to the current click handler, and hands the
 * tab bar, pager and background views to the superclass. Views are mapped once into an eight-slot
 * array, two listener objects are created with source ids 1 and 2, and invalidateAll schedules the
 * first pass. executeBindings attaches those listeners only when the full-refresh bit is set. Each
 * click then reaches _internalCallbackOnClick, which reads mClick at click time, so swapping the
 * handler later needs no reattachment.
 */
package os.imlive.miyin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.miyin.R;
import os.imlive.miyin.generated.callback.OnClickListener;

public class DynamicSquareFragmentBindingImpl extends DynamicSquareFragmentBinding implements os.imlive.miyin.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 hold views found by id. Slots 0 to 2 are the root, ivNotify and
        // mboundView2, which are found by their layout tags, giving eight slots in all.
        sViewsWithIds.put(R.id.imvBg, 3);
        sViewsWithIds.put(R.id.flTab, 4);
        sViewsWithIds.put(R.id.tabDynamicSquare, 5);
        sViewsWithIds.put(R.id.ivRedDot, 6);
        sViewsWithIds.put(R.id.vpDynamic, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;

    public DynamicSquareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DynamicSquareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
            , (com.flyco.tablayout.SlidingScaleTabLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.ivNotify.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit that attaches listeners. Bit 0x1 for Click stays
                // clear because the listeners read the handler on each click.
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
        if (1 == variableId) {
            setClick((os.imlive.miyin.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.miyin.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Worked case: after the first pass the flags are 0, so this makes them 0x1. The next
            // executeBindings tests 0x1 & 0x2, gets 0, and leaves the listeners as they are.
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
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivNotify.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Click
                os.imlive.miyin.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                ClickJavaLangObjectNull = (Click) != (null);
                // A null handler makes the click a no-op instead of throwing. mClick is read once
                // into a local, so a concurrent setClick cannot null it between the check and the
                // call.
                if (ClickJavaLangObjectNull) {




                    Click.goNotify();
                }
                break;
            }
            // Same pattern as case 1, routing the second view's click to publish.
            case 2: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                os.imlive.miyin.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick Click = mClick;


                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.publish();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
