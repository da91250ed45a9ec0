package com.lorbevia.im.mqtt;

import androidx.annotation.NonNull;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

import java.util.Objects;

/**
 * A topic with the QoS it is subscribed at. Two subscriptions are equal when the topics' literals
 * and QoS are, so the manager's set of active subscriptions keeps each once.
 */
public class Subscription {

  public final Topic topic;
  public final QoS qos;

  public Subscription(Topic topic, QoS qos) {
    this.topic = topic;
    this.qos = qos;
  }

  public QoS getQos() {
    return qos;
  }

  public Topic getTopic() {
    return topic;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Subscription)) return false;
    Subscription that = (Subscription) o;
    return Objects.equals(literal(topic), literal(that.topic)) && qos == that.qos;
  }

  @Override
  public int hashCode() {
    return Objects.hash(literal(topic), qos);
  }

  private static String literal(Topic topic) {
    return topic == null ? null : topic.getLiteral();
  }

  @NonNull
  @Override
  public String toString() {
    return "Subscription{topic=" + (topic == null ? null : topic.getLiteral()) + ", qos=" + qos + '}';
  }

}
