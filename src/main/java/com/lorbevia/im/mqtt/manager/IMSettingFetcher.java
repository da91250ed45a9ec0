package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.lorbevia.im.api.ConnOpts;
import com.lorbevia.im.api.interceptor.ChangePathInterceptor;

import java.io.IOException;
import java.util.Arrays;

import q.a0;
import q.d0;
import q.g0;
import q.i0;
import q.j_2;
import q.k_2;
import q.p_2;

public final class IMSettingFetcher {

  public static final String TAG = IMSettingFetcher.class.getCanonicalName();

  public final FetchCallback callback;

  public IMSettingFetcher(FetchCallback callback) {
    this.callback = callback;
  }

  /**
   * Fetch IM server setting.
   *
   * @param connOpts Options holding the IMSetting request url and the max fetch retry
   */
  public void fetch(final ConnOpts connOpts) {
    d0.b clientBuilder = new d0.b();
    // Add RetryInterceptor
    clientBuilder.a(new RetryInterceptor(connOpts.getImSettingMaxFetchRetry()));
    // Add ChangePathInterceptor
    clientBuilder.a(new ChangePathInterceptor());
    // Set protocols explicitly for plain http urls
    if (connOpts.getImSettingRequestUrl().startsWith("http://")) {
      // Applied only to plain http URLs; https URLs skip this call.
      clientBuilder.g(Arrays.asList(new p_2[]{p_2.g, p_2.i, p_2.h}));
    }
    d0 client = clientBuilder.c();

    // Build request
    g0.a requestBuilder = new g0.a();
    // The URL is used as given; ChangePathInterceptor later rewrites its path with the /miyin
    // prefix.
    requestBuilder.n(connOpts.getImSettingRequestUrl());
    g0 req = requestBuilder.b();

    client.a(req).b(new k_2() {
      @Override
      public void onFailure(j_2 call, IOException e) {
        Log.i(TAG, String.format("Fetch IM server setting failed, url: %s", connOpts.getImSettingRequestUrl()), e);
        // Notify failure
        callback.onFailed();
      }

      @Override
      public void onResponse(j_2 call, i0 resp) throws IOException {
        if (resp.a() != null) {
          // Deserialize response body
          String output = resp.a().string();
          Log.i(TAG, String.format("Fetch IM Server setting, response body: %s", output));
          // Anything thrown here, including from onFetched itself, ends in onFailed, so both
          // callbacks can run for one fetch.
          try {
            // Gson returns null for an empty body, so onFetched can receive null.
            IMServerResponse deserializedResp = new Gson().fromJson(output, IMServerResponse.class);
            callback.onFetched(deserializedResp);
          }catch (Exception e){
            callback.onFailed();
          }

          return;
        }
        Log.i(TAG, "Fetch IM server setting failed, empty response body");
        callback.onFailed();
      }
    });
  }

  public interface FetchCallback {

    void onFailed();

    void onFetched(IMServerResponse resp);

  }

  public static class IMServerResponse {

    public final String url;

    public IMServerResponse(String url) {
      this.url = url;
    }

    public String getUrl() {
      String formatUrl = url;
      if (url.endsWith("/")) {
        formatUrl = url.substring(0, url.length() - 1);
      }
      return formatUrl;
    }
  }

  public static class RetryInterceptor implements a0 {

    public final int maxRetry;

    public RetryInterceptor(int maxRetry) {
      this.maxRetry = maxRetry;
    }

    public static class RespOrException {

      public i0 response;
      public IOException ioe;

      private RespOrException() {
      }

      public boolean isRespSuccessful() {
        return response != null && response.k();
      }
    }

    /**
     * Catches only IOException so the caller can decide whether to retry; other exceptions
     * propagate.
     */
    private RespOrException tryResponse(a0.a chain) {
      RespOrException respOrException = new RespOrException();
      try {
        i0 response = chain.a(chain.request());
        respOrException.response = response;
      } catch (IOException ioe) {
        respOrException.ioe = ioe;
      }

      return respOrException;
    }

    @Override
    public i0 intercept(a0.a chain) throws IOException {
      // Try first
      RespOrException roe = tryResponse(chain);

      // Any first response is returned as is, even an unsuccessful one; retries happen only after
      // an IOException.
      if (roe.response != null) {
        return roe.response;
      }

      int tryCount = 0;
      // Retries at most maxRetry times, blocking this thread 10 s before each: the default 127
      // means over 21 minutes. Zero disables retries.
      while (!roe.isRespSuccessful() && tryCount < maxRetry) {
        tryCount++;
        // Just sleep 10s as retry interval
        try {
          // An interrupt is swallowed and the retry goes on; the thread's interrupt flag stays
          // cleared.
          Thread.sleep(10000);
        } catch (InterruptedException ie) {
          // ignore
        }

        roe = tryResponse(chain);
      }

      if (!roe.isRespSuccessful()) {
        throw roe.ioe;
      }

      return roe.response;
    }
  }

}
