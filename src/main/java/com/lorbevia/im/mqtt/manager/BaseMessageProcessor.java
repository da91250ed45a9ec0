package com.lorbevia.im.mqtt.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Processes messages off the client's callback thread, one at a time in arrival order.
 */
public abstract class BaseMessageProcessor implements MessageProcessor {

  public final ExecutorService executor = Executors.newSingleThreadExecutor();

  public void submit(Runnable runnable) {
    executor.submit(runnable);
  }

}
