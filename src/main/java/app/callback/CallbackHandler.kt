/*
 * Serves as one function object that stands in for many separate callbacks: it is built with a
 * target and a case number, and each call casts the target and the argument to the types that case
 * expects, then acts on them. Most cases take a server response and pass it to the target's
 * checkResponse. On success they push values into the target's subjects or events, save session
 * data, or post ActionEvents through an event manager. Error cases hand an ErrorInfo to
 * handleError or set failure state directly. The remaining cases react to a View click, append a
 * string to a list, or configure a KoinApplication, and a target or argument of the wrong type
 * fails at its cast with ClassCastException.
 */
package app.callback

import app.main2.MainViewModel
import app.event.MutableEvent
import app.ui4.BaseActivity
import com.evneren.gdlottos.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.gdlottos.module.bet.ui.activity.HowToEarnActivity
import app.ui4.ViewState
import app.main.HotNumberViewModel
import android.view.View
import app.ui3.MessageDialogFragment
import java.util.Locale
import app.ui3.EventProductFragment
import com.evneren.gdlottos.base.BaseWebViewActivity
import app.auth.viewmodel.LoginViewModel
import app.auth.viewmodel.ResetPasswordViewModel
import com.evneren.gdlottos.server.response.ErrorInfo
import app.ui4.AppModules
import app.util.f
import android.content.Intent
import app.cyradex.CyraDexViewModel2
import app.device.ActionType
import com.evneren.gdlottos.server.response.RootResponse
import com.evneren.gdlottos.server.response.JsonReferral
import com.evneren.gdlottos.server.response.JsonBonusCommission
import app.util.TextFormatUtil
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.response.JsonWalletBalance
import com.evneren.gdlottos.server.response.JsonLogin
import com.evneren.gdlottos.base.BaseApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Shared callback; [caseIndex] selects the behaviour and [target] is the object it acts on.
 */
class CallbackHandler(@JvmField val target: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Cases are matched by number, not by their order in the source, so 2 and 1 work even though
     * they appear after 5. Any caseIndex without its own branch, such as 27, a negative number or
     * anything above 28, falls to the else branch. That branch expects a BaseApplication target
     * and a KoinApplication argument.
     */
    override fun invoke(it: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Pages through bonus commission records, and nothing below checkResponse runs
                // when that check fails.
                val viewModel = target as BonusViewModel
                val it = it as JsonBonusCommission

                if(viewModel.checkResponse(it)) {

                    // When hasList reports false, the page counters, loadMore and the commission
                    // collections all keep their previous values.
                    val hasList = viewModel.hasList(it.data?.commissionRecords?.bonusCommissionList)
                    val lastPageData = viewModel.lastPage
                    val currentPageData = viewModel.currentPage

                    if (hasList) {
                        // The server's last page is pushed before the comparison below reads
                        // lastPageData.value, so the comparison sees this response's value.
                        it.data?.commissionRecords?.lastPage?.let { lastPage ->
                            lastPageData.onNext(lastPage.toInt())
                        }
                        // The page only advances when currentPage already holds a value; if it is
                        // unset, the increment is skipped and the comparison treats the page as 0.
                        currentPageData.value?.let { page ->
                            currentPageData.onNext(page + 1)
                        }
                        // Both values default to 0 when unset, and the comparison uses the page
                        // after the increment above. With lastPage 3 and a page that has just
                        // become 2, loadMore is true.
                        viewModel.loadMore.onNext((lastPageData.value ?: 0) >= (currentPageData.value ?: 0))
                        // The new records are handed to mergeCommissions together with the
                        // pending, paid and combined collections, and only when hasList was true.
                        it.data?.commissionRecords?.bonusCommissionList?.run {
                            viewModel.mergeCommissions(
                                this,
                                viewModel.pendingBonusCommissions,
                                viewModel.paidBonusCommissions,
                                viewModel.bonusCommissions
                            )
                        }
                    }
                }
            }
            3 -> {
                // The referral cover is published only for a successful response whose data is
                // non-null.
                val viewModel = target as ReferralViewModel2
                val it = it as JsonReferral

                if(viewModel.checkResponse(it)) {
                    it.data?.let { data ->
                        viewModel.referralCover.onNext(data)
                    }
                }
            }

            4 -> {
                // Cases 4, 8, 17, 20, 21 and 23 all pass the error to handleError with true and
                // ignore its result, while cases 12 and 22 branch on that result.
                val viewModel = target as UserListViewModel2
                val it = it as ErrorInfo

                viewModel.handleError(it, true)
            }

            5 -> {
                val viewModel = target as ReferralNameViewModel
                val it = it as RootResponse
                val eventSubscribeManager = viewModel.eventSubscribeManager

                // Both events are posted only on success, and the dismiss event goes out before
                // the refresh event.
                if (viewModel.checkResponse(it)) {
                    eventSubscribeManager.post(ActionEvent(ActionType.DISMISS_REFERRAL_BOTTOM_SHEET))
                    eventSubscribeManager.post(ActionEvent(ActionType.REFRESH_REFERRAL_LIST))
                }
            }

            2 -> {
                // On success the server message is emitted only when present, but profileUpdated
                // and the UPDATE_PROFILE event fire for every successful response.
                val viewModel = target as ProfileViewModel2
                val it = it as RootResponse

                if (viewModel.checkResponse(it)) {
                    it.message?.let {  message ->
                        viewModel.message.onNext(message)
                    }
                    viewModel.profileUpdated.onNext(Unit)

                    viewModel.eventSubscribeManager.post(ActionEvent(ActionType.UPDATE_PROFILE))
                }
            }
            1 -> {
                val viewModel = target as ChangePasswordViewModel
                val it = it as RootResponse

                if (viewModel.checkResponse(it)) {
                    // A null server message is emitted as an empty string rather than skipped, and
                    // the success event follows in either case.
                    viewModel.message.f(it.message ?: "")
                    viewModel.changePasswordSuccess.f(Unit)
                }
            }
            9 -> {
                val viewModel = target as app.auth.viewmodel.RegisterSocialViewModel
                val it = it as com.evneren.gdlottos.server.response.JsonRegister

                val sessionManager = viewModel.sessionManager
                // saveUser runs only when data is non-null, but saveCurrency runs for every
                // successful response and stores an empty string when data or its currency is
                // missing. This differs from case 7, which does both saves inside the null check.
                if (viewModel.checkResponse(it)) {
                    it.data?.let { data ->
                        sessionManager.saveUser(data)
                    }
                    sessionManager.saveCurrency(it.data?.currency ?: "")
                    viewModel.registerDone.f(Unit)
                }
            }
            8 -> {
                val viewModel = target as ResetPasswordViewModel
                val it = it as ErrorInfo

                viewModel.handleError(it, true)
            }
            7 -> {
                val viewModel = target as LoginViewModel
                val it = it as JsonLogin

                // The local name refers to the session manager, not an event manager. Both saves
                // happen only when data is present, while loadingDoneSubject fires on any
                // successful response.
                val eventSubscribeManager = viewModel.sessionManager
                if (viewModel.checkResponse(it)) {
                    it.data?.let {
                        eventSubscribeManager.saveUser(it)
                        eventSubscribeManager.saveCurrency(it.currency ?: "")
                    }
                    viewModel.loadingDoneSubject.f(Unit)
                }
            }
            12 -> {
                val viewModel = target as app.cyradex.CyraDexViewModel
                val it = it as ErrorInfo

                // The false argument differs from the other error cases, and the field messages
                // are assembled only when handleError returns true.
                if(viewModel.handleError(it, false)) {
                    it.error?.apply {
                        // first message of each error field, one per line
                        val builder = StringBuilder()

                        // Each list contributes at most its first entry. For example, productId
                        // ["A","B"], provider null and general ["C"] produce "A\nC", and the
                        // general message gets no trailing newline.
                        productId?.let { ids ->
                            ids.firstOrNull()?.let { first ->
                                builder.append(first + "\n")
                            }
                        }

                        provider?.let { providers ->
                            providers.firstOrNull()?.let { first ->
                                builder.append(first + "\n")
                            }
                        }

                        general?.let { messages ->
                            messages.firstOrNull()?.let { first ->
                                builder.append(first)
                            }
                        }
                        // The text is emitted even when none of the three lists contributed
                        // anything, in which case it is empty.
                        viewModel.errorMessage.f(builder.toString())
                    }
                }
            }
            13 -> {
                val viewModel = target as CyraDexViewModel2
                val it = it as JsonWalletBalance

                if(viewModel.checkResponse(it)) {
                    it.data?.balance?.let { balance ->
                        viewModel.balanceLeft.f(balance.toDouble())
                    }
                    val sessionManager = viewModel.sessionManager
                    // The cached user's balance is overwritten with the response value, which can
                    // be null when data or balance is missing. In that case the let below skips
                    // all formatting and the event.
                    sessionManager.currentUser()?.balance = it.data?.balance
                    sessionManager.currentUser()?.balance?.let { balance ->
                        val balance = TextFormatUtil.formatDecimal(
                            sessionManager.currency(),
                            14,
                            balance
                        )
                        balance?.let {
                            viewModel.balanceText.f(balance)
                            viewModel.updateBalance()
                            // The WALLET_BALANCE event carries the balance under the "STRING"
                            // extra, formatted a second time from the session user rather than
                            // reused from the local value above.
                            viewModel.eventSubscribeManager.post(
                                ActionEvent(ActionType.WALLET_BALANCE,
                                    Intent().apply {
                                        putExtra(
                                            "STRING",
                                            sessionManager.currentUser()?.balance?.let { userBalance ->
                                                TextFormatUtil.formatDecimal(
                                                    sessionManager.currency(),
                                                    14,
                                                    userBalance
                                                )
                                            }.toString()
                                        )
                                    }
                                )
                            )
                        }
                    }
                }
            }
            21 -> {
                val viewModel = target as app.main2.PromotionViewModel
                val it = it as ErrorInfo

                viewModel.handleError(it, true)
            }

            17 -> {
                val viewModel = target as app.main2.BlogCoverViewModel
                val it = it as ErrorInfo

                viewModel.handleError(it, true)
            }

            18 -> {
                val viewModel = target as app.main2.ArticleListViewModel
                val it = it as com.evneren.gdlottos.server.response.JsonAllBlog

                if(viewModel.checkResponse(it)) {
                    it.data?.apply {
                        articles?.let { article ->
                            if (viewModel.isListValid(article)) {
                                // The list is re-read from the response and copied into a new
                                // ArrayList with null entries removed, so bookmarks never receives
                                // a null article.
                                viewModel.bookmarks.f(ArrayList(it.data?.articles!!.filterNotNull()))
                            }
                        }
                    }
                }
            }

            19 -> {
                val viewModel = target as app.main2.ContactUsViewModel2
                val it = it as com.evneren.gdlottos.server.response.JsonCmsData
                var contactUsList = arrayListOf<com.evneren.gdlottos.server.response.ContactUs>()

                val eventSubscribeManager = viewModel.sessionManager
                if (viewModel.checkResponse(it)) {
                    val gson = app.json.JsonParser.getInstance()
                    // The whole data object is serialized to JSON and stored under the "CMS" key.
                    // The save runs before cmsData() is read below, so the filtering sees the
                    // state after this response is stored.
                    val jsonString = gson.toJson(it.data)
                    eventSubscribeManager.storage.save(jsonString, "CMS")

                    // keep only the active live chat entries
                    eventSubscribeManager.cmsData()?.liveChatUrl?.let { urls ->
                        urls.forEach { url ->
                            if (url?.isActive == true) {
                                // Only entries whose isActive is exactly true are kept, so entries
                                // with a null flag are dropped along with inactive ones.
                                contactUsList.add(url)
                            }
                        }
                    }
                    // contactUs is emitted on every successful response, as an empty list when no
                    // entry is active.
                    viewModel.contactUs.f(contactUsList)
                }
            }
            14 -> {
                val fragment = target as EventProductFragment
                val it = it as View
                Intent(fragment.requireContext(), BaseWebViewActivity::class.java).apply {
                    // The product name gets its first character title-cased, so "lotto" becomes
                    // "Lotto". Both extras are null when productSubject holds no value.
                    putExtra("TITLE", fragment.productSubject.value?.product?.let { product -> product.replaceFirstChar { c -> c.titlecase(Locale.ROOT) } })
                    putExtra("URL", fragment.productSubject.value?.url)
                    fragment.startActivity(this)
                }
                // The dialog is dismissed only after the web view activity has been started from
                // its context.
                fragment.dismiss()
            }
            15 -> {
                val fragment = target as MessageDialogFragment
                val it = it as View

                // The refresh event is posted before the dialog is dismissed with state loss
                // allowed, so the post does not depend on the fragment's state being saved.
                fragment.preferences.post(
                    ActionEvent(ActionType.BO_REFRESH)
                )
                fragment.dismissAllowingStateLoss()
            }
            16 -> {
                val viewModel = target as HotNumberViewModel
                val it = it as ErrorInfo

                // Unlike the other error cases, this one skips handleError and sets FAIL itself;
                // the message is emitted only when the error carries one.
                viewModel.viewState.f(ViewState.FAIL)
                it.errorMessage?.let { message ->
                    viewModel.errorMessage.f(message)
                }

            }
            20 -> {
                val viewModel = target as MainViewModel
                val it = it as ErrorInfo

                viewModel.handleError(it, true)
            }
            22 -> {
                val viewModel = target as app.viewmodel.AddBankViewModel
                val it = it as com.evneren.gdlottos.server.response.ErrorInfo

                if(viewModel.handleError(it, true)) {
                    it.error?.apply {
                        // Each validation subject is paired with the server error for its own
                        // field: bank id, account number and holder name.
                        app.ui4.BaseViewModel.setFieldError(
                            viewModel.bankIdValidation,
                            bankId
                        )
                        app.ui4.BaseViewModel.setFieldError(
                            viewModel.accountNumberValidation,
                            bankAccountNo
                        )
                        app.ui4.BaseViewModel.setFieldError(
                            viewModel.accountNameValidation,
                            bankHolderName
                        )
                    }
                }
            }

            23 -> {
                val viewModel = target as app.viewmodel.HistoryViewModel
                val it = it as ErrorInfo

                viewModel.handleError(it, true)
            }

            24 -> {
                val viewModel = target as app.viewmodel.HistoryMasterViewModel
                val it = it as com.evneren.gdlottos.server.response.JsonHistoryMasterData

                if(viewModel.checkResponse(it)){
                    it.data?.apply {
                        // masterDataList is updated only when data is non-null, but the count
                        // below is chosen on every successful response.
                        viewModel.masterDataList.f(this)
                    }

                    val currentEvent = viewModel.masterDataEvent
                    val masterData = viewModel.masterDataCount
                    // WITHDRAW_ORDER maps to 1, HISTORY_ORDER to 2 and USER_TRANSFER_ORDER to 4.
                    // Any other event, or none, leaves masterDataCount unchanged.
                    when {
                        currentEvent.value == app.model.WithdrawType.WITHDRAW_ORDER -> { masterData.f(1)}
                        currentEvent.value == app.model.WithdrawType.HISTORY_ORDER -> { masterData.f(2) }
                        currentEvent.value == app.model.WithdrawType.USER_TRANSFER_ORDER -> { masterData.f(4) }
                    }
                }
            }

            25 -> {
                val viewModel = target as app.viewmodel.OffersViewModel
                val it = it as com.evneren.gdlottos.server.response.RootResponse

                if(viewModel.checkResponse(it)){
                    // validationState fires with Unit on success; a failed check emits nothing
                    // from here.
                    viewModel.validationState.f(Unit)
                }
            }

            6 -> {
                val list = target as ArrayList<String>
                val it = it as String

                // Appends each received string to the target list; duplicates are kept and order
                // follows the calls.
                list.add(it)
            }

            10 -> {
                val activity = target as HowToBetThreeActivity
                val it = it as View
                // The clicked View is cast but never used, and the activity simply finishes.
                activity.finish()
            }

            11 -> {
                val activity = target as HowToEarnActivity
                val it = it as View
                activity.finish()
            }

            26 -> {
                val event = target as MutableEvent<Unit>
                val it = it as View

                // A click fires the target event with Unit, ignoring which View was clicked.
                event.f(Unit)
            }

            28 -> {
                val activity = target as BaseActivity
                val it = it as View

                // With permission granted the activity binds its dispose bag; otherwise it signals
                // an error and binds nothing.
                if (activity.permissionGranted) {
                    activity.bindDisposeBag()
                } else {
                    activity.showErrorSignal.f(Unit)
                }
            }

            else -> {
                val application = target as BaseApplication
                val it = it as KoinApplication

                // The Android context is set before the four modules are registered in the listed
                // order.
                it.androidContext(application)

                it.modules(
                    listOf(
                            AppModules.walletModule,
                            AppModules.playModule,
                            AppModules.authModule,
                            AppModules.dataModule
                    )
                )
            }
        }
        // Every case ends here, so callers only rely on the side effects.
        return Unit
    }
}
