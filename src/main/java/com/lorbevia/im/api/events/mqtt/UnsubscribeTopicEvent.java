/*
 * Keeps the caller's array itself under the op name op_unsubscribe_topic, so later changes to that
 * array show in the event.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Subscription;

/**
 * Outcome of an unsubscription of one or more topics.
 */
public final class UnsubscribeTopicEvent extends BaseOpEvent {

  public final Subscription[] subscriptions;

  public UnsubscribeTopicEvent(Subscription[] subscriptions, Result result) {
    super("op_unsubscribe_topic", result);
    this.subscriptions = subscriptions;
  }

  public Subscription[] getSubscriptions() {
    return subscriptions;
  }

}
