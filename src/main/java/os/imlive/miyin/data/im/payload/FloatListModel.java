/*
 * Holds the list of wrapped messages and the integer priority for a floating entry in the regular
 * message list.
 */
package os.imlive.miyin.data.im.payload;

import java.util.List;

/**
 * 普通消息列表 悬浮条目数据
 */
public class FloatListModel {
    public List<PayloadWrapper> list;
    public int priority;

    public List<PayloadWrapper> getList() {
        return list;
    }

    public int getPriority() {
        return priority;
    }

    public void setList(final List<PayloadWrapper> list) {
        this.list = list;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }
}
