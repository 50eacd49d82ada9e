/*
 * Loads the referral user list a page at a time. refresh asks ReferralApi for the page held in
 * page, sized by pageSize, and passes the result to ResponseHandler and CallbackHandler with kind
 * 4. Callers set isRefresh first: true resets to page 1 with a loading state and loadMore off,
 * while false fetches the current page unchanged. The subjects hold the full list, a filtered
 * list, a bank list, the selected user and a selection mode that starts false.
 */
package app.callback

import android.app.Application
import app.network.ConfigHolder
import app.util.f
import app.util.k
import app.device.ActionEventBus
import app.network.api.ReferralApi
import app.repository.AccountRepository
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.UserList

class UserListViewModel2(application: Application, val repository: AccountRepository, val eventSubscribeManager: ActionEventBus) : BaseViewModel(application) {

    val userList: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<UserList>> = RxViewUtil.createValueSubject()
    val filteredUserList: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<UserList>> = RxViewUtil.createValueSubject()
    val bankUserList: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<UserList>> = RxViewUtil.createValueSubject()
    val selectedUser: io.reactivex.rxjava3.subjects.BehaviorSubject<UserList> = RxViewUtil.createValueSubject()
    val selectionModeSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = RxViewUtil.createDefault(false)

    fun refresh() {
        // A refresh starts again from the first page
        if (isRefresh.k() == true) {
            viewState.f(ViewState.LOADING)
            page.f(1)
            loadMore.f(false)
        }
        // page and pageSize are read after the reset, so a refresh with isRefresh true always asks
        // for page 1.
        observe(ConfigHolder.create(ReferralApi::class.java, 60L).getReferralUserList(page.k(), pageSize.k()), ResponseHandler(this, 4), CallbackHandler(this, 4))
    }
}
