/*
 * Wraps business data in an envelope with a fixed version string, a creation time in milliseconds
 * and a trace id. Gson serialises the whole envelope to JSON text or bytes, and
 * convertBusinessData serialises the data alone.
 */
package com.lorbevia.im.mqtt.protocol.message;

import com.google.gson.Gson;

import org.apache.commons.lang3.RandomStringUtils;

public class Payload<E> {
  public static final Gson GSON = new Gson();

  /**
   * As an instance field, it is written into the JSON along with the other fields.
   */
  public final String version = "v1.0.0";

  public final long messageTime;

  public final String msgTraceId;

  public final E data;

  public Payload(String msgTraceId, E data) {
    this(System.currentTimeMillis(), msgTraceId, data);
  }

  // generates a random 15-character trace id
  public Payload(E data) {
    // The trace id is made of digits only.
    this(System.currentTimeMillis(), RandomStringUtils.randomNumeric(15), data);
  }

  public Payload(long time, String msgTraceId, E data) {
    this.messageTime = time;
    this.msgTraceId = msgTraceId;
    this.data = data;
  }

  public String convertBusinessData() {
    // Null data yields an empty string rather than Gson's literal null.
    if (data == null) {
      return "";
    }
    return GSON.toJson(data);
  }

  public E getData() {
    return data;
  }

  public long getMessageTime() {
    return messageTime;
  }

  public String getMsgTraceId() {
    return msgTraceId;
  }

  public String getVersion() {
    return version;
  }

  public byte[] toByteArray() {
    // Encodes with the platform default charset.
    return toJson().getBytes();
  }

  public String toJson() {
    return toJson(GSON);
  }

  public String toJson(Gson gson) {
    // A null Gson falls back to the shared instance.
    return gson == null ? GSON.toJson(this) : gson.toJson(this);
  }
}
