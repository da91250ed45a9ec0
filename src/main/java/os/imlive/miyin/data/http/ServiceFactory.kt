package os.imlive.miyin.data.http

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import os.imlive.miyin.data.http.adapter.LiveDataCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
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
        logging.level = HttpLoggingInterceptor.Level.BODY
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
    }

    @Volatile
    private var retrofit: Retrofit = build(baseUrl)

    private fun build(url: String): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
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
