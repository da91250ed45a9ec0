/*
 * Reports the outcome of publish, subscribe and unsubscribe operations. The inherited
 * ModuleManager methods send each request through the MqttManager and wait for the returned token
 * on a shared pool of four threads. That wait calls one of the hooks here, which logs the outcome
 * and posts a matching event with Result SUCCESS or FAIL through EventBusUtils. A hook therefore
 * runs on a pool thread, or on the caller's thread when the manager gave back no token.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import androidx.annotation.Nullable;

import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.util.EventBusUtils;

import java.util.Arrays;

public class GeneralModule extends ModuleManager {

  public static final String TAG = GeneralModule.class.getCanonicalName();

  /**
   * Constructor method.
   *
   * @param manager MQTT manager, shall not bu null-or except {@link IllegalArgumentException} raised.
   * @param opts MQTT operation options
   */
  public GeneralModule(MqttManager manager, MqttOpts opts) {
    // ModuleManager throws IllegalArgumentException for a null manager, so construction fails
    // before any hook can run.
    super(manager, opts);
  }

  @Override
  public String module() {
    // The module name is the canonical class name, the same string used as the log tag.
    return TAG;
  }

  @Override
  public void onPublishFailed(Publication publication, @Nullable Throwable e) {
    Log.e(TAG, String.format("Publish failed, topic: %s, message: %s",
        publication.getTopic().getLiteral(), new String(publication.getMessage().getPayload())), e);
    EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.FAIL);
  }

  @Override
  public void onPublishSucceeded(Publication publication) {
    Log.i(TAG, String.format("Publish succeeded, topic: %s, message: %s",
        publication.getTopic().getLiteral(),
        new String(publication.getMessage().getPayload())));
    EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.SUCCESS);
  }

  @Override
  public void onSubscribeFailed(Subscription[] subscriptions, @Nullable Throwable e) {
    // Arrays.toString lists each Subscription through its own toString.
    Log.e(TAG, String.format("Subscribe failed, topics: %s", Arrays.toString(subscriptions)), e);
    EventBusUtils.postSubscribeTopicEvent(subscriptions, BaseOpEvent.Result.FAIL);
  }

  @Override
  public void onSubscribeSucceeded(Subscription[] subscriptions) {
    Log.i(TAG, String.format("Subscribe succeeded, topics: %s", Arrays.toString(subscriptions)));
    EventBusUtils.postSubscribeTopicEvent(subscriptions, BaseOpEvent.Result.SUCCESS);
  }

  @Override
  public void onUnsubscribeFailed(Subscription[] subscriptions, @Nullable Throwable e) {
    Log.e(TAG, String.format("Unsubscribe failed, topics: %s", Arrays.toString(subscriptions)), e);
    EventBusUtils.postUnsubscribeTopicEvent(subscriptions, BaseOpEvent.Result.FAIL);
  }

  @Override
  public void onUnsubscribeSucceeded(Subscription[] subscriptions) {
    Log.i(TAG, String.format("Unsubscribe succeeded, topics: %s", Arrays.toString(subscriptions)));
    EventBusUtils.postUnsubscribeTopicEvent(subscriptions, BaseOpEvent.Result.SUCCESS);
  }

}
