/*
 * Copies the publication's trace id and topic literal when built, so subscribers match the outcome
 * to the id publishMessage returned.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Publication;

/**
 * Outcome of a publication; the trace id is the one publishMessage returned.
 */
public final class PublishMessageEvent extends BaseOpEvent {

  public final String msgTraceId;
  public final String topic;

  /**
   * publication and its topic must be non-null; the op name is always op_publish_message.
   */
  public PublishMessageEvent(Publication publication, Result result) {
    super("op_publish_message", result);
    this.msgTraceId = publication.getTraceId();
    this.topic = publication.getTopic().getLiteral();
  }

  public String getMsgTraceId() {
    return msgTraceId;
  }

  public String getTopic() {
    return topic;
  }

}
