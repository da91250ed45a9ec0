/*
 * Keeps the subscriptions array it was given under the op name op_subscribe_topic, so subscribers
 * see which topics the result covers.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Subscription;

/**
 * Outcome of a subscription of one or more topics.
 */
public final class SubscribeTopicEvent extends BaseOpEvent {

  public final Subscription[] subscriptions;

  public SubscribeTopicEvent(Subscription[] subscriptions, Result result) {
    super("op_subscribe_topic", result);
    this.subscriptions = subscriptions;
  }

  public Subscription[] getSubscriptions() {
    return subscriptions;
  }

}
