package os.imlive.miyin.data.http.adapter;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import w.e_2;
import w.u_2;

/**
 * get always returns null, whatever return type or annotations it is given.
 */
public class CallAdapterSelf extends e_2.a {

    @Nullable
    @Override
    public e_2<?, ?> get(Type returnType, Annotation[] annotations, u_2 retrofit) {
        return null;
    }
}
