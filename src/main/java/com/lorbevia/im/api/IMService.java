package com.lorbevia.im.api;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.mqtt.manager.GeneralModule;
import com.lorbevia.im.mqtt.manager.IMSettingFetcher;
import com.lorbevia.im.mqtt.manager.MqttManager;
import com.lorbevia.im.util.EventBusUtils;

/**
 * Process-wide singleton; it becomes ready only after init's setting fetch reports through
 * onFetched.
 */
public final class IMService {

  public static final String TAG = IMService.class.getCanonicalName();

  // Singleton instance
  public static final IMService INSTANCE = new IMService();

  // Managers manage connection and module actions
  public MqttManager manager;
  public GeneralModule generalModule;

  // Listener for receive message
  public ReceiveMessageListener receiveMessageListener;

  /**
   * Check whether the {@code IMService} has been initialized.
   * @param quietly If true, this function won't throw out {@code RuntimeException}
   */
  private void checkServiceReadyOrThrow(boolean quietly) {
    // Always logs a warning when not ready; throws only when quietly is false.
    if (!isServiceReady()) {
      final String message = "Service has not been initialized";
      Log.w(TAG, message);
      if (!quietly) {
        throw new RuntimeException("Uninitialized service");
      }
    }
  }

  /**
   * Destroy internal attributes.
   */
  private void destroy() {
    // Clears both fields, so isServiceReady turns false and a later init can build a new manager.
    if (manager != null) {
      manager.disconnect();
      manager = null;
      generalModule = null;
    }
  }

  /**
   * Gets instance of the {@code IMService} object.
   */
  public static IMService getInstance() {
    return INSTANCE;
  }

  /**
   * Enter specify topic(s), for subscribing(entry) operations belong to the same scope(which defined in application).
   * For example, enter: chat room, chat session, channel, activity and etc.
   * @param subscriptions Topic(s) that want to subscribes, with specific QoS
   */
  public void enterApp(Subscription[] subscriptions) {
    // Behaves exactly like enterRoom and generalSubscribe; throws if init has not finished.
    checkServiceReadyOrThrow(false);
    generalModule.subscribe(subscriptions);
  }

  /**
   * Enter specify topic(s), for subscribing operations belong to the same scope(which defined in application).
   * For example, enter: chat room, chat session, channel, activity and etc.
   * @param subscriptions Topic(s) that want to subscribes, with specific QoS
   */
  public void enterRoom(Subscription[] subscriptions) {
    checkServiceReadyOrThrow(false);
    generalModule.subscribe(subscriptions);
  }

  /**
   * Exit from specify application.
   * @see IMService#exitApp(boolean)
   */
  public void exitApp() {
    exitApp(true);
  }

  /**
   * Exit from specify application, e.g. leave chat room or chat session.
   * For example, while user wants to clear currently subscription but not destroy singleton instance.
   * @param quietly When service has not been initialized, throws {@link RuntimeException} or not.
   */
  public void exitApp(boolean quietly) {
    checkServiceReadyOrThrow(quietly);
    // Needed because a quiet check returns without throwing; going on would dereference a null
    // generalModule.
    if (!isServiceReady()) {
      return;
    }
    // Must run before destroy, which sets generalModule to null.
    generalModule.unsubscribeAll();
    destroy();
  }

  /**
   * Gives up subscription of all specify topic(s).
   * @param subscriptions Specify topic(s) to unsubscribe
   */
  public void exitRoom(Subscription[] subscriptions) {
    checkServiceReadyOrThrow(false);
    generalModule.unsubscribe(subscriptions);
  }

  /**
   * General subscribe function of <b>one or more</b> topic.
   * @param subscriptions Topic(s) that want to subscribe, with specific QoS
   */
  public void generalSubscribe(Subscription[] subscriptions) {
    checkServiceReadyOrThrow(false);
    generalModule.subscribe(subscriptions);
  }

  /**
   * General unsubscribe function of <b>some</b> topic.
   * @param subscriptions Topic(s) that want to unsubscribe
   */
  public void generalUnsubscribe(Subscription[] subscriptions) {
    checkServiceReadyOrThrow(false);
    generalModule.unsubscribe(subscriptions);
  }

  /**
   * Getter for {@link ReceiveMessageListener}.
   */
  public ReceiveMessageListener getReceiveMessageListener() {
    return receiveMessageListener;
  }

  /**
   * Initialize {@link IMService}, with given params.
   * @param ctx {@link Context} object, acquired from block where invoked
   * @param connOpts Given params to get MQTT(IM) server information
   * @param mqttOpts Given params to MQTT connection, operation and so on
   * @param procOpts Params about build-in pre-processing, configurable
   */
  public void init(final Context ctx, @NonNull final ConnOpts connOpts,
      @NonNull final MqttOpts mqttOpts, @NonNull final ProcessOpts procOpts) {
    // manager is assigned only in onFetched, so this guard takes effect once a fetch has
    // completed.
    if (manager != null) {
      Log.w(TAG, "Mqtt manager has been initialized, aborting re-initialization.");
      return;
    }
    // Fetch IM server information first
    new IMSettingFetcher(new IMSettingFetcher.FetchCallback() {

      @Override
      public void onFailed() {
        // No fields are set on failure, so the service stays not ready and init may be called
        // again.
        EventBusUtils.postConnectFailEvent();
      }

      @Override
      public void onFetched(IMSettingFetcher.IMServerResponse response) {
        if (manager != null) {
          Log.w(TAG, "Mqtt manager has been initialized, aborting re-initialization.");
          return;
        }
        // Initialize mqtt manager
        manager = new MqttManager(response.getUrl(), mqttOpts);
        // manager must exist before GeneralModule, whose constructor rejects null; readiness
        // starts only once generalModule is set.
        manager.connect(ctx, procOpts);
        // Initialize general module
        generalModule = new GeneralModule(manager, mqttOpts);
      }
    }).fetch(connOpts);
  }

  /**
   * Determine whether the service is ready, e.g. mqtt manager has been started, general module has been created.
   */
  public boolean isServiceReady() {
    return manager != null && generalModule != null;
  }

  /**
   * Passes instant message to the {@link ReceiveMessageListener}, if one is set.
   * @param payload Message content to pass on
   */
  public void postInstantMessage(String payload) {
    // Read once into a local so a concurrent setReceiveMessageListener(null) cannot cause a null
    // dereference between check and call.
    ReceiveMessageListener listener = receiveMessageListener;
    if (listener != null) {
      listener.receiveMessage(new InstantMessage(payload));
    }
  }

  /**
   * Publish message to the broker, without broadcasting it.
   * @param publication {@link Publication} object which contains topic and message
   * @return Trace Id for monitor the operation
   */
  public String publishMessage(Publication publication) {
    return publishMessage(publication, false);
  }

  /**
   * Publish message to the broker.
   * @param publication {@link Publication} object which contains topic and message
   * @param broadcast   Broadcast the message before sending or not
   * @return Trace Id for monitor the operation
   */
  public String publishMessage(Publication publication, boolean broadcast) {
    // Throws if not ready; the returned trace id does not mean the publish succeeded, whose
    // outcome is posted later as an event.
    checkServiceReadyOrThrow(false);

    // The broadcast happens before publishing and is not undone if the publish later fails.
    if (broadcast) {
      // Broadcast message immediately, include trace id and message content
      String messageContent = new String(publication.getMessage().getPayload());
      EventBusUtils.postTraceableInstantMessage(publication.getTraceId(), messageContent);
    }

    // Publish message
    generalModule.publish(publication);
    // Return trace id
    return publication.getTraceId();
  }

  /**
   * Setter for {@link ReceiveMessageListener}.
   */
  public void setReceiveMessageListener(ReceiveMessageListener receiveMessageListener) {
    this.receiveMessageListener = receiveMessageListener;
  }

}
