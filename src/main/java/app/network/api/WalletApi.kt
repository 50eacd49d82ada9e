/*
 * Declares the wallet endpoints as a Retrofit interface. Master data, balance and history are read
 * with GET. Deposits, withdrawals, bank changes and transfers are POSTs carrying a request body.
 * Each method returns an ApiCall of its response model.
 */
package app.network.api

import app.network.ApiCall
import com.evneren.gdlottos.server.body.AddBankParams
import com.evneren.gdlottos.server.body.AddDepositParams
import com.evneren.gdlottos.server.body.RemoveBankParam
import com.evneren.gdlottos.server.body.SubmitWithdrawalParams
import com.evneren.gdlottos.server.body.TransferUserWalletParams
import com.evneren.gdlottos.server.response.JsonAddBank
import com.evneren.gdlottos.server.response.JsonAddPaymentGatewayDeposit
import com.evneren.gdlottos.server.response.JsonDepositMasterData
import com.evneren.gdlottos.server.response.JsonHistory
import com.evneren.gdlottos.server.response.JsonHistoryMasterData
import com.evneren.gdlottos.server.response.JsonSubmitWithdrawal
import com.evneren.gdlottos.server.response.JsonWalletBalance
import com.evneren.gdlottos.server.response.JsonWithdrawalMasterData
import com.evneren.gdlottos.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WalletApi {

    @GET("history-master-data")
    fun getHistoryMasterData(): ApiCall<JsonHistoryMasterData>

    /**
     * The withdrawal path serves both this POST and the GET in getWithdrawalMasterData, and the
     * verb selects the operation.
     */
    @POST("withdrawal")
    fun submitWithdrawal(
        @Body params: SubmitWithdrawalParams?,
    ): ApiCall<JsonSubmitWithdrawal>

    @POST("add-deposit")
    fun addDeposit(@Body params: AddDepositParams?): ApiCall<RootResponse>

    @POST("add-bank")
    fun addBank(
        @Body params: AddBankParams?,
    ): ApiCall<JsonAddBank>

    /**
     * Takes the same AddDepositParams as addDeposit, but uses a different path and a typed
     * response instead of RootResponse.
     */
    @POST("add-payment-gateway-deposit")
    fun addPaymentGatewayDeposit(
        @Body params: AddDepositParams?,
    ): ApiCall<JsonAddPaymentGatewayDeposit>

    @POST("transfer-user-wallet")
    fun transferUserWallet(
        @Body params: TransferUserWalletParams?,
    ): ApiCall<RootResponse>

    @GET("withdrawal")
    fun getWithdrawalMasterData(): ApiCall<JsonWithdrawalMasterData>

    @GET("transfer-wallet")
    fun getWalletBalance(): ApiCall<JsonWalletBalance>

    @POST("remove-bank")
    fun removeBank(
        @Body params: RemoveBankParam?,
    ): ApiCall<RootResponse>

    @GET("deposit-master-data")
    fun getDepositMasterData(): ApiCall<JsonDepositMasterData>

    /**
     * Every filter is optional, and null arguments are left out of the query. For example, view=x
     * and page=1 with the rest null gives history?view=x&page=1. fDate and toDate are sent as
     * fdate and tdate exactly as passed.
     */
    @GET("history")
    fun getHistory(
        @Query("view") view: String?,
        @Query("page") page: Int?,
        @Query("item_per_page") item_per_page: Int?,
        @Query("fdate") fDate: String?,
        @Query("tdate") toDate: String?,
    ): ApiCall<JsonHistory>
}
