/*
 * Keeps the say-hi text item's edit box in two-way sync with a SayHi's content. setM sets a dirty
 * bit and requests a rebind; executeBindings then copies getContent into etContent, and on a full
 * invalidation also attaches etContentandroidTextAttrChanged as the box's text-change listener.
 * That listener writes the box's current string back through setContent on whichever SayHi mM
 * holds when the text changes. Dirty bits are read and cleared under the object's lock, while the
 * view work runs outside it.
 */
package os.imlive.miyin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import os.imlive.framework.view.shape.widget.HEditText;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.SayHi;

public class ItemSayHiTextBindingImpl extends ItemSayHiTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // etContent, though absent here, is read from slot 1 and the root from slot 0, so the
        // listed views take slots 2 to 8.
        sViewsWithIds.put(R.id.groupDelete, 2);
        sViewsWithIds.put(R.id.flSayHiIndex, 3);
        sViewsWithIds.put(R.id.tvSayHiIndex, 4);
        sViewsWithIds.put(R.id.tvType, 5);
        sViewsWithIds.put(R.id.tvTypeName, 6);
        sViewsWithIds.put(R.id.tvDelete, 7);
        sViewsWithIds.put(R.id.tvCount, 8);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public ItemSayHiTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, etContent at 1, and the seven listed views at 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ItemSayHiTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (HEditText) bindings[1], (FrameLayout) bindings[3], (Group) bindings[2], (TextView) bindings[8], (HTextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        this.clParent.setTag(null);
        this.etContent.setTag(null);
        setRootTag(root);
        // Field initializers, the text listener among them, have already run here, so the rebind
        // this requests can register it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setM((SayHi) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable SayHi M) {
        this.mM = M;
        synchronized (this) {
            // OR keeps a pending 0x2 bit, so a full refresh queued earlier still runs.
            this.mDirtyFlags |= 1;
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
        String m = null;
        synchronized (this) {
            // Copying then clearing under the lock means a setM during the view work sets fresh
            // bits for its own rebind instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SayHi sayHi = this.mM;
        // Mask 3 matches either bit: after setM alone the flags are 1 and 1 & 3 = 1, so the text
        // is refreshed; a null mM leaves m null.
        if ((dirtyFlags & 3) != 0) {
            if (sayHi != null) {
                m = sayHi.getContent();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.etContent, m);
        }
        // Only the 0x2 bit passes: with flags 1, 1 & 2 = 0, so setM alone never re-registers the
        // listener.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etContentandroidTextAttrChanged);
        }
    }

    // writes the edited text back into the bound SayHi
    public InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etContent);
            SayHi sayHi = mM;

            // With no SayHi bound, the edited text is not stored anywhere.
            if (sayHi != null) {
                sayHi.setContent(callbackArg_0);
            }
        }
    };
}
