package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import androidx.annotation.Nullable;

import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;

import com.google.common.base.Optional;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Each operation either fails at once on the caller's thread with a null throwable, or has its
 * outcome checked on a pool thread.
 */
public abstract class ModuleManager {

  public static final String TAG = ModuleManager.class.getCanonicalName();

  /**
   * Shared by every module; each check can block up to opTimeout, so at most four wait at once and
   * the rest queue.
   */
  public static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(4);

  public final MqttManager manager;
  public final MqttOpts opts;

  /**
   * Constructor method.
   *
   * @param manager MQTT manager, shall not bu null-or except {@link IllegalArgumentException} raised.
   * @param opts MQTT operation options
   */
  public ModuleManager(MqttManager manager, MqttOpts opts) {
    // Subclasses rely on manager being non-null.
    if (manager == null) {
      throw new IllegalArgumentException("MQTT manager cannot be null");
    }
    this.manager = manager;
    this.opts = opts;
  }

  /**
   * Publishes message to broker with params given by client.
   *
   * @param publication The {@link Publication} object to be sent to broker
   */
  public void publish(final Publication publication) {
    Optional<IMqttToken> ft = manager.publish(publication);
    // If this check fails, nothing is queued and failure is reported right away with a null
    // throwable.
    if (!ft.isPresent()) {
      onPublishFailed(publication, null);
      return;
    }

    // The subclass callbacks for this publication run on a pool thread, not the caller's.
    EXECUTOR_SERVICE.submit(new CheckPublishOperation(ModuleManager.this,
        ft.get(), opts.getOpTimeoutMs(), publication));
  }

  public static class CheckPublishOperation extends BaseCheckOperation {

    public final Publication publication;

    public CheckPublishOperation(ModuleManager moduleManager, IMqttToken ft, long opTimeout, Publication publication) {
      super(moduleManager, ft, opTimeout);
      this.publication = publication;
    }

    @Override
    public void onFailure(Throwable e) {
      moduleManager.onPublishFailed(publication, e);
    }

    @Override
    public void onSuccess() {
      moduleManager.onPublishSucceeded(publication);
    }
  }

  /**
   * Operation callback for publication.
   */
  public abstract void onPublishFailed(Publication publication, @Nullable Throwable e);

  /**
   * Operation callback for publication.
   */
  public abstract void onPublishSucceeded(Publication publication);

  public abstract static class BaseCheckOperation implements Runnable {

    public ModuleManager moduleManager;
    public final IMqttToken token;
    public final long opTimeout;

    public BaseCheckOperation(ModuleManager moduleManager, IMqttToken ft, long opTimeout) {
      this.moduleManager = moduleManager;
      this.token = ft;
      this.opTimeout = opTimeout;
    }

    public void run() {
      try {
        // Any exception while waiting or checking, even one thrown by onSuccess, is reported
        // through onFailure.
        token.waitForCompletion(opTimeout);
        // Success needs both conditions; any other state goes to onFailure.
        if (token.isComplete() && token.getException() == null) {
          onSuccess();
        } else {
          onFailure(token.getException());
        }
      } catch (Exception e) {
        onFailure(e);
      }
    }

    public abstract void onFailure(Throwable e);

    public abstract void onSuccess();

  }

  /**
   * Subscribes to some topic(s), with given QoS.
   *
   * @param subscriptions Subscriptions with specify QoS
   */
  public void subscribe(final Subscription[] subscriptions) {
    final Optional<IMqttToken> ft = manager.subscribe(subscriptions);

    // Same rule as publish: immediate failure on the caller's thread, otherwise checked on the
    // pool.
    if (!ft.isPresent()) {
      onSubscribeFailed(subscriptions, null);
      return;
    }

    // Check subscription event in other thread
    EXECUTOR_SERVICE.submit(new CheckSubscribeOperation(ModuleManager.this,
        ft.get(), opts.getOpTimeoutMs(), subscriptions));
  }

  public static class CheckSubscribeOperation extends BaseCheckOperation {

    public final Subscription[] subscriptions;

    public CheckSubscribeOperation(ModuleManager moduleManager, IMqttToken ft, long opTimeout, Subscription[] subscriptions) {
      super(moduleManager, ft, opTimeout);
      this.subscriptions = subscriptions;
    }

    @Override
    public void onFailure(Throwable e) {
      moduleManager.onSubscribeFailed(subscriptions, e);
    }

    @Override
    public void onSuccess() {
      moduleManager.onSubscribeSucceeded(subscriptions);
    }

  }

  /**
   * Operation callback for subscription.
   */
  public abstract void onSubscribeFailed(Subscription[] subscriptions, @Nullable Throwable e);

  /**
   * Operation callback for subscription.
   */
  public abstract void onSubscribeSucceeded(Subscription[] subscriptions);

  /**
   * Gives up subscription of some topic(s).
   *
   * @param subscriptions Subscriptions with specify QoS
   */
  public void unsubscribe(Subscription[] subscriptions) {
    Optional<IMqttToken> ft = manager.unsubscribe(subscriptions);

    // Check unsubscription result in other thread
    if (!ft.isPresent()) {
      onUnsubscribeFailed(subscriptions, null);
      return;
    }

    EXECUTOR_SERVICE.submit(new CheckUnsubscribeOperation(ModuleManager.this,
        ft.get(), opts.getOpTimeoutMs(), subscriptions));
  }

  /**
   * Extends CheckSubscribeOperation only to reuse its subscriptions field; both callbacks are
   * overridden so unsubscribes never report as subscribes.
   */
  public static class CheckUnsubscribeOperation extends CheckSubscribeOperation {

    public CheckUnsubscribeOperation(ModuleManager moduleManager, IMqttToken ft, long opTimeout, Subscription[] subscriptions) {
      super(moduleManager, ft, opTimeout, subscriptions);
    }

    @Override
    public void onFailure(Throwable e) {
      moduleManager.onUnsubscribeFailed(subscriptions, e);
    }

    @Override
    public void onSuccess() {
      moduleManager.onUnsubscribeSucceeded(subscriptions);
    }
  }

  /**
   * Operation callback for unsubscription.
   */
  public abstract void onUnsubscribeFailed(Subscription[] subscriptions, @Nullable Throwable e);

  /**
   * Operation callback for unsubscription.
   */
  public abstract void onUnsubscribeSucceeded(Subscription[] subscriptions);

  /**
   * Provides module name for concrete implementation.
   */
  public abstract String module();

  /**
   * Unsubscribe all active subscription(s).
   */
  public void unsubscribeAll() {
    // With nothing active, returns without any callback, so no unsubscribe event is posted.
    Subscription[] subscriptions = manager.getCurrentActiveSubscriptions();
    if (subscriptions == null || subscriptions.length == 0) {
      Log.w(TAG, "No any active subscriptions, aborting");
      return;
    }

    // Send unsubscription request to remote broker
    Optional<IMqttToken> ft = manager.unsubscribe(subscriptions);

    if (!ft.isPresent()) {
      onUnsubscribeFailed(subscriptions, null);
      return;
    }

    // Other thread will send message for unsubscription operation result
    EXECUTOR_SERVICE.submit(new CheckUnsubscribeOperation(ModuleManager.this,
        ft.get(), opts.getOpTimeoutMs(), subscriptions));
  }

}
