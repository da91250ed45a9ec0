/*
 * Base for chat topics: it returns the module name "chat" and leaves getSubTopic to subclasses.
 */
package os.imlive.miyin.data.im.topic.chat;

import os.imlive.miyin.data.im.topic.BaseTopic;

public abstract class ChatTopic extends BaseTopic {

    @Override
    public String getModule() {
        return "chat";
    }
}
