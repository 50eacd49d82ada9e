/*
 * Runs one of many callback bodies picked by the integer id given at construction, and implements
 * a one-argument function so it can be passed where a callback is expected. Each case casts the
 * stored `function` object to the screen or view model that case expects, and casts `obj` to the
 * response or error type it expects. A mismatched pair of object and id throws ClassCastException
 * at the first cast. Most view model cases follow one path: validate the response with
 * checkResponse or handleError, then pass the extracted data to that view model's fields through
 * f. Screen cases finish, dismiss or start another screen, and every branch returns Unit.
 */
package app.callback

import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity
import com.evneren.gdlottos.module.bet.ui.activity.HowToBetActivity
import com.evneren.gdlottos.module.bet.ui.activity.HowToBetTwoActivity
import app.ui2.ResultFragment
import app.ui4.BaseActivity
import app.model.PageType
import app.json.JsonParser
import app.auth.viewmodel.LoginViewModel
import app.auth.viewmodel.ResetPasswordViewModel
import com.evneren.gdlottos.server.response.RootResponse
import app.main2.MainViewModel
import app.main2.PackageViewModel
import com.evneren.gdlottos.server.response.JsonGetPackageInfo
import com.evneren.gdlottos.server.response.Rank
import app.ui4.ViewState
import app.main.HotNumberViewModel
import app.ui3.DepositButtonFragment
import app.ui3.EventProductFragment
import com.evneren.gdlottos.base.BaseWebViewActivity
import android.content.Intent
import java.util.Locale
import app.ui3.WebDialogFragment
import com.evneren.gdlottos.server.response.JsonGetHotRandomNumber
import com.evneren.gdlottos.server.response.ErrorInfo
import app.ui4.BaseViewModel
import com.evneren.gdlottos.server.response.JsonCmsData
import app.util.f
import app.util.k
import app.util.ValidationHelper
import com.evneren.gdlottos.server.response.JsonMyReferralUser

// Shared callback bodies, selected by id; the target object is cast per case.
class ResponseHandler(val function: Any, val id: Int) : Function1<Any?, Any?> {

    /**
     * The id fixed at construction decides both cast targets, so the same instance always runs the
     * same branch. Ids 0 through 26 each have their own case, and any other id reaches the else
     * branch.
     */
    override fun invoke(obj: Any?): Any? {
        when (id) {
            // The value k returns from the subject is negated and passed back to f on the same
            // subject, so the bound object's boolean is flipped from its own reading.
            9 -> {
                val betTwoActivity = function as BetTwoActivity
                val boolSubject = betTwoActivity.boolSubject
                val invoke = boolSubject.k()
                boolSubject.f(!invoke!!)
                return Unit
            }
            10 -> {
                (function as HowToBetActivity).finish()
                return Unit
            }
            // Cases 0, 3, 6, 8, 18, 19, 25 and 26 only forward the ErrorInfo to the view model's
            // handleError with true and discard the Boolean it returns.
            0 -> {
                (function as BonusViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            3 -> {
                (function as ReferralViewModel2).handleError(obj as ErrorInfo, true)
                return Unit
            }
            // Pagination of referral users runs only when checkResponse accepts the response and
            // checkList accepts its user list. lastPage is recorded, then page is advanced by one,
            // then loadMore is computed from values read back through k. Example: if k then reads
            // lastPage 3 and page 2, loadMore receives true; with lastPage 3 and page 4 it
            // receives false.
            4 -> {
                val viewModel3 = function as UserListViewModel2
                val it3 = obj as JsonMyReferralUser
                if (viewModel3.checkResponse(it3)) {
                    val userList = it3.data?.referralUserList?.userList
                    val hasList = viewModel3.checkList(userList)
                    val lastPage = viewModel3.lastPage
                    val page = viewModel3.page
                    if (hasList) {
                        // The server's last page is converted with toInt, and a null value leaves
                        // lastPage untouched.
                        val lastPageNum = it3.data?.referralUserList?.lastPage
                        if (lastPageNum != null) {
                            lastPage.f(lastPageNum.toInt())
                        }
                        // When k on page returns null, no next page is computed and f is not
                        // called on page.
                        val nextPage = page.k()?.plus(1)
                        if (nextPage != null) {
                            page.f(nextPage)
                        }
                        // A null on either side counts as 0, so if both reads are null the test is
                        // 0 >= 0 and loadMore receives true.
                        viewModel3.loadMore.f((lastPage.k() ?: 0) >= (page.k() ?: 0))
                        val userList2 = it3.data?.referralUserList?.userList
                        if (userList2 != null) {
                            // The new rows are handed over together with three of the view model's
                            // own fields; how they are merged is up to appendList.
                            viewModel3.appendList(
                                userList2,
                                viewModel3.userList,
                                viewModel3.filteredUserList,
                                viewModel3.bankUserList
                            )
                        }
                    }
                }
                return Unit
            }
            // Field errors are mapped only when handleError returns true. The first message for
            // name and then the first for userId are each wrapped by
            // ValidationHelper.create(false, message, null) and passed to the same validateData
            // target. When both are present, f is called twice and the userId message is the
            // second call.
            5 -> {
                val referralNameViewModel = function as ReferralNameViewModel
                val it4 = obj as ErrorInfo
                val handled = referralNameViewModel.handleError(it4, true)
                val validation = referralNameViewModel.validateData
                if (handled) {
                    val name = it4.error?.name
                    if (!name.isNullOrEmpty()) {
                        validation.f(ValidationHelper.create(false, it4.error?.name?.firstOrNull(), null))
                    }
                    val userId = it4.error?.userId
                    if (!userId.isNullOrEmpty()) {
                        validation.f(ValidationHelper.create(false, it4.error?.userId?.firstOrNull(), null))
                    }
                }
                return Unit
            }
            // Works like the referral-name case, but date-of-birth and gender errors each go to
            // their own validation field, so both can be reported at once.
            2 -> {
                val viewModel2 = function as ProfileViewModel2
                val it2 = obj as ErrorInfo
                if (viewModel2.handleError(it2, true)) {
                    val dateOfBirth = it2.error?.dob
                    if (!dateOfBirth.isNullOrEmpty()) {
                        viewModel2.dateOfBirthValidation.f(
                            ValidationHelper.create(false, it2.error?.dob?.firstOrNull(), null)
                        )
                    }
                    val gender = it2.error?.gender
                    if (!gender.isNullOrEmpty()) {
                        viewModel2.genderValidation.f(
                            ValidationHelper.create(false, it2.error?.gender?.firstOrNull(), null)
                        )
                    }
                }
                return Unit
            }
            // Current-password and confirm-password errors go to separate validation fields, and
            // create receives an extra argument 4 that the other error cases do not pass.
            1 -> {
                val viewModel = function as ChangePasswordViewModel
                val it = obj as ErrorInfo
                if (viewModel.handleError(it, true)) {
                    val currentPassword = it.error?.currentPassword
                    if (!currentPassword.isNullOrEmpty()) {
                        viewModel.oldPasswordValidation.f(
                            ValidationHelper.create(false, it.error?.currentPassword?.firstOrNull(), null, 4)
                        )
                    }
                    val confirmPassword = it.error?.confirmPassword
                    if (!confirmPassword.isNullOrEmpty()) {
                        viewModel.confirmPasswordValidation.f(
                            ValidationHelper.create(false, it.error?.confirmPassword?.firstOrNull(), null, 4)
                        )
                    }
                }
                return Unit
            }
            6 -> {
                (function as LoginViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            8 -> {
                (function as app.auth.viewmodel.RegisterSocialViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            // The success message is passed only when checkResponse accepts the response and the
            // message is non-null; a rejected response sends nothing here.
            7 -> {
                val resetPasswordViewModel = function as ResetPasswordViewModel
                val it5 = obj as RootResponse
                if (resetPasswordViewModel.checkResponse(it5)) {
                    val message = it5.message
                    if (message != null) {
                        resetPasswordViewModel.successMessage.f(message)
                    }
                }
                return Unit
            }
            // The promotion list sits one level deeper, at data.data. Null entries are dropped and
            // the rest are copied into a new ArrayList before being passed to promotions, but only
            // if isListValid accepts the unfiltered list.
            22 -> {
                val promotionViewModel = function as app.main2.PromotionViewModel
                val it13 = obj as com.evneren.gdlottos.server.response.JsonPromotion
                if (promotionViewModel.checkResponse(it13)) {
                    val data4 = it13.data
                    if (data4 != null) {
                        val promotions = data4.data
                        if (promotions != null && promotionViewModel.isListValid(promotions)) {
                            promotionViewModel.promotions.f(ArrayList(promotions.filterNotNull()))
                        }
                    }
                }
                return Unit
            }
            // Blog covers are passed unchanged whenever the response is accepted and its data is
            // non-null; no list check is applied.
            17 -> {
                val blogCoverViewModel = function as app.main2.BlogCoverViewModel
                val it8 = obj as com.evneren.gdlottos.server.response.JsonAllBlog
                if (blogCoverViewModel.checkResponse(it8)) {
                    val data = it8.data
                    if (data != null) {
                        blogCoverViewModel.covers.f(data)
                    }
                }
                return Unit
            }
            18 -> {
                (function as app.main2.ArticleListViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            19 -> {
                (function as app.main2.ContactUsViewModel2).handleError(obj as ErrorInfo, true)
                return Unit
            }
            // Opens BaseWebViewActivity with TITLE and URL extras read from productSubject, and k
            // is read once for each extra. The title's first character is title-cased with
            // Locale.ROOT, so "lotto" becomes "Lotto"; a null product gives a null extra. The
            // activity is started before the dialog is dismissed, while requireContext still has a
            // context.
            13 -> {
                val eventProductFragment = function as EventProductFragment
                val intent = Intent(eventProductFragment.requireContext(), BaseWebViewActivity::class.java)
                val productSubject = eventProductFragment.productSubject
                val product = productSubject.k()?.product
                intent.putExtra("TITLE", product?.replaceFirstChar { it.titlecase(Locale.ROOT) })
                val demoUrl = productSubject.k()?.demoUrl
                intent.putExtra("URL", demoUrl)
                eventProductFragment.startActivity(intent)
                eventProductFragment.dismiss()
                return Unit
            }
            // The optional clickListener runs first, then the dialog closes with
            // dismissAllowingStateLoss, which does not throw if the host's state has already been
            // saved.
            14 -> {
                val depositButtonFragment = function as DepositButtonFragment
                depositButtonFragment.clickListener?.invoke()
                depositButtonFragment.dismissAllowingStateLoss()
                return Unit
            }
            15 -> {
                (function as WebDialogFragment).dismiss()
                return Unit
            }
            // On an accepted response, an ADD_BANK ActionEvent is posted to the event manager
            // before Unit is passed to addBankEvent, so event subscribers are notified before this
            // screen's own event.
            23 -> {
                val addBankViewModel = function as app.viewmodel.AddBankViewModel
                val it14 = obj as com.evneren.gdlottos.server.response.JsonAddBank
                if (addBankViewModel.checkResponse(it14)) {
                    addBankViewModel.eventSubscribeManager.post(com.evneren.gdlottos.manager.ActionEvent(app.device.ActionType.ADD_BANK))
                    addBankViewModel.addBankEvent.f(Unit)
                }
                return Unit
            }
            // Uses the same accept, advance-page and compute-loadMore sequence as the
            // referral-user case, applied to history rows. After appending, it can log an event.
            // When the list is rejected during a refresh, it appends an empty list instead.
            24 -> {
                val historyViewModel = function as app.viewmodel.HistoryViewModel
                val it15 = obj as com.evneren.gdlottos.server.response.JsonHistory
                if (historyViewModel.checkResponse(it15)) {
                    val data6 = it15.data?.history?.data
                    val hasList = historyViewModel.checkList(data6)
                    val historyType = historyViewModel.historyType
                    val lastPage = historyViewModel.lastPage
                    val page = historyViewModel.page
                    if (hasList) {
                        val lastPageNum = it15.data?.history?.lastPage
                        if (lastPageNum != null) {
                            lastPage.f(lastPageNum.toInt())
                        }
                        val nextPage = page.k()?.plus(1)
                        if (nextPage != null) {
                            page.f(nextPage)
                        }
                        historyViewModel.loadMore.f((lastPage.k() ?: 0) >= (page.k() ?: 0))
                        val data8 = it15.data?.history?.data
                        if (data8 != null) {
                            historyViewModel.appendList(
                                data8,
                                historyViewModel.historyList,
                                historyViewModel.historyEmpty,
                                historyViewModel.historyState
                            )
                        }
                        // The event is logged only when historyType reads exactly "order". It
                        // carries the page's raw rows with the page number, type and date range.
                        if (historyType.k() == "order") {
                            val appsFlyerManager = historyViewModel.appsFlyerManager
                            val data9 = it15.data?.history?.data
                            val pageNumber = page.k()
                            val orderType = historyType.k()
                            val fromDate = historyViewModel.fromDate.k()
                            val toDate = historyViewModel.toDate.k()
                            val map = HashMap<String, String>()
                            val sessionManager = appsFlyerManager.sessionManager
                            // Every value goes through toString, so a null currency, username,
                            // page or date is stored as the text "null" rather than left out.
                            map["gdlottos_currency"] = sessionManager.getCurrency().toString()
                            map["gdlottos_username"] = sessionManager.getUserCover()?.username.toString()
                            map["gdlottos_page_number"] = pageNumber.toString()
                            map["gdlottos_order_type"] = orderType.toString()
                            map["gdlottos_from_date"] = fromDate.toString()
                            map["gdlottos_to_date"] = toDate.toString()
                            map["gdlottos_order_history_data"] = data9.toString()
                            appsFlyerManager.logEvent(com.evneren.gdlottos.common.data.AppsFlyerData("order_history", map))
                        }
                    } else if (historyViewModel.isRefreshing.k() == true) {
                        // An empty first page (a filter that matches nothing) empties the list.
                        historyViewModel.appendList(ArrayList(), historyViewModel.historyList, historyViewModel.historyEmpty, historyViewModel.historyState)
                    }
                }
                return Unit
            }
            25 -> {
                (function as app.viewmodel.HistoryMasterViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            26 -> {
                (function as app.viewmodel.OffersViewModel).handleError(obj as com.evneren.gdlottos.server.response.ErrorInfo, true)
                return Unit
            }
            // Unlike the other response cases, this one checks the code itself instead of calling
            // checkResponse. Any code other than 1000, including null, gives FAIL and passes along
            // a non-null message. Code 1000 with non-empty data gives SUCCESS followed by the
            // numbers. Code 1000 with null or empty data gives EMPTY.
            16 -> {
                val hotNumberViewModel = function as HotNumberViewModel
                val it7 = obj as JsonGetHotRandomNumber
                val code = it7.code
                if (code == null || code != 1000) {
                    hotNumberViewModel.viewState.f(ViewState.FAIL)
                    val message2 = it7.message
                    if (message2 != null) {
                        hotNumberViewModel.errorMessage.f(message2)
                    }
                } else {
                    val data = it7.data
                    if (!data.isNullOrEmpty()) {
                        hotNumberViewModel.viewState.f(ViewState.SUCCESS)
                        hotNumberViewModel.hotNumbers.f(it7.data)
                    } else {
                        hotNumberViewModel.viewState.f(ViewState.EMPTY)
                    }
                }
                return Unit
            }
            // The whole data object is passed to packageInfo, but only when checkList accepts its
            // rank list; a response with no usable ranks publishes nothing, even if its other
            // fields are filled.
            21 -> {
                val packageViewModel = function as PackageViewModel
                val it12 = obj as JsonGetPackageInfo
                if (packageViewModel.checkResponse(it12)) {
                    val rankList: ArrayList<Rank?>? = it12.data?.rankList
                    if (packageViewModel.checkList(rankList)) {
                        val data3 = it12.data
                        if (data3 != null) {
                            packageViewModel.packageInfo.f(data3)
                        }
                    }
                }
                return Unit
            }
            // On an accepted CMS response, the data is serialized to JSON and saved in preferences
            // under "CMS". If the stored user's selectPackageFlag is true, Unit is passed to
            // dismissEvent. A tab is then selected, and updateMenu runs last. A rejected response
            // skips every step.
            20 -> {
                val mainViewModel = function as MainViewModel
                val it11 = obj as JsonCmsData
                val success = mainViewModel.checkResponse(it11)
                val sessionManager = mainViewModel.sessionManager
                if (success) {
                    val selectedTab = mainViewModel.currentPage
                    val targetTab = mainViewModel.pageEvent
                    val data = it11.data
                    sessionManager.preferences.save(JsonParser.instance().toJson(data), "CMS")
                    val userCover = sessionManager.getUserCover()
                    if (userCover?.selectPackageFlag == true) {
                        mainViewModel.dismissEvent.f(Unit)
                    }
                    // A pending pageEvent value wins; otherwise HOME is selected. k is read twice
                    // here, once for the null test and once for the value.
                    if (targetTab.k() != null) {
                        selectedTab.f(targetTab.k()!!)
                    } else {
                        selectedTab.f(PageType.HOME)
                    }
                    mainViewModel.updateMenu()
                }
                return Unit
            }
            11 -> {
                (function as HowToBetTwoActivity).finish()
                return Unit
            }
            12 -> {
                // f(false, false) is DialogFragment.dismissInternal(false, false), i.e. dismiss().
                (function as ResultFragment).dismiss()
                return Unit
            }
            else -> {
                // Reached by any id outside 0 to 26. With permission granted, the activity binds
                // its dispose bag; without it, Unit is passed to navigateSignal instead.
                val baseActivity = function as BaseActivity
                if (baseActivity.permissionGranted) {
                    baseActivity.bindDisposeBag()
                } else {
                    baseActivity.navigateSignal.f(Unit)
                }
                return Unit
            }
        }
        return Unit
    }
}
