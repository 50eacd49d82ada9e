package app.network

import app.remoteconfig.RemoteConfigHelper
import com.evneren.gdlottos.server.remote_config.RemoteConfigModel
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's one Retrofit factory: Gson converter, RxJava 3 call adapter, OkHttp with the given
 * timeout (always 60 s) and [AuthInterceptor]. The base URL is
 * "${protocols}://${domain}/${api_version}/" from Remote Config `app_config`, stored by
 * [saveAndNotify] (read from Remote Config on first use if nothing was stored yet).
 */
object ConfigHolder {

    private var baseUrl: String? = null
    private var retrofit: Retrofit? = null
    private var timeout = 0L

    /** Stores the base URL built from Remote Config `app_config`; later services use it. */
    @Synchronized
    fun saveAndNotify(model: RemoteConfigModel) {
        baseUrl = "${model.protocols?.normal}://${model.domain?.normal}/${model.apiVersion?.normal}/"
        retrofit = null
    }

    /** A service of [service] on the current base URL; [endPoint] is the timeout in seconds. */
    @Synchronized
    fun <T> create(service: Class<T>, endPoint: Long = 60): T {
        if (baseUrl == null) RemoteConfigHelper.loadAppConfig()
        val current = retrofit?.takeIf { timeout == endPoint } ?: Retrofit.Builder()
            .baseUrl(baseUrl!!)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(endPoint, TimeUnit.SECONDS)
                    .readTimeout(endPoint, TimeUnit.SECONDS)
                    .writeTimeout(endPoint, TimeUnit.SECONDS)
                    .addInterceptor(AuthInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .also { retrofit = it; timeout = endPoint }
        return current.create(service)
    }
}
