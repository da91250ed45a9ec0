/*
 * Returns no module, so BaseTopic.getLiteral joins only the app name and bcast.
 */
package os.imlive.miyin.data.im.topic;

/**
 * 系统广播消息主题 popo/bcast
 */
public class GlobalTopic extends BaseTopic {
    @Override
    public String getModule() {
        return null;
    }

    @Override
    public String getSubTopic() {
        return "bcast";
    }

}
