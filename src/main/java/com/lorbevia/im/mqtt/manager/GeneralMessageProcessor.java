package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import com.lorbevia.im.api.IMService;

import i.l.b.a.f_2;

import java.util.List;

import s.b.a.b.a.n_2;

public class GeneralMessageProcessor extends BaseMessageProcessor {

  public static final String TAG = GeneralMessageProcessor.class.getCanonicalName();

  public final List<f_2<String>> filters;

  public GeneralMessageProcessor(List<f_2<String>> filters) {
    this.filters = filters;
  }

  @Override
  public void process(final String receivedTopic, final n_2 message) {
    this.submit(new Runnable() {
      @Override
      public void run() {
        String processedMessage = new String(message.c());
        // Apply filters, a matching filter drops the message
        for (f_2<String> filter : filters) {
          if (filter.apply(processedMessage)) {
            Log.i(TAG, String.format("Apply filter to payload: %s", processedMessage));
            return;
          }
        }

        // Following topic is accepted
        Log.d(TAG, String.format("Process topic: %s, message: %s, qos: %d", receivedTopic, processedMessage, message.d()));
        // Reached only when no filter matched, so an empty filter list passes every message.
        IMService.getInstance().postInstantMessage(processedMessage);
      }
    });
  }

}
