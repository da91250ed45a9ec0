package os.imlive.miyin.data.http.adapter;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import w.d_2;
import w.e_2;
import w.f_2;
import w.t_2;

/**
 * Variant that posts the raw body as a String rather than a BaseResponse.
 */
public class LiveDataCallAdapterAuth<T> implements e_2<T, LiveData<String>> {

    public final Type mResponseType;

    public LiveDataCallAdapterAuth(Type responseType) {
        this.mResponseType = responseType;
    }

    @Override
    public Type responseType() {
        return this.mResponseType;
    }

    @Override
    public LiveData<String> adapt(d_2<T> call) {
        return new LiveData<String>() {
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

                call.f(new f_2<T>() {

                    @Override
                    public void onFailure(d_2<T> call, Throwable throwable) {
                        // On failure, observers receive an empty string rather than no emission at
                        // all.
                        postValue("");

                    }

                    @Override
                    public void onResponse(d_2<T> call, t_2<T> resp) {
                        String body;
                        // The converted body must be a String. Any other type throws
                        // ClassCastException here.
                        body = (String) resp.a();
                        postValue(body);
                    }
                });
            }
        };
    }
}
