/*
 * Holds the state of the bet screen as Rx subjects: the incoming bet parameters, the rounds and
 * pool images derived from them, and the remaining balance and total cost. Subjects made with a
 * default start with an empty list or 0.0. Those made by createPublishSubject carry the chosen
 * type, a number, a clear request and the placed bet's result.
 */
package app.cyradex

import android.app.Application
import app.device.ActionEventBus
import app.device.AppsFlyerManager
import app.device.SessionManager
import app.repository.BetRepository
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import app.util.f
import app.util.k
import com.evneren.gdlottos.server.body.CustomPlaceBetParam
import com.evneren.gdlottos.server.response.AData
import com.evneren.gdlottos.server.response.BetCover
import com.evneren.gdlottos.server.response.RoundData

class CyraDexViewModel(
    application: Application,
    val repo: BetRepository,
    val sessionManager: SessionManager,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    val placeBetParams = RxViewUtil.createBehaviorSubject<CustomPlaceBetParam>()
    val gameName = RxViewUtil.createBehaviorSubject<String>()
    val roundList = RxViewUtil.createBehaviorSubjectWithDefault(arrayListOf<RoundData>())

    init {
        RxViewUtil.createBehaviorSubject<Any>()
    }

    val poolImageUrls = RxViewUtil.createBehaviorSubjectWithDefault(arrayListOf<String?>())
    val balance = RxViewUtil.createBehaviorSubject<Double>()
    val totalAmount = RxViewUtil.createBehaviorSubjectWithDefault(0.0)
    val selectedTypeData = RxViewUtil.createPublishSubject<AData>()
    val selectedNumber = RxViewUtil.createPublishSubject<Int>()
    val clearSignal = RxViewUtil.createPublishSubject<Unit>()
    val betCover = RxViewUtil.createPublishSubject<BetCover>()

    /**
     * The total is the sum of every round's subtotal multiplied by the pool count, and the balance
     * left is the user's balance minus that total. For example, subtotals of 10 and 5 with 3 pools
     * give 45, so a balance of 100 leaves 55. A missing subtotal counts as 0, and with no user
     * balance the remainder is 0.0 rather than the negative total.
     */
    fun updateTotals() {
        val sessionBalance = sessionManager.getUser()?.balance?.toDouble()
        val entries = roundList.k() ?: arrayListOf()
        val subtotalSum = entries.sumOf { it?.subTotal?.toDouble() ?: 0.0 }
        val poolCount = placeBetParams.k()?.pools?.size ?: 0
        val total = subtotalSum * poolCount
        val remaining = sessionBalance?.minus(total) ?: 0.0
        balance.f(remaining)
        totalAmount.f(total)
    }
}
