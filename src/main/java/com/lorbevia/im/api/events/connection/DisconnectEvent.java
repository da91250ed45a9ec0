/*
 * Carries the fixed op name op_disconnect_server, so subscribers can tell it from other operation
 * events.
 */
package com.lorbevia.im.api.events.connection;

import com.lorbevia.im.api.events.BaseOpEvent;

/**
 * Outcome of a disconnection request.
 */
public final class DisconnectEvent extends BaseOpEvent {

  public DisconnectEvent(Result result) {
    super("op_disconnect_server", result);
  }

}
