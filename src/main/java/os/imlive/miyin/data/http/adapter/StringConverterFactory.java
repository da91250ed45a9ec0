package os.imlive.miyin.data.http.adapter;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import q.j0;

import w.h_2;
import w.u_2;

public class StringConverterFactory extends h_2.a {

    @Nullable
    @Override
    public h_2<j0, ?> responseBodyConverter(Type type, Annotation[] annotations, u_2 retrofit) {
        // Only an exact String target gets this converter. Every other type gets null, including
        // subtypes and CharSequence.
        if (type == String.class) {
            return new StringConverter();
        }
        return null;
    }

    public class StringConverter implements h_2<j0, String> {
        @Override
        public String convert(j0 value) throws IOException {
            return value.string();
        }
    }
}
