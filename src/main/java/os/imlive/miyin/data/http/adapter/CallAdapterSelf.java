/*
 * A Retrofit call adapter factory that declines every return type by returning null, so Retrofit
 * moves on to the next registered factory.
 */
package os.imlive.miyin.data.http.adapter;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CallAdapterSelf extends CallAdapter.Factory {

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
