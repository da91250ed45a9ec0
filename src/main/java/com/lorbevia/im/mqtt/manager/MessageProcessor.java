package com.lorbevia.im.mqtt.manager;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * MessageProcessorManager calls this once per message and logs anything it throws.
 */
public interface MessageProcessor {

  /**
   * Processes data received from the broker in a specific module.
   *
   * @param topic Topic which given data belongs to
   * @param msg Data from broker
   */
  void process(String topic, MqttMessage msg);

}
