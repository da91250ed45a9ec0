/*
 * Fills a moment list item from a Moment: the author's avatar, headwear, name, age and gender, the
 * text, the first picture URL, and the like and reply counts turned into strings. setM registers
 * the Moment in observable slot 0, so a whole-object change reported later flags a rebind through
 * onFieldChange, just as setM itself does. Each path ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears the flags, reads every value with null guards,
 * and writes all views in one block whenever any bit is set.
 */
package os.imlive.miyin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.mvvm.data.bindadapter.CustomBindAdapter;
import os.imlive.miyin.ui.dynamic.entity.Moment;
import os.imlive.miyin.ui.dynamic.widget.UserFollowView;
import os.imlive.miyin.ui.dynamic.widget.UserGenderView;
import os.imlive.miyin.ui.widget.ExpandableTextView;

public class ItemMomentImageBindingImpl extends ItemMomentImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 9 to 21 here; slots 0 to
        // 8 hold the views that carry expressions and are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDynamicLiveCircleApng, 9);
        sViewsWithIds.put(R.id.ivDynamicLiveApng, 10);
        sViewsWithIds.put(R.id.rvLabel, 11);
        sViewsWithIds.put(R.id.tvFollow, 12);
        sViewsWithIds.put(R.id.llImage, 13);
        sViewsWithIds.put(R.id.rvMomentImage, 14);
        sViewsWithIds.put(R.id.clIvMomentImage, 15);
        sViewsWithIds.put(R.id.tvLongPicture, 16);
        sViewsWithIds.put(R.id.tvTime, 17);
        sViewsWithIds.put(R.id.tvLocal, 18);
        sViewsWithIds.put(R.id.rvUser, 19);
        sViewsWithIds.put(R.id.ivLike, 20);
        sViewsWithIds.put(R.id.ivMore, 21);
    }
    /**
     * Bit 0x1 marks a new or changed Moment and 0x2 a full invalidate; -1 keeps every bit set
     * until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemMomentImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the 9 tagged views plus the 13 id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public ItemMomentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes follow the base constructor's parameter order, e.g. bindings[15] becomes
        // clIvMomentImage and bindings[0] becomes the root clParent; a mismatch here would cast a
        // view to the wrong type.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[0]
                , (UserGenderView) bindings[4]
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (CircleImageView) bindings[1]
                , (SimpleDraweeView) bindings[2]
                , (ImageView) bindings[20]
                , (RoundImageView) bindings[6]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[13]
                , (RecyclerView) bindings[11]
                , (RecyclerView) bindings[14]
                , (RecyclerView) bindings[19]
                , (ExpandableTextView) bindings[5]
                , (UserFollowView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[18]
                , (HTextView) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[17]
        );
        // Clears the binding tags left on the nine tagged views once they have been mapped to
        // fields.
        this.clParent.setTag(null);
        this.itemSearchIvGender.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.ivMomentImage.setTag(null);
        this.tvContent.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvName.setTag(null);
        this.tvReplyCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone is enough because executeBindings tests the mask
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setM((Moment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable Moment M) {
        // Registration comes first, so the observer moves from the old Moment to the new one (or
        // is dropped for null) before the field changes.
        updateRegistration(0, M);
        this.mM = M;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 3 is the same id that setVariable accepts for this variable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeM((Moment) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id for a change to the whole object, flags a rebind; a notification
     * naming a single property returns false and leaves the flags alone.
     */
    private boolean onChangeM(Moment M, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means bits set by a concurrent setter during
            // this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mMReplyCount = 0;
        Moment M = mM;
        String mMContent = null;
        UserBase mMUserInfo = null;
        int mMLikeCount = 0;
        String mMReplyCountJavaLangStringMReplyCount = null;
        List<String> mMPicUrls = null;
        String mMLikeCountJavaLangStringMLikeCount = null;
        String mMPicUrlsInt0 = null;
        String mMUserInfoGender = null;
        String mMUserInfoHeadwearUrl = null;
        String mMUserInfoAvatar = null;
        String mMUserInfoName = null;
        long mMUserInfoAge = 0;
        String mMUserInfoAgeJavaLangStringInteger = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With M null the locals keep their defaults, so both counts show as "0" and the text,
            // name and image URLs are null.
            if (M != null) {
                // read M.replyCount
                mMReplyCount = M.getReplyCount();
                // read M.likeCount
                mMLikeCount = M.getLikeCount();
                // read M.content
                mMContent = M.getContent();
                // read M.picUrls
                mMPicUrls = M.getPicUrls();
                // read M.userInfo
                mMUserInfo = M.getUserInfo();
            }

            // read String.valueOf(M.replyCount)
            mMReplyCountJavaLangStringMReplyCount = String.valueOf(mMReplyCount);
            // read String.valueOf(M.likeCount)
            mMLikeCountJavaLangStringMLikeCount = String.valueOf(mMLikeCount);
            // read getFromList(M.picUrls, 0)
            mMPicUrlsInt0 = mMPicUrls != null ? getFromList(mMPicUrls, 0) : null;

            if (mMUserInfo != null) {
                // read M.userInfo.gender
                mMUserInfoGender = mMUserInfo.getGender();
                // read M.userInfo.headwearUrl
                mMUserInfoHeadwearUrl = mMUserInfo.getHeadwearUrl();
                // read M.userInfo.avatar
                mMUserInfoAvatar = mMUserInfo.getAvatar();
                // read M.userInfo.age
                mMUserInfoAge = mMUserInfo.getAge();
                // read M.userInfo.name
                mMUserInfoName = mMUserInfo.getName();
            }

            // read String.valueOf(M.userInfo.age)
            mMUserInfoAgeJavaLangStringInteger = String.valueOf(mMUserInfoAge);
        }

        // All nine views are written together whenever either flag bit is set;
        // TextViewBindingAdapter.setText skips the write when the text is unchanged, while
        // tvContent goes through its own setText.
        if ((dirtyFlags & 0x3L) != 0) {
            this.itemSearchIvGender.setAge(mMUserInfoAgeJavaLangStringInteger);
            this.itemSearchIvGender.setGender(mMUserInfoGender);
            CustomBindAdapter.imageUrl(this.ivHead, mMUserInfoAvatar);
            CustomBindAdapter.imageUrl(this.ivHeadwear, mMUserInfoHeadwearUrl);
            CustomBindAdapter.imageGifUrlSelf(this.ivMomentImage, mMPicUrlsInt0);
            this.tvContent.setText(mMContent);
            TextViewBindingAdapter.setText(this.tvLikeCount, mMLikeCountJavaLangStringMLikeCount);
            TextViewBindingAdapter.setText(this.tvName, mMUserInfoName);
            TextViewBindingAdapter.setText(this.tvReplyCount, mMReplyCountJavaLangStringMReplyCount);
        }
    }
}
