/*
 * Base for live topics: it returns the module name "live" and leaves getSubTopic to subclasses.
 */
package os.imlive.miyin.data.im.topic.live;

import os.imlive.miyin.data.im.topic.BaseTopic;

public abstract class LiveTopic extends BaseTopic {

    @Override
    public String getModule() {
        return "live";
    }
}
