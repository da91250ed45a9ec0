package com.lorbevia.im.api;

import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.protocol.topic.Topic;

/**
 * Options of the MQTT connection and of each operation. Keep-alive and connect timeout are held
 * in milliseconds (the manager divides them by 1000), the operation timeout in seconds.
 */
public final class MqttOpts {

  public final String username;
  public final String password;
  public final String clientId;

  public boolean cleanSession = true;
  public long keepAlive = 60 * 1000;
  public long connectTimeout = 30 * 1000;
  public int mqttOpTimeout = 10;

  public Topic lastWillTopic;
  public byte[] lastWillPayload;
  public QoS lastWillQoS = QoS.AT_MOST_ONCE;
  public boolean lastWillRetain = false;

  public MqttOpts(String username, String password, String clientId) {
    this.username = username;
    this.password = password;
    this.clientId = clientId;
  }

  public String getClientId() {
    return clientId;
  }

  public long getConnectTimeout() {
    return connectTimeout;
  }

  public long getKeepAlive() {
    return keepAlive;
  }

  public byte[] getLastWillPayload() {
    return lastWillPayload;
  }

  public QoS getLastWillQoS() {
    return lastWillQoS;
  }

  public Topic getLastWillTopic() {
    return lastWillTopic;
  }

  /**
   * The operation timeout in milliseconds, as the operation checks wait for it.
   */
  public long getOpTimeoutMs() {
    return mqttOpTimeout * 1000L;
  }

  public String getPassword() {
    return password;
  }

  public String getUsername() {
    return username;
  }

  public boolean isCleanSession() {
    return cleanSession;
  }

  public boolean isLastWillRetain() {
    return lastWillRetain;
  }

  public MqttOpts setConnectTimeout(long connectTimeout) {
    this.connectTimeout = connectTimeout;
    return this;
  }

  public MqttOpts setKeepAlive(long keepAlive) {
    this.keepAlive = keepAlive;
    return this;
  }

  public MqttOpts setMqttOpTimeout(int mqttOpTimeout) {
    this.mqttOpTimeout = mqttOpTimeout;
    return this;
  }

}
