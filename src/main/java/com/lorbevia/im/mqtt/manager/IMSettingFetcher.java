/*
 * Fetches the IM server URL asynchronously over HTTP and reports it through a FetchCallback. fetch
 * builds a new OkHttpClient whose interceptors run in the order they are added: RetryInterceptor
 * first, then ChangePathInterceptor, so each retry is rewritten again. The JSON body is parsed
 * with Gson into IMServerResponse and passed to onFetched. A network failure, a missing body or an
 * exception while parsing or handling ends in onFailed. Callbacks run on an OkHttp dispatcher
 * thread, not on the caller's thread.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.lorbevia.im.api.ConnOpts;
import com.lorbevia.im.api.interceptor.ChangePathInterceptor;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;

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
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    // Add RetryInterceptor
    clientBuilder.addInterceptor(new RetryInterceptor(connOpts.getImSettingMaxFetchRetry()));
    // Add ChangePathInterceptor
    clientBuilder.addInterceptor(new ChangePathInterceptor());
    // Set protocols explicitly for plain http urls
    if (connOpts.getImSettingRequestUrl().startsWith("http://")) {
      clientBuilder.connectionSpecs(Arrays.asList(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT}));
    }
    OkHttpClient client = clientBuilder.build();

    // Build request
    Request.Builder requestBuilder = new Request.Builder();
    // OkHttp throws IllegalArgumentException here for a string that is not a valid http or https
    // URL, on the caller's thread and before any callback.
    requestBuilder.url(connOpts.getImSettingRequestUrl());
    Request req = requestBuilder.build();

    client.newCall(req).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Log.i(TAG, String.format("Fetch IM server setting failed, url: %s", connOpts.getImSettingRequestUrl()), e);
        // Notify failure
        callback.onFailed();
      }

      @Override
      public void onResponse(Call call, Response resp) throws IOException {
        // The status code is not checked: any response with a body, including an unsuccessful one
        // that RetryInterceptor gave up on, goes to the parser.
        if (resp.body() != null) {
          // Deserialize response body
          String output = resp.body().string();
          Log.i(TAG, String.format("Fetch IM Server setting, response body: %s", output));
          try {
            // Gson fills the final url field by reflection; a body without url leaves it null, and
            // an empty body makes Gson return null, which is passed on as it is.
            IMServerResponse deserializedResp = new Gson().fromJson(output, IMServerResponse.class);
            callback.onFetched(deserializedResp);
          }catch (Exception e){
            callback.onFailed();
          }

          // Returning here keeps the parsed path from falling through to the empty-body failure
          // below.
          return;
        }
        Log.i(TAG, "Fetch IM server setting failed, empty response body");
        callback.onFailed();
      }
    });
  }

  /**
   * Receives the fetch outcome on OkHttp's background thread.
   */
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

  /**
   * Retries a request that fails with IOException, waiting 10 s between tries and blocking the
   * calling thread meanwhile.
   */
  public static class RetryInterceptor implements Interceptor {

    public final int maxRetry;

    public RetryInterceptor(int maxRetry) {
      this.maxRetry = maxRetry;
    }

    /**
     * Holds the outcome of one attempt: either a response or the IOException that the attempt
     * threw.
     */
    public static class RespOrException {

      public Response response;
      public IOException ioe;

      private RespOrException() {
      }

      public boolean isRespSuccessful() {
        return response != null && response.isSuccessful();
      }
    }

    private RespOrException tryResponse(Interceptor.Chain chain) {
      RespOrException respOrException = new RespOrException();
      // Only IOException is captured; a runtime exception propagates and ends every retry.
      try {
        Response response = chain.proceed(chain.request());
        respOrException.response = response;
      } catch (IOException ioe) {
        respOrException.ioe = ioe;
      }

      return respOrException;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      // Try first
      RespOrException roe = tryResponse(chain);

      // Any response on the first try is returned directly, even an unsuccessful one, so only an
      // IOException starts the loop; later tries also retry on unsuccessful responses.
      if (roe.response != null) {
        return roe.response;
      }

      int tryCount = 0;
      // With the default of 127 retries this makes at most 128 calls and sleeps up to 1270 s,
      // while a maxRetry of 0 or less skips the loop.
      while (!roe.isRespSuccessful() && tryCount < maxRetry) {
        tryCount++;
        // OkHttp makes no new request while the last try's unsuccessful response is open
        if (roe.response != null) {
          roe.response.close();
        }
        // Just sleep 10s as retry interval
        try {
          // Thread.sleep clears the interrupt flag when it throws, and the loop then goes on to
          // the next try.
          Thread.sleep(10000);
        } catch (InterruptedException ie) {
          // ignore
        }

        roe = tryResponse(chain);
      }

      // The last try's response is returned even when unsuccessful; only a last try that ended
      // in an IOException throws it.
      if (roe.response == null) {
        // A null response means the last try threw, so ioe is set here.
        throw roe.ioe;
      }

      return roe.response;
    }
  }

}
