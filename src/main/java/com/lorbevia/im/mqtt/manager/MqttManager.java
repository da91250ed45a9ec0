/*
 * Wraps one Paho Android MQTT client: connect releases any earlier client and builds a fresh one
 * from the stored URI and options, and publish, subscribe, unsubscribe and disconnect then act on
 * that client. Each returns the Paho token when the call was accepted. Outcomes arrive later as
 * events posted through EventBusUtils. Topics confirmed by a successful subscribe are kept in a
 * concurrent set, and the nested callback sends them again after an automatic reconnect. connect
 * must run first, because publish, subscribe and unsubscribe throw IllegalStateException while no
 * client exists.
 */
package com.lorbevia.im.mqtt.manager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.ProcessOpts;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.util.EventBusUtils;

import com.google.common.base.Optional;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.paho.android.service.MqttAndroidClient;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager {

  public static final String TAG = MqttManager.class.getName();

  public MqttOpts mqttOpts;

  public String uri;

  /**
   * Holds the subscriptions the broker has acknowledged. It is read by the reconnect callback on
   * Paho's threads while callers add or remove entries, hence the copy-on-write set; as a set it
   * keeps equal subscriptions once.
   */
  public CopyOnWriteArraySet<Subscription> currentActiveSubscriptions =
      new CopyOnWriteArraySet<>();

  /**
   * Null until the first connect, then replaced on every connect.
   */
  public MqttAndroidClient mqttClient;

  /**
   * Nothing connects here; the URI and options are only stored for connect.
   */
  public MqttManager(String heartBeatUri, @NonNull MqttOpts mqttOpts) {
    this.uri = heartBeatUri;
    this.mqttOpts = mqttOpts;
  }

  private void addSubscriptions(Subscription[] subscriptions){
    this.currentActiveSubscriptions.addAll(Arrays.asList(subscriptions));
  }

  private void removeSubscriptions(Subscription[] subscriptions){
    this.currentActiveSubscriptions.removeAll(Arrays.asList(subscriptions));
  }

  /**
   * Clears the callback first, so the old client's connection-lost and message events no longer
   * reach this manager. A connected client is closed only after its asynchronous disconnect
   * finishes, whether that succeeds or fails. An unconnected client, or one whose disconnect
   * throws, is closed at once.
   */
  private void releaseClient(final MqttAndroidClient client) {
    client.setCallback(null);
    try {
      if (client.isConnected()) {
        client.disconnect(null, new IMqttActionListener() {
          @Override
          public void onSuccess(IMqttToken asyncActionToken) { closeClient(client); }

          @Override
          public void onFailure(IMqttToken asyncActionToken, Throwable throwable) { closeClient(client); }
        });
        return;
      }
    } catch (MqttException e) {
      Log.w(TAG, "Previous client disconnection error", e);
    }
    closeClient(client);
  }

  /**
   * Closes the client and then unregisters its Android service resources, so this client is not
   * used again afterwards.
   */
  private static void closeClient(MqttAndroidClient client) {
    client.close();
    client.unregisterResources();
  }

  public Optional<IMqttToken> connect(Context context, ProcessOpts processOpts) {
    // Each call releases any previous client (callback cleared, disconnected, closed), then builds
    // a new one, so later publish or subscribe calls go through the newest one.
    if (mqttClient != null) {
      releaseClient(mqttClient);
    }
    mqttClient = new MqttAndroidClient(context, uri, mqttOpts.getClientId());
    MqttConnectOptions options = new MqttConnectOptions();
    options.setUserName(mqttOpts.getUsername());
    options.setPassword(mqttOpts.getPassword().toCharArray());
    // Paho reconnects by itself after a loss; connectComplete then receives reconnect=true and
    // restores the subscriptions.
    options.setAutomaticReconnect(true);
    options.setCleanSession(mqttOpts.isCleanSession());
    // The stored times are divided by 1000 to give the seconds Paho expects, e.g. a keep-alive of
    // 60000 becomes 60. Integer division drops the remainder, so 1500 becomes 1.
    options.setKeepAliveInterval(((int) mqttOpts.getKeepAlive()) / 1000);
    options.setConnectionTimeout((int) (mqttOpts.getConnectTimeout() / 1000));
    // A last will is set only when both topic and payload are present; its QoS and retain flag are
    // then read as well.
    if (mqttOpts.getLastWillTopic() != null && mqttOpts.getLastWillPayload() != null) {
      options.setWill(
          mqttOpts.getLastWillTopic().getLiteral(),
          mqttOpts.getLastWillPayload(),
          mqttOpts.getLastWillQoS().value,
          mqttOpts.isLastWillRetain());
    }
    // register mqtt message callback
    mqttClient.setCallback(new InternalMqttCallImpl(this, processOpts.getFilters()));
    IMqttToken token = null;
    try {
      // The token only means the request was queued. Success is reported through connectComplete
      // in the callback, which is why this onSuccess is empty.
      token =
          mqttClient.connect(
              options,
              null,
              new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {}

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
                  boolean mqttException = throwable instanceof MqttException;
                  if (mqttException) {
                    MqttException exception = (MqttException) throwable;
                    // connect already in progress or client already connected
                    if (exception.getReasonCode() == 32110
                        || exception.getReasonCode() == 32100) {
                      Log.w(TAG, throwable.getMessage());
                      return;
                    }
                  }

                  // Any other failure posts a corrupted-connection event and then a connect-fail
                  // event, carrying the MqttException when there is one.
                  Log.e(TAG, "Fail to connect to IM server", throwable);
                  EventBusUtils.postConnCorruptedEvent();
                  if (mqttException) {
                    EventBusUtils.postConnectFailEvent((MqttException) throwable);
                  } else {
                    EventBusUtils.postConnectFailEvent();
                  }
                }
              });
    } catch (MqttException e) {
      // A synchronous throw posts only the connect-fail event, not the corrupted-connection event,
      // and the method returns absent.
      Log.e(TAG, "Connection error", e);
      EventBusUtils.postConnectFailEvent(e);
    }
    return Optional.fromNullable(token);
  }

  /**
   * Returns absent without posting any event when there is no client or it is not connected. The
   * client object is kept so a later connect can release it.
   */
  public Optional<IMqttToken> disconnect(){
    // check mqttClient validation
    if (mqttClient == null){
      Log.w(TAG, "Aborting mqtt disconnection, no initialized mqtt client.");
      return Optional.absent();
    } else if (!mqttClient.isConnected()){
      Log.w(TAG, "Aborting mqtt disconnection, connection has been closed");
      return Optional.absent();
    }

    IMqttToken token = null;
    try {
      // No listener is attached, so completion is known only through the returned token; only a
      // synchronous throw posts the disconnect-fail event.
      token = mqttClient.disconnect();
    }catch (MqttException e){
      Log.e(TAG, "Disconnection error", e);
      EventBusUtils.postDisconnectFailEvent();
    }
    return Optional.fromNullable(token);
  }

  /**
   * Returns a snapshot array; later changes to the set do not alter it.
   */
  public Subscription[] getCurrentActiveSubscriptions() {
    return currentActiveSubscriptions.toArray(new Subscription[0]);
  }

  /**
   * A null client or publication throws instead of returning absent. The broker's result is posted
   * later as a publish event with SUCCESS or FAIL.
   */
  public Optional<IMqttToken> publish(Publication publication){
    if (mqttClient == null){
      Log.e(TAG, "publish failed, mqtt client is not initialized");
      throw new IllegalStateException("MQTT client not initialized");
    }
    if (publication == null){
      Log.e(TAG, "publish failed, publication is empty");
      throw new IllegalArgumentException("MQTT publication is empty");
    }

    IMqttToken token =null;
    try {
      token = mqttClient.publish(
          publication.getTopic().getLiteral(),
          publication.getMessage(),
          null,
          new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
              Log.i(TAG, "Publish message successfully, topic: "+publication.getTopic().getLiteral());
              // callback to invoker
              EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.SUCCESS);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
              Log.e(TAG, "Fail to publish message to topic: "+publication.getTopic().getLiteral()
                  ,throwable);
              // callback to invoker
              EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.FAIL);
            }
          });
    } catch (MqttException e) {
      // A synchronous throw is only logged. It posts no event and yields an absent token.
      Log.e(TAG, "Publish message error: "+e.toString(), e);
    }
    return Optional.fromNullable(token);
  }

  public Optional<IMqttToken> subscribe(Subscription[] subscriptions){
    if (mqttClient == null) {
      Log.e(TAG, "Subscribe failed, mqtt client is not initialized");
      throw new IllegalStateException("MQTT client not initialized");
    }

    // Builds parallel arrays so topics[i] is sent with qos[i]. For example, subscriptions at QoS 0
    // and 1 give topics {a, b} and qos {0, 1}.
    if (subscriptions != null && subscriptions.length > 0){
      String[] topics = new String[subscriptions.length];
      int[] qos = new int[subscriptions.length];
      for (int i = 0; i< subscriptions.length; i++){
        Subscription s = subscriptions[i];
        topics[i] = s.getTopic().getLiteral();
        qos[i] = s.getQos().value;
      }


      IMqttToken token =null;
      try {
        token = mqttClient.subscribe(
            topics,
            qos,
            null,
            new IMqttActionListener() {
              @Override
              public void onSuccess(IMqttToken asyncActionToken) {
                Log.i(TAG, "Subscribe topics successfully, topics: " + Arrays.toString(topics)+" qos: "+ Arrays.toString(qos));
                // Only acknowledged subscriptions enter the active set, so a failed subscribe is
                // not repeated on reconnect.
                addSubscriptions(subscriptions);
              }

              @Override
              public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
                Log.e(TAG, "Fail to subscribe topics", throwable);
              }
            });
      } catch (MqttException e) {
        Log.e(TAG, "Subscribe topics error: "+e.toString(), e);
      }
      return Optional.fromNullable(token);
    } else {
      // A null or empty array is not treated as an error here, unlike in unsubscribe, which
      // throws.
      Log.w(TAG, "Subscribe failed, subscriptions is empty, aborting");
      return Optional.absent();
    }
  }

  public Optional<IMqttToken> unsubscribe(Subscription[] subscriptions){
    if (mqttClient == null){
      Log.e(TAG, "Unsubscribe failed, mqtt client is not initialized");
      throw new IllegalStateException("MQTT client not initialized");
    }

    // A null or empty array throws here, unlike in subscribe, which returns absent.
    if (subscriptions == null || subscriptions.length <=0){
      Log.e(TAG, "Unsubscribe failed, subscriptions is empty.");
      throw new IllegalArgumentException("MQTT subscriptions is empty");
    }
    // Entries leave the active set before the broker call. They are therefore not re-subscribed on
    // reconnect even if the unsubscribe then fails or throws.
    removeSubscriptions(subscriptions);
    String[] topics = new String[subscriptions.length];
    for (int i=0; i<subscriptions.length; i++){
      topics[i] = subscriptions[i].getTopic().getLiteral();
    }

    IMqttToken token =null;
    try {
      token = mqttClient.unsubscribe(
          topics,
          null,
          new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
              Log.i(TAG, "Unsubscribe topics successfully, topics: "+ Arrays.toString(topics));
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
              Log.e(TAG, "Fail to unsubscribe topics", throwable);
            }
          });
    } catch (MqttException e) {
      Log.e(TAG, "Unsubscribe topics error: "+e.toString(), e);
    }
    return Optional.fromNullable(token);
  }

  /**
   * Paho callback installed by connect. It keeps the manager for re-subscribing and the filters
   * that are handed on to message dispatch.
   */
  public static class InternalMqttCallImpl implements MqttCallbackExtended {
    public static final String TAG = InternalMqttCallImpl.class.getName();
    public final MqttManager manager;
    public final List<com.google.common.base.Predicate<String>> filters;

    public InternalMqttCallImpl(MqttManager manager, List<com.google.common.base.Predicate<String>> filters) {
      this.manager = manager;
      this.filters = filters;
    }

    @Override
    public void connectComplete(boolean reconnect, String serverUri) {
      // On an automatic reconnect the saved subscriptions are sent again. An empty set makes
      // subscribe log and return absent without throwing.
      if (reconnect) {
        Log.i(TAG, "Re-connected to server: " + serverUri);
        // re-subscribe topics
        manager.subscribe(manager.getCurrentActiveSubscriptions());
      } else {
        Log.i(TAG, "Connected to server: " + serverUri);
      }
      // callback to invoker
      EventBusUtils.postConnectSuccessEvent(reconnect);
      // Both events are posted on the first connect and again on every reconnect, the first one
      // carrying the reconnect flag.
      EventBusUtils.postConnectedEvent();
    }

    @Override
    public void connectionLost(Throwable throwable) {
      // A non-null cause is posted as a corrupted connection; a null cause is posted as a plain
      // disconnect.
      if (throwable != null) {
        Log.w(TAG, "Connection lost " + throwable.toString());
        EventBusUtils.postConnCorruptedEvent();
      } else {
        EventBusUtils.postDisconnectedEvent();
      }
    }

    @Override
    public void messageArrived(String topicStr, MqttMessage message) throws Exception {
      // Each message is handed to the processor manager obtained with this callback's filters;
      // anything that call throws propagates back to Paho.
      MessageProcessorManager.getInstance(this.filters).dispatchMessage(topicStr, message);
    }

    @Override
    public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {}
  }
}
