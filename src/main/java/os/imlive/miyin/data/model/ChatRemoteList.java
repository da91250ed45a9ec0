package os.imlive.miyin.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Three conversation lists from the server, each paired with its own unread counter: friends,
 * non-friend greetings, and automatic replies. The list fields start empty, and a missing JSON key
 * keeps them that way.
 */
public class ChatRemoteList {
    /**
     * 聊天好友列表
     */
    public List<YoYoChatMsg> messages_friend = new ArrayList<YoYoChatMsg>();

    /**
     * 未读数目
     */
    public int count_total;


    /**
     * 非好友主页打招呼列表,和非好友列表...
     */
    public List<YoYoChatMsg> messagesUnFollowAndSayHiList = new ArrayList<>();

    /**
     * 非好友主页打招呼和非好友未读数目.
     */
    public int countUnFollowAndSayHiUnRead = 0;


    /**
     * 自动回复列表...
     */
    public List<YoYoChatMsg> messagesAutoSayHiList = new ArrayList<>();

    /**
     * 自动回复未读数目.
     */
    public int countAutoSayHiUnRead = 0;


    /**
     * This is a stored number, not the size of messagesAutoSayHiList. Nothing here keeps the count
     * and the list in step.
     */
    public int getCountAutoSayHiUnRead() {
        return countAutoSayHiUnRead;
    }

    public void setCountAutoSayHiUnRead(int countAutoSayHiUnRead) {
        this.countAutoSayHiUnRead = countAutoSayHiUnRead;
    }

    /**
     * Also stored independently of messagesUnFollowAndSayHiList.
     */
    public int getCountUnFollowAndSayHiUnRead() {
        return countUnFollowAndSayHiUnRead;
    }

    public void setCountUnFollowAndSayHiUnRead(int countUnFollowAndSayHiUnRead) {
        this.countUnFollowAndSayHiUnRead = countUnFollowAndSayHiUnRead;
    }

    /**
     * Returns the live list, so adding to it or removing from it changes this object.
     */
    public List<YoYoChatMsg> getMessages_friend() {
        return messages_friend;
    }

    public void setMessages_friend(List<YoYoChatMsg> messages_friend) {
        this.messages_friend = messages_friend;
    }

    /**
     * A separate field, not a sum of the other two counts.
     */
    public int getCount_total() {
        return count_total;
    }

    public void setCount_total(int count_total) {
        this.count_total = count_total;
    }

    public List<YoYoChatMsg> getMessagesUnFollowAndSayHiList() {
        return messagesUnFollowAndSayHiList;
    }

    public void setMessagesUnFollowAndSayHiList(List<YoYoChatMsg> messagesUnFollowAndSayHiList) {
        this.messagesUnFollowAndSayHiList = messagesUnFollowAndSayHiList;
    }

    public List<YoYoChatMsg> getMessagesAutoSayHiList() {
        return messagesAutoSayHiList;
    }

    public void setMessagesAutoSayHiList(List<YoYoChatMsg> messagesAutoSayHiList) {
        this.messagesAutoSayHiList = messagesAutoSayHiList;
    }
}
