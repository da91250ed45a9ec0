/*
 * Base for topics rooted at an application name. It normalises the name, builds the client and
 * server root prefixes, and classifies a topic by the prefix its literal starts with. Topics are
 * compared by literal, ignoring case; getLiteral comes from the subclasses.
 */
package com.lorbevia.im.mqtt.protocol.topic.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public abstract class AppTopic implements Topic {
  public final String appName;

  public AppTopic(String appName) {
    this.appName = regulateAppName(appName);
  }

  /**
   * Blank names throw. At most one leading and one trailing slash are removed, e.g. /chat/ becomes
   * chat and //chat becomes /chat.
   */
  private String regulateAppName(String appName) {
    if (StringUtils.isBlank(appName)) {
      throw new IllegalArgumentException(
          "Invalid empty app name of forming topic:" + appName);
    }
    if (appName.startsWith("/")) {
      appName = appName.substring(1);
    }
    if (appName.endsWith("/")) {
      appName = appName.substring(0, appName.length() - 1);
    }
    return appName;
  }

  public final String clientRootTopic() {
    return appName + "/client";
  }

  public final String serverRootTopic() {
    return appName + "/server";
  }

  public boolean isClientTopic() {
    // Classification uses the full literal, so it depends on the subclass building the literal
    // from these roots.
    return getLiteral().startsWith(clientRootTopic());
  }

  public boolean isServerTopic(){
    return getLiteral().startsWith(serverRootTopic());
  }

  public String getAppName() {
    return appName;
  }

  @Override
  @NonNull
  public String toString() {
    return getLiteral();
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    // Instances of any two AppTopic subclasses are equal when their literals match ignoring case,
    // even if the classes differ.
    if (!(obj instanceof AppTopic)) return false;
    return getLiteral().equalsIgnoreCase(((AppTopic) obj).getLiteral());
  }

  @Override
  public int hashCode() {
    // case-insensitive to stay consistent with equals
    String literal = getLiteral();
    // Locale.ROOT keeps the lower-casing independent of the device language.
    return Objects.hashCode(literal == null ? null : literal.toLowerCase(Locale.ROOT));
  }
}
