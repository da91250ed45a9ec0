/*
 * Orders chat messages by getSortIndex from highest to lowest, and equal indexes compare as 0.
 */
package os.imlive.miyin.util;

import java.util.Comparator;

import os.imlive.miyin.data.model.YoYoChatMsg;

public class MessageSort implements Comparator<YoYoChatMsg> {

    @Override
    public int compare(YoYoChatMsg lhs, YoYoChatMsg rhs) {
        if (lhs.getSortIndex() > rhs.getSortIndex()) {
            return -1;
        } else if (lhs.getSortIndex() < rhs.getSortIndex()) {
            return 1;
        } else {
            return 0;
        }
    }



}
