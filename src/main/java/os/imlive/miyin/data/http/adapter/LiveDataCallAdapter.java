/*
 * Turns a Retrofit Call into a LiveData whose values are BaseResponse objects, and sends the
 * request only the first time the LiveData becomes active. Transport failures and non-2xx replies
 * become a synthetic response with code F_UNKNOWN and the network_error text. Successful replies
 * are cast to BaseResponse and patched when the body or its code is missing. Every result is
 * handed to RequestExtKt.dealResponse, and the callback given to it posts the value to observers.
 */
package os.imlive.miyin.data.http.adapter;

import android.util.Log;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.response.ResponseCode;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<BaseResponse<T>>> {

    /**
     * The type argument of the service method's LiveData, returned from responseType() so
     * Retrofit's converter builds the body as that type; LiveDataCallAdapterFactory supplies it.
     */
    public final Type mResponseType;

    public LiveDataCallAdapter(Type responseType) {
        this.mResponseType = responseType;
    }

    @Override
    public Type responseType() {
        return this.mResponseType;
    }

    @Override
    public LiveData<BaseResponse<T>> adapt(Call<T> call) {
        return new LiveData<BaseResponse<T>>() {
            // Guards the one-shot request: a Retrofit Call can be enqueued only once, so later
            // activations, such as an observer subscribing again, must not enqueue a second time.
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
                    private void deal(BaseResponse<T> resp) {
                        // Passes false as the second argument to dealResponse; the callback posts
                        // whatever response it receives, and postValue accepts calls from
                        // Retrofit's callback thread.
                        RequestExtKt.dealResponse(resp, false, new Function1<BaseResponse<T>, Unit>() {
                            @Override
                            public Unit invoke(BaseResponse<T> resp1) {
                                postValue(resp1);
                                return null;
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable throwable) {
                        Log.e("LiveDataCallAdapter","0");
                        BaseResponse<T> resp = new BaseResponse<>();
                        resp.setCode(ResponseCode.F_UNKNOWN);
                        resp.setMsg(FloatingApplication.getInstance().getString(R.string.network_error));
                        deal(resp);
                    }

                    @Override
                    public void onResponse(Call<T> call, Response<T> resp) {
                        BaseResponse<T> body;
                        if (resp.isSuccessful()) {
                            // Unchecked cast that holds only when mResponseType is a BaseResponse
                            // type; a null body, as with an empty 204 reply, is replaced by an
                            // empty BaseResponse.
                            body = (BaseResponse<T>) resp.body();
                            if (body == null) {
                                body = new BaseResponse<>();
                            }
                            // Fills in F_UNKNOWN when the server sent no code, so consumers
                            // reading getCode() still get a value.
                            if (body.getCode() == null) {
                                body.setCode(ResponseCode.F_UNKNOWN);
                            }
                        } else {
                            // Retrofit gives no converted body for HTTP errors such as 404 or 500,
                            // so a synthetic failure built like the one in onFailure is sent
                            // instead.
                            body = new BaseResponse<>();
                            body.setCode(ResponseCode.F_UNKNOWN);
                            body.setMsg(FloatingApplication.getInstance().getString(R.string.network_error));
                        }
                        deal(body);
                    }
                });
            }
        };
    }
}
