package com.lorbevia.im.api;

import com.lorbevia.im.api.events.biz.InstantMessage;

/**
 * Receives every inbound message that passed the process filters, see
 * {@link IMService#postInstantMessage(String)}.
 */
public interface ReceiveMessageListener {

  void receiveMessage(InstantMessage message);

}
