package com.lorbevia.im.api.events.connection;

/**
 * State of the connection to the IM broker.
 */
public final class ConnStateEvent {

  public final State state;

  public ConnStateEvent(State state) {
    this.state = state;
  }

  public State getState() {
    return state;
  }

  public enum State {
    CONNECTED,
    CORRUPTED,
    DISCONNECTED
  }

}
