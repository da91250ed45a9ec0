/*
 * Base for unicast topics under the app's client root, formed as
 * <app>/client/unicast/<userId>/<module>; for app chat and user 42 that gives
 * chat/client/unicast/42/ followed by the module.
 */
package com.lorbevia.im.mqtt.protocol.topic.base;

public abstract class AbstractClientUnicastTopic extends AbstractTopic {

  public final long userId;

  public AbstractClientUnicastTopic(String appName, long userId){
    super(appName);
    // Zero and negative ids throw before the field is set.
    if (userId <= 0){
      throw new IllegalArgumentException("Illegal user id: "+ userId);
    }
    this.userId = userId;
  }

  @Override
  public String getBasicTopic() {
    return clientRootTopic()
        + "/unicast/"
        + userId
        + "/"
        + getModule();
  }

  public long getUserId() {
    return userId;
  }
}
