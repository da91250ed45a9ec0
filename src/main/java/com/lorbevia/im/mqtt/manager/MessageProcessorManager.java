/*
 * Routes each received MQTT message to one GeneralMessageProcessor built from a filter list, and
 * keeps one lazily created shared instance. dispatchMessage logs the message and calls the
 * processor, logging rather than propagating anything the call throws, so an error on one message
 * does not stop the caller.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import com.google.common.base.Predicate;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MessageProcessorManager {

  public static final String TAG = MessageProcessorManager.class.getCanonicalName();

  /**
   * volatile lets the unlocked first check in getInstance see a fully built instance.
   */
  public static volatile MessageProcessorManager instance;

  public final MessageProcessor processor;

  public MessageProcessorManager(List<Predicate<String>> filter) {
    this.processor = new GeneralMessageProcessor(filter);
  }

  public static MessageProcessorManager getInstance(List<Predicate<String>> filter) {
    // Only the first call's filter list is used; later calls get the existing instance and their
    // argument is ignored.
    if (instance == null) {
      synchronized (MessageProcessorManager.class) {
        if (instance == null) {
          instance = new MessageProcessorManager(filter);
        }
      }
    }
    return instance;
  }

  /**
   * Distributes data from broker to some module.
   *
   * @param receivedTopic Received topic
   * @param message Message from broker
   */
  public void dispatchMessage(String receivedTopic, MqttMessage message) {
    Log.d(TAG, String.format("Receive message, topic: %s, message: %s, qos: %d", receivedTopic, new String(message.getPayload()), message.getQos()));

    try {
      processor.process(receivedTopic, message);
    } catch (Exception e) {
      Log.e(TAG, String.format("Processor raised error while processing topic: %s, payload: %s",
          receivedTopic, new String(message.getPayload())), e);
    }
  }

}
