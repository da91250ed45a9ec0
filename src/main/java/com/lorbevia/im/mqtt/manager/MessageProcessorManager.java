package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import i.l.b.a.f_2;

import java.util.List;

import s.b.a.b.a.n_2;

public class MessageProcessorManager {

  public static final String TAG = MessageProcessorManager.class.getCanonicalName();

  public static volatile MessageProcessorManager instance;

  public final MessageProcessor processor;

  public MessageProcessorManager(List<f_2<String>> filter) {
    this.processor = new GeneralMessageProcessor(filter);
  }

  /**
   * Double-checked with a volatile field: the first caller's filter list is used, and later
   * arguments are ignored.
   */
  public static MessageProcessorManager getInstance(List<f_2<String>> filter) {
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
  public void dispatchMessage(String receivedTopic, n_2 message) {
    Log.d(TAG, String.format("Receive message, topic: %s, message: %s, qos: %d", receivedTopic, new String(message.c()), message.d()));

    try {
      // Exceptions are logged and swallowed, so dispatching never throws to its caller.
      processor.process(receivedTopic, message);
    } catch (Exception e) {
      Log.e(TAG, String.format("Processor raised error while processing topic: %s, payload: %s",
          receivedTopic, new String(message.c())), e);
    }
  }

}
