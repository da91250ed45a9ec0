/*
 * Turns a Retrofit Call into a LiveData of String that sends the request the first time it becomes
 * active and posts the raw body text. No BaseResponse wrapping or error code is applied. A
 * transport failure posts an empty string, and a non-2xx reply posts null because Retrofit gives
 * no body for it.
 */
package os.imlive.miyin.data.http.adapter;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapterAuth<T> implements CallAdapter<T, LiveData<String>> {

    public final Type mResponseType;

    public LiveDataCallAdapterAuth(Type responseType) {
        this.mResponseType = responseType;
    }

    @Override
    public Type responseType() {
        return this.mResponseType;
    }

    @Override
    public LiveData<String> adapt(Call<T> call) {
        return new LiveData<String>() {
            // Keeps the Call to its single allowed enqueue even when the LiveData goes inactive
            // and then active again.
            public AtomicBoolean mStarted = new AtomicBoolean(false);

            @Override
            public void onActive() {
                super.onActive();
                // the request is only sent the first time the LiveData becomes active
                if (mStarted.compareAndSet(false, true)) {
                    enqueue();
                }
            }

            private void enqueue() {

                call.enqueue(new Callback<T>() {

                    @Override
                    public void onFailure(Call<T> call, Throwable throwable) {
                        postValue("");

                    }

                    @Override
                    public void onResponse(Call<T> call, Response<T> resp) {
                        String body;
                        // The cast needs the converter to produce a String, as
                        // StringConverterFactory does when the response type is String.
                        body = (String) resp.body();
                        postValue(body);
                    }
                });
            }
        };
    }
}
