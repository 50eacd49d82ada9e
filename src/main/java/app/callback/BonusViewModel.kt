/*
 * Holds the bonus commission screen's state as Rx subjects and fetches commissions page by page.
 * loadBonusCommissions may reset to page 1, then requests page and pageSize through observe, with
 * CallbackHandler and ResponseHandler of type 0. mergeCommissions builds the whole list and splits
 * it by status.
 */
package app.callback

import android.app.Application
import app.network.ConfigHolder
import app.network.api.ReferralApi
import app.repository.AccountRepository
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import app.util.f
import app.util.k
import com.evneren.gdlottos.server.response.BonusCommission
import com.evneren.gdlottos.util.ValidateModel

class BonusViewModel(
    application: Application,
    val repository: AccountRepository,
) : BaseViewModel(application) {

    val bonusCommissions = RxViewUtil.createBehaviorSubject<ArrayList<BonusCommission>>()
    val pendingBonusCommissions = RxViewUtil.createBehaviorSubject<ArrayList<BonusCommission>>()
    val paidBonusCommissions = RxViewUtil.createBehaviorSubject<ArrayList<BonusCommission>>()
    val selectedBonusCommission = RxViewUtil.createBehaviorSubject<BonusCommission>()

    val dateFrom = RxViewUtil.createBehaviorSubjectWithDefault("")
    val dateTo = RxViewUtil.createBehaviorSubjectWithDefault("")

    val startDateValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val endDateValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()

    val toastMessage = RxViewUtil.createPublishSubject<String>()

    val refreshEvent = RxViewUtil.createPublishSubject<Unit>()

    val currentPage get() = page
    val isLoading = RxViewUtil.createBehaviorSubjectWithDefault(false)

    /**
     * A page of commissions arrived (page has already moved on): the first page replaces the
     * list, a later one is added to it; the pending and paid lists follow the whole list.
     */
    fun mergeCommissions(
        list: ArrayList<BonusCommission?>,
        pending: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<BonusCommission>>,
        paid: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<BonusCommission>>,
        all: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<BonusCommission>>,
    ) {
        // Example: after page 1 arrives, page is 2, so 2 <= 2 starts a fresh list; after page 2 it
        // is 3, so the old list is kept and the new rows are appended. A null page also counts as
        // the first page.
        val merged = if ((page.k() ?: 2) <= 2) ArrayList() else ArrayList(all.k().orEmpty())
        merged.addAll(list.filterNotNull())
        all.f(merged)
        // Statuses are compared exactly, so any other status or casing lands in neither pending
        // nor paid but stays in all.
        pending.f(ArrayList(merged.filter { it.status == "pending" }))
        paid.f(ArrayList(merged.filter { it.status == "paid" }))
    }

    fun loadBonusCommissions() {
        // A refresh shows LOADING and resets page to 1 before page is read below, so the request
        // asks for the first page.
        if (isRefresh.k() == true) {
            viewState.f(ViewState.LOADING)
            page.f(1)
            isLoading.f(false)
        }

        val withCreatedPage = page.k()
        val withCreatedPageSize = pageSize.k()

        observe(
            ConfigHolder.create(ReferralApi::class.java, 60L).getAffiliateCommission(
                withCreatedPage,
                withCreatedPageSize
            ),
            CallbackHandler(this, 0),
            ResponseHandler(this, 0),
        )
    }

}
