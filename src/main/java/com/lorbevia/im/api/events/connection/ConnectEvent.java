/*
 * Event named op_connect_server that carries the operation Result, whether the attempt was a
 * reconnect, and an optional MqttException. The one-argument constructor marks the event as a
 * first connect.
 */
package com.lorbevia.im.api.events.connection;

import com.lorbevia.im.api.events.BaseOpEvent;

import com.google.common.base.Optional;

import org.eclipse.paho.client.mqttv3.MqttException;

public final class ConnectEvent extends BaseOpEvent {

  public final boolean reconnect;
  public MqttException t;

  public ConnectEvent(Result result) {
    super("op_connect_server", result);
    this.reconnect = false;
  }

  public ConnectEvent(Result result, boolean reconnect) {
    super("op_connect_server", result);
    this.reconnect = reconnect;
  }

  public Optional<MqttException> getException() {
    // The exception is set after construction and may never be set, so it is wrapped as an absent
    // Optional when null.
    return Optional.fromNullable(t);
  }

  public boolean isReconnect() {
    return reconnect;
  }

  public void setException(MqttException t) {
    this.t = t;
  }

}
