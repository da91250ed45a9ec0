package com.lorbevia.im.mqtt.protocol.topic.base;

/**
 * A topic of one module of the app: its literal is the basic topic the subclass forms from the
 * client or server root topic.
 */
public abstract class AbstractTopic extends AppTopic {

  public AbstractTopic(String appName) {
    super(appName);
  }

  /**
   * Module name, the last segment of the basic topic.
   */
  public abstract String getModule();

  public abstract String getBasicTopic();

  @Override
  public String getLiteral() {
    return getBasicTopic();
  }
}
