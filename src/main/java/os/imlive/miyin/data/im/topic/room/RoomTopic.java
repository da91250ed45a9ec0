/*
 * Base for room topics in this package: it returns the module name "room" and leaves getSubTopic
 * to subclasses.
 */
package os.imlive.miyin.data.im.topic.room;

import os.imlive.miyin.data.im.topic.BaseTopic;

public abstract class RoomTopic extends BaseTopic {

    @Override
    public String getModule() {
        return "room";
    }
}
