/*
 * Adapts the union room's gift payload to the base gift-row view. Each override reads or writes a
 * single property of the UnionGift it is given. The setters write into that same instance, so the
 * base class's changes to multiple, count and loop count stay on the payload it passed in. The
 * user comes from getUser and the receiver from getRecvUser.
 */
package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.data.im.payload.live.LiveUser;

/**
 * One gift row of the union (multi-anchor) room, over the union room's gift payload.
 */
public class UnionGiftAnimationItemView extends BaseGiftAnimationItemView<UnionGift> {

    public UnionGiftAnimationItemView(Context context) {
        super(context);
    }

    public UnionGiftAnimationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected long gidOf(UnionGift gift) {
        return gift.getGid();
    }

    @Override
    protected int countOf(UnionGift gift) {
        return gift.getCount();
    }

    @Override
    protected int startNumOf(UnionGift gift) {
        return gift.getGiftStartNum();
    }

    @Override
    protected int loopCountOf(UnionGift gift) {
        return gift.getLoopCount();
    }

    @Override
    protected int multipleOf(UnionGift gift) {
        return gift.getMultiple();
    }

    /**
     * Writes back into the passed gift in place; no copy is made here.
     */
    @Override
    protected void setMultiple(UnionGift gift, int multiple) {
        gift.setMultiple(multiple);
    }

    @Override
    protected void setCount(UnionGift gift, int count) {
        gift.setCount(count);
    }

    @Override
    protected void setLoopCount(UnionGift gift, int loopCount) {
        gift.setLoopCount(loopCount);
    }

    @Override
    protected LiveUser userOf(UnionGift gift) {
        return gift.getUser();
    }

    @Override
    protected LiveUser receiverOf(UnionGift gift) {
        // The receiver comes from the payload's separate receiving-user field, not from its
        // sender.
        return gift.getRecvUser();
    }

    @Override
    protected String iconUrlOf(UnionGift gift) {
        return gift.getIconUrl();
    }
}
