package os.imlive.miyin.data.http

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import os.imlive.miyin.data.http.adapter.LiveDataCallAdapterFactory
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Builds the app's Retrofit services: JSON bodies through Gson, results handed out as
 * LiveData<BaseResponse<T>> by LiveDataCallAdapterFactory, against RequestConfig.BASE_URL until
 * changeUrl switches the environment.
 */
object ServiceFactory {

    const val TAG = "ServiceFactory"

    private var baseUrl: String = RequestConfig.BASE_URL

    private val client: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Log.d(TAG, message)
        })
        logging.level = if (Log.isLoggable(TAG, Log.DEBUG)) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
    }

    /** What Retrofit's Android platform hands callbacks to: the main thread's Handler. */
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    /**
     * LiveDataCallAdapter enqueues the call it is given; it is given the call Retrofit's own adapter
     * makes for Call<T>, which answers on the callback executor, so every answer reaches dealResponse
     * on the main thread.
     */
    private val onCallbackExecutor = object : CallAdapter.Factory() {
        @Suppress("UNCHECKED_CAST")
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
            val live = LiveDataCallAdapterFactory.create().get(returnType, annotations, retrofit) as CallAdapter<Any, Any>
            val callType = TypeToken.getParameterized(Call::class.java, live.responseType()).type
            val onExecutor = retrofit.nextCallAdapter(this, callType, annotations) as CallAdapter<Any, Call<Any>>
            return object : CallAdapter<Any, Any> by live {
                override fun adapt(call: Call<Any>): Any = live.adapt(onExecutor.adapt(call))
            }
        }
    }

    @Volatile
    private var retrofit: Retrofit = build(baseUrl)

    private fun build(url: String): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .callbackExecutor(mainThread)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(onCallbackExecutor)
        .build()

    @JvmStatic
    fun getInstance(): ServiceFactory = this

    @JvmStatic
    fun <T> create(service: Class<T>): T = current().create(service)

    /**
     * The JVM property names the server when it is set; a new value (a stand-in server started
     * after this object was made) moves RequestConfig.BASE_URL and the services to it.
     */
    private fun current(): Retrofit {
        val url = System.getProperty(RequestConfig.BASE_URL_PROPERTY)
        if (url != null && url != RequestConfig.BASE_URL) {
            RequestConfig.BASE_URL = url
            baseUrl = url
            retrofit = build(url)
        }
        return retrofit
    }

    inline fun <reified T> create(): T = create(T::class.java)

    /**
     * Services created after the switch talk to the chosen environment's server.
     */
    fun changeUrl(type: UrlType) {
        if (type.baseUrl != baseUrl) {
            baseUrl = type.baseUrl
            retrofit = build(baseUrl)
        }
    }
}
