/*
 * Binds a MyRoom model to a list row: the room name goes into the title, the tag's name into the
 * label, and the cover URL into the round image. When the tag is null, the label is set to empty
 * text. setM and setVariable store the model, set dirty bit 0x1 and ask for a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later reads and clears the flags under the object's
 * lock, and writes the views only when one of those two bits is set. No observable fields are
 * registered, so edits inside a MyRoom after it is set reach the views only through another setM
 * or invalidateAll.
 */
package os.imlive.miyin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemChooseMyRoomBindingImpl extends ItemChooseMyRoomBinding {

    /**
     * Both tables are null: this layout has no included layouts, and every view kept here is found
     * by its binding tag rather than by an id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemChooseMyRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a four-slot array; the second constructor casts
        // slots 0 to 3 into the title, root layout, label and image fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemChooseMyRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[3]
            , (os.imlive.framework.view.RoundImageView) bindings[1]
            );
        // mapBindings located these views by their layout tags; once the views are captured, the
        // tags are reset to null.
        this.actvTitle.setTag(null);
        this.clMyRoom.setTag(null);
        this.htvLabel.setTag(null);
        this.rivHead.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are written even if setM is never called;
        // with no model they get null text and a null image URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. executeBindings tests the mask 0x3, so this
                // bit alone refreshes all three views even when the model bit 0x1 is clear.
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
        // Variable id 3 is the only one this layout accepts; any other id returns false, so the
        // caller knows the variable belongs elsewhere.
        if (3 == variableId) {
            setM((os.imlive.miyin.data.model.MyRoom) variable);
        }  else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.miyin.data.model.MyRoom M) {
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 3 are told about the new model before the rebind is requested.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roomName = null;
        os.imlive.miyin.data.model.MyRoom.Tag roomTag = null;
        os.imlive.miyin.data.model.MyRoom room = this.mM;
        java.lang.String roomCoverUrl = null;
        java.lang.String tagName = null;
        boolean roomTagNull = false;
        java.lang.String roomHtvLabelJavaLangStringTagName = null;

        // Mask 0x3 covers a model change (0x1) and a full refresh (0x2); if neither is set, no
        // getter is called and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                if (room != null) {
                    // read m.roomName
                    roomName = room.getRoomName();
                    // read m.tag
                    roomTag = room.getTag();
                    // read m.coverUrl
                    roomCoverUrl = room.getCoverUrl();
                }

                // read m.tag == null
                roomTagNull = (roomTag) == (null);
            // 0x8L: label is empty, 0x4L: label needs the tag name
            if((dirtyFlags & 0x3L) != 0) {
                // Example: a room with no tag sets 0x8, so the tag name is never read and the
                // label gets an empty string. A tagged room sets 0x4, so its name is read next.
                if(roomTagNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                if (roomTag != null) {
                    // read m.tag.name
                    tagName = roomTag.getName();
                }
        }
        // A null room also gives a null tag, so the label shows empty text while the title is set
        // to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read m.tag == null ? "" : m.tag.name
            roomHtvLabelJavaLangStringTagName = ((roomTagNull) ? ("") : (tagName));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvTitle, roomName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.htvLabel, roomHtvLabelJavaLangStringTagName);
            // Passes the cover URL, which may be null, to the project's image adapter for the
            // round head view.
            os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.rivHead, roomCoverUrl);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * the first bind runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
