/*
 * Holds the URL used to fetch the IM server setting and the retry limit for that fetch; both
 * setters return this so calls can be chained.
 */
package com.lorbevia.im.api;

import org.apache.commons.lang3.StringUtils;

public final class ConnOpts {

  /**
   * Integer.MAX_VALUE is 0x7FFFFFFF, and shifting it right by 24 bits leaves 0x7F, so the default
   * is 127 retries.
   */
  public static final int DEFAULT_MAX_RETRY = Integer.MAX_VALUE >> 24;

  public String imSettingRequestUrl;
  public int imSettingMaxFetchRetry = DEFAULT_MAX_RETRY;

  public ConnOpts(String imUrl) {
    this.imSettingRequestUrl = imUrl;
  }

  public int getImSettingMaxFetchRetry() {
    return imSettingMaxFetchRetry;
  }

  public String getImSettingRequestUrl() {
    return imSettingRequestUrl;
  }

  public ConnOpts setImSettingMaxFetchRetry(int imSettingMaxFetchRetry) {
    this.imSettingMaxFetchRetry = imSettingMaxFetchRetry;
    return this;
  }

  public ConnOpts setImSettingRequestUrl(String imSettingRequestUrl) {
    // A null or empty URL is ignored and the earlier value stays, but the constructor stores its
    // argument without this check.
    if (!StringUtils.isEmpty(imSettingRequestUrl)) {
      this.imSettingRequestUrl = imSettingRequestUrl;
    }
    return this;
  }

}
