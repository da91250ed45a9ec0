/*
 * Base for room-module topics in this package: it returns the module name "room" and leaves
 * getSubTopic to subclasses.
 */
package os.imlive.miyin.data.im.topic.live;

import os.imlive.miyin.data.im.topic.BaseTopic;

public abstract class RoomTopic extends BaseTopic {

    @Override
    public String getModule() {
        return "room";
    }
}
