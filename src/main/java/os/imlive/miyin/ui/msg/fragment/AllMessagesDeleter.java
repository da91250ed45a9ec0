/*
 * Empties the say-hi list when invoked. Each message in the owner's adapter has its supported flag
 * reset to 0 by user id. The adapter is then cleared, the stored messages of the current mode are
 * deleted through ChatViewModel, and a local list event is posted on EventBus.
 */
package os.imlive.miyin.ui.msg.fragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.ChatMessageEvent;

import org.greenrobot.eventbus.EventBus;

public final class AllMessagesDeleter extends Lambda implements Function0 {
    public final SayHiFragmentBase owner;

    @Override
    public Object invoke() {
        this.doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        Iterator iterator = ((Iterable)owner.getRemoteMsgAdapter().getData()).iterator();

        // Flags are reset while the adapter still holds the rows, because after setList below
        // there is nothing left to iterate.
        while(iterator.hasNext()) {
            YoYoChatMsg item = (YoYoChatMsg)iterator.next();
            owner.getChatViewModel().setMessageBeSupportedByViewModel(item.getUid(), 0);
        }

        owner.getRemoteMsgAdapter().setList(new ArrayList());
        if (owner.autoSayHi) {
            owner.getChatViewModel().deleteAutoSayHiMessage();
        } else {
            owner.getChatViewModel().deleteUnFollowAndSayHiMessage();
        }

        ChatMessageEvent event = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
        // SayHiFragmentBase's own handler ignores this event type, so posting it starts no refetch
        // there.
        EventBus.getDefault().post(event);
    }

    public AllMessagesDeleter(SayHiFragmentBase owner) {
        super(0);
        this.owner = owner;
    }
}
