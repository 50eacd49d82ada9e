package app.repository

import app.network.ConfigHolder

/**
 * The main repository injected into view models (also named [ApiClient]); callers read no member
 * of an instance. `ApiClient.create` is [ConfigHolder.create].
 */
class MainRepository {
    companion object {
        fun <T> create(service: Class<T>, endPoint: Long = 60): T = ConfigHolder.create(service, endPoint)
    }
}
