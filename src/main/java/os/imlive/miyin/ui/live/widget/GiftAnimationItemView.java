/*
 * Adapts the generic gift row to the live room's LiveGift payload. Each override maps one hook of
 * BaseGiftAnimationItemView onto a single LiveGift getter or setter, and getLiveGift returns the
 * gift the row currently holds.
 */
package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.LiveUser;

/**
 * One gift row of the live room, over the live room's gift payload.
 */
public class GiftAnimationItemView extends BaseGiftAnimationItemView<LiveGift> {

    public GiftAnimationItemView(Context context) {
        super(context);
    }

    public GiftAnimationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the base class's mGift. It is already typed as LiveGift through the type parameter,
     * so no cast is needed.
     */
    public LiveGift getLiveGift() {
        return mGift;
    }

    @Override
    protected long gidOf(LiveGift gift) {
        return gift.getGid();
    }

    @Override
    protected int countOf(LiveGift gift) {
        return gift.getGiftCount();
    }

    @Override
    protected int startNumOf(LiveGift gift) {
        return gift.getGiftStartNum();
    }

    @Override
    protected int loopCountOf(LiveGift gift) {
        return gift.getLoopCount();
    }

    @Override
    protected int multipleOf(LiveGift gift) {
        return gift.getMultiple();
    }

    /**
     * These setters write straight into the payload object, so any other holder of the same
     * LiveGift sees the change.
     */
    @Override
    protected void setMultiple(LiveGift gift, int multiple) {
        gift.setMultiple(multiple);
    }

    @Override
    protected void setCount(LiveGift gift, int count) {
        gift.setGiftCount(count);
    }

    @Override
    protected void setLoopCount(LiveGift gift, int loopCount) {
        gift.setLoopCount(loopCount);
    }

    /**
     * The sender comes from getUser; the receiver, below, comes from getReceiveUser.
     */
    @Override
    protected LiveUser userOf(LiveGift gift) {
        return gift.getUser();
    }

    @Override
    protected LiveUser receiverOf(LiveGift gift) {
        return gift.getReceiveUser();
    }

    @Override
    protected String iconUrlOf(LiveGift gift) {
        return gift.getIconUrl();
    }
}
