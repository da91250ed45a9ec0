package com.lorbevia.im.api.events.biz;

/**
 * One inbound (or locally broadcast) message, its text as received.
 */
public class InstantMessage {

  public final String traceId;
  public final String data;

  public InstantMessage(String data) {
    this(null, data);
  }

  public InstantMessage(String traceId, String data) {
    this.traceId = traceId;
    this.data = data;
  }

  public String getData() {
    return data;
  }

  public String getTraceId() {
    return traceId;
  }

}
