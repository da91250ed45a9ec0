/*
 * Marks the whole say-hi list read when invoked. Each adapter message with unread items is zeroed
 * and persisted one by one. ChatViewModel then drops the mode's remaining unread count in one
 * call, and a single redraw and local-list event follow.
 */
package os.imlive.miyin.ui.msg.fragment;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.data.model.YoYoChatMsg;

public final class UnreadClearer extends Lambda implements Function0 {
    public final SayHiFragmentBase owner;

    @Override
    public Object invoke() {
        this.doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        Iterator iterator = ((Iterable)owner.getRemoteMsgAdapter().getData()).iterator();

        while(iterator.hasNext()) {
            YoYoChatMsg item = (YoYoChatMsg)iterator.next();
            SayHiFragmentBase fragment = owner;
            fragment.updateMsgReadState(item);
        }

        if (owner.autoSayHi) {
            owner.getChatViewModel().ignoreUnreadCountAutoSayHi();
        } else {
            owner.getChatViewModel().ignoreUnreadCountUnFollowAndSayHi();
        }

        // The redraw and event come once after the loop, not per item.
        owner.updateMsgReadUI();
    }

    public UnreadClearer(SayHiFragmentBase owner) {
        super(0);
        this.owner = owner;
    }
}
