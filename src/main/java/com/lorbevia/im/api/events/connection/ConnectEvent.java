package com.lorbevia.im.api.events.connection;

import com.lorbevia.im.api.events.BaseOpEvent;

import i.l.b.a.d_2;

import s.b.a.b.a.m_2;

public final class ConnectEvent extends BaseOpEvent {

  public final boolean reconnect;
  /**
   * Stays null unless setException is called.
   */
  public m_2 t;

  /**
   * Always marks the event as a first connection; use the two-argument form for reconnects.
   */
  public ConnectEvent(Result result) {
    super("op_connect_server", result);
    this.reconnect = false;
  }

  public ConnectEvent(Result result, boolean reconnect) {
    super("op_connect_server", result);
    this.reconnect = reconnect;
  }

  public d_2<m_2> getException() {
    return d_2.b(t);
  }

  public boolean isReconnect() {
    return reconnect;
  }

  public void setException(m_2 t) {
    this.t = t;
  }

}
