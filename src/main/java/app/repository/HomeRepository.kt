package app.repository

import app.network.ConfigHolder
import app.network.api.HomeApi

/**
 * The home repository: callers call [api] directly.
 */
class HomeRepository {
    val api: HomeApi get() = ConfigHolder.create(HomeApi::class.java, 60)
}
