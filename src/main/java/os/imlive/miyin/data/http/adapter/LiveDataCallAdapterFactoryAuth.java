package os.imlive.miyin.data.http.adapter;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import w.e_2;
import w.u_2;

public class LiveDataCallAdapterFactoryAuth extends e_2.a {

    public static LiveDataCallAdapterFactoryAuth create() {
        return new LiveDataCallAdapterFactoryAuth();
    }

    @Nullable
    @Override
    public e_2<?, ?> get(Type returnType, Annotation[] annotations, u_2 retrofit) {
        // Any raw type other than LiveData is rejected with an exception rather than a null
        // result.
        if (getRawType(returnType) != LiveData.class) {
            throw new IllegalStateException("return type must be LiveData");
        }
        // The cast needs a parameterized LiveData, and its first type argument becomes the
        // response type. The adapter created here posts Strings.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new LiveDataCallAdapterAuth<>(observableType);
    }
}
