/*
 * Base for unicast topics under the app's server root, formed as
 * <app>/server/unicast/<userId>/<module>; for app chat and user 42 that gives
 * chat/server/unicast/42/ followed by the module.
 */
package com.lorbevia.im.mqtt.protocol.topic.base;

public abstract class AbstractServerUnicastTopic extends AbstractTopic{
  public final long userId;

  public AbstractServerUnicastTopic(String appName, long userId){
    super(appName);
    // Zero and negative ids throw before the field is set.
    if (userId <= 0){
      throw new IllegalArgumentException("Illegal user id: "+ userId);
    }
    this.userId = userId;
  }

  @Override
  public String getBasicTopic() {
    return serverRootTopic()
        + "/unicast/"
        + userId
        + "/"
        + getModule();
  }

  public long getUserId() {
    return userId;
  }
}
