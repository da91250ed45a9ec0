package com.lorbevia.im.mqtt.protocol.topic;

/**
 * An MQTT topic; its literal is the topic string sent to the broker.
 */
public interface Topic {

  String getLiteral();

}
