/*
 * Builds the wallet service and exposes one balance request under several names. All of these
 * names end in `getWalletBalance`.
 */
package app.repository

import app.network.ApiCall
import app.network.ConfigHolder
import app.network.api.WalletApi
import com.evneren.gdlottos.server.response.JsonWalletBalance

/**
 * The wallet repository: the balance request under the names callers use.
 */
class WalletRepository {
    /**
     * This is a getter, so each read calls `ConfigHolder.create` anew.
     */
    val api: WalletApi get() = ConfigHolder.create(WalletApi::class.java, 60)

    fun getBalance(): ApiCall<JsonWalletBalance> = api.getWalletBalance()
    fun fetchBalance(): ApiCall<JsonWalletBalance> = getBalance()
    fun getWalletBalance(): ApiCall<JsonWalletBalance> = getBalance()

    companion object {
        fun walletRequest(): ApiCall<JsonWalletBalance> = WalletRepository().getBalance()
    }
}
