/*
 * Base for ulive topics: it returns the module name "ulive" and leaves getSubTopic to subclasses.
 */
package os.imlive.miyin.data.im.topic.ulive;

import os.imlive.miyin.data.im.topic.BaseTopic;

public abstract class ULiveTopic extends BaseTopic {

    @Override
    public String getModule() {
        return "ulive";
    }
}
