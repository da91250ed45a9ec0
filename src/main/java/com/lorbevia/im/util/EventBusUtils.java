/*
 * Each static method builds one event object and hands it through post to EventBus.getDefault(),
 * which delivers it to the subscribers registered for that type. Connection state goes out as
 * ConnStateEvent, operation outcomes as BaseOpEvent subclasses, and outgoing messages as
 * InstantMessage.
 */
package com.lorbevia.im.util;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.api.events.connection.ConnStateEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.connection.DisconnectEvent;
import com.lorbevia.im.api.events.mqtt.PublishMessageEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.im.api.events.mqtt.UnsubscribeTopicEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;

/**
 * Posts the IM library's events on the default EventBus.
 */
public final class EventBusUtils {

  private EventBusUtils() {
  }

  /**
   * Single point where events reach the bus, so every method here uses the same default instance.
   */
  private static void post(Object event) {
    EventBus.getDefault().post(event);
  }

  /**
   * The connection was lost with a cause.
   */
  public static void postConnCorruptedEvent() {
    post(new ConnStateEvent(ConnStateEvent.State.CORRUPTED));
  }

  public static void postConnectedEvent() {
    post(new ConnStateEvent(ConnStateEvent.State.CONNECTED));
  }

  public static void postDisconnectedEvent() {
    post(new ConnStateEvent(ConnStateEvent.State.DISCONNECTED));
  }

  /**
   * This form posts a failed connect event with no exception attached.
   */
  public static void postConnectFailEvent() {
    post(new ConnectEvent(BaseOpEvent.Result.FAIL));
  }

  /**
   * The exception travels with the event, so subscribers can read its reason code.
   */
  public static void postConnectFailEvent(MqttException e) {
    ConnectEvent event = new ConnectEvent(BaseOpEvent.Result.FAIL);
    event.setException(e);
    post(event);
  }

  /**
   * reconnect is passed into the ConnectEvent together with SUCCESS.
   */
  public static void postConnectSuccessEvent(boolean reconnect) {
    post(new ConnectEvent(BaseOpEvent.Result.SUCCESS, reconnect));
  }

  /**
   * This class posts DisconnectEvent only with FAIL.
   */
  public static void postDisconnectFailEvent() {
    post(new DisconnectEvent(BaseOpEvent.Result.FAIL));
  }

  public static void postPublishMessageEvent(Publication publication, BaseOpEvent.Result result) {
    post(new PublishMessageEvent(publication, result));
  }

  public static void postSubscribeTopicEvent(Subscription[] subscriptions, BaseOpEvent.Result result) {
    post(new SubscribeTopicEvent(subscriptions, result));
  }

  public static void postUnsubscribeTopicEvent(Subscription[] subscriptions, BaseOpEvent.Result result) {
    post(new UnsubscribeTopicEvent(subscriptions, result));
  }

  /**
   * A message being sent, broadcast locally before publishing, with the trace id of its
   * publication.
   */
  public static void postTraceableInstantMessage(String traceId, String message) {
    // It is the same InstantMessage type as inbound messages, and EventBus delivers by type, so
    // subscribers to InstantMessage receive this local copy too.
    post(new InstantMessage(traceId, message));
  }

}
