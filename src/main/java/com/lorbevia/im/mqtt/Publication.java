/*
 * Pairs a topic and an MQTT message with a trace id that callers use to follow one publish through
 * its success and failure events.
 */
package com.lorbevia.im.mqtt;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

import org.apache.commons.lang3.RandomStringUtils;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class Publication {

  public final Topic topic;
  public final MqttMessage message;
  public final String traceId;

  public Publication(Topic topic, MqttMessage message) {
    // When no id is given, a random 15-character alphanumeric one is made for each publication.
    this(topic, message, RandomStringUtils.randomAlphanumeric(15));
  }

  public Publication(Topic topic, MqttMessage message, String traceId) {
    this.topic = topic;
    this.message = message;
    this.traceId = traceId;
  }

  public MqttMessage getMessage() {
    return message;
  }

  public Topic getTopic() {
    return topic;
  }

  public String getTraceId() {
    return traceId;
  }

}
