/*
 * Retrofit factory that gives each service method returning LiveData of X a LiveDataCallAdapter
 * whose response type is X.
 */
package os.imlive.miyin.data.http.adapter;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Any other return type throws instead of returning null, which stops Retrofit from trying
        // later factories for that method.
        if (getRawType(returnType) != LiveData.class) {
            throw new IllegalStateException("return type must be LiveData");
        }
        // For LiveData<BaseResponse<User>> this yields BaseResponse<User>; a raw LiveData with no
        // type argument fails this cast.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new LiveDataCallAdapter<>(observableType);
    }
}
