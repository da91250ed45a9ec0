/*
 * Retrofit converter factory that reads a response body as plain text when the requested type is
 * exactly String.
 */
package os.imlive.miyin.data.http.adapter;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return new StringConverter();
        }
        // Null tells Retrofit to ask the next converter factory, so every other type is left to
        // converters registered after this one.
        return null;
    }

    public class StringConverter implements Converter<ResponseBody, String> {
        @Override
        public String convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory and closes it.
            return value.string();
        }
    }
}
