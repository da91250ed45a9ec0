/*
 * Turns each received MQTT message into a string, drops it if any filter accepts it, and otherwise
 * hands it to IMService.postInstantMessage. The work is wrapped in a Runnable given to submit, so
 * process itself does no filtering.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import com.lorbevia.im.api.IMService;

import com.google.common.base.Predicate;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class GeneralMessageProcessor extends BaseMessageProcessor {

  public static final String TAG = GeneralMessageProcessor.class.getCanonicalName();

  public final List<Predicate<String>> filters;

  public GeneralMessageProcessor(List<Predicate<String>> filters) {
    this.filters = filters;
  }

  @Override
  public void process(final String receivedTopic, final MqttMessage message) {
    this.submit(new Runnable() {
      @Override
      public void run() {
        // The payload bytes are decoded with the platform default charset.
        String processedMessage = new String(message.getPayload());
        // Apply filters, a matching filter drops the message
        for (Predicate<String> filter : filters) {
          // The first filter that returns true ends the run, while an empty list lets every
          // message through.
          if (filter.apply(processedMessage)) {
            Log.i(TAG, String.format("Apply filter to payload: %s", processedMessage));
            return;
          }
        }

        // Following topic is accepted
        Log.d(TAG, String.format("Process topic: %s, message: %s, qos: %d", receivedTopic, processedMessage, message.getQos()));
        IMService.getInstance().postInstantMessage(processedMessage);
      }
    });
  }

}
