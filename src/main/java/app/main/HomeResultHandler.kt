/*
 * Handles home-screen request results for a HomeViewModel, with the branch fixed by handlerCase at
 * construction. Cases 0, 1 and any unmatched case treat the data as an ErrorInfo and pass it to
 * handleError. Case 2 stores a wallet balance in the session and passes the formatted balance to
 * messageState. Case 3 applies drawer navigation data, may refresh the wallet, and uses dated
 * preference flags to decide whether to show the daily check-in sheet and announcements. Each
 * branch casts data to the type it expects, so a mismatched payload throws ClassCastException.
 */
package app.main

import com.evneren.gdlottos.base.BottomDialogWebViewModel
import com.evneren.gdlottos.server.response.ErrorInfo
import com.evneren.gdlottos.server.response.JsonDrawerNavData
import com.evneren.gdlottos.server.response.JsonWalletBalance
import app.json.JsonParser
import app.util.f
import app.util.k
import java.util.Calendar
import app.ui4.BaseViewModel
import app.util.DateFormatUtil
import app.util.TextFormatUtil

class HomeResultHandler(
    val viewModel: HomeViewModel,
    val handlerCase: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (handlerCase) {
            0 -> {
                val result = data as ErrorInfo
                viewModel.handleError(result, true)
            }
            1 -> {
                val result = data as ErrorInfo
                viewModel.handleError(result, true)
            }
            // Wallet balance branch; nothing is stored unless checkResponse accepts the response.
            2 -> {
                val result = data as JsonWalletBalance
                if (viewModel.checkResponse(result)) {
                    val sessionManager = viewModel.sessionManager
                    val mWalletBalance = result.data?.currency.orEmpty()
                    sessionManager.saveCurrency(mWalletBalance)
                    var mMember = sessionManager.currentUser()
                    // The balance is copied onto the cached user, which is then saved and read
                    // back, so the formatted value comes from the stored copy.
                    mMember?.let { it.balance = result.data?.balance }
                    sessionManager.saveUser(mMember)
                    val balance = sessionManager.currentUser()?.balance?.let { balanceString ->
                        TextFormatUtil.formatDecimal(
                            null,
                            15,
                            balanceString
                        )
                    }
                    // With no current user or no balance, an empty string is passed on.
                    viewModel.messageState.f(balance.orEmpty())
                }
            }
            3 -> {
                val result = data as JsonDrawerNavData
                if (viewModel.checkResponse(result)) {
                    val sessionManager = viewModel.sessionManager
                    result.data?.drawerNavList?.products?.let {
                        viewModel.productList.f(it)
                    }

                    // Save Other URL Page to Session Manager
                    result.data?.drawerNavList?.others?.let { mOtherList ->
                        val mOtherUrlJson = JsonParser.instance().f(mOtherList)
                        // Stored as JSON text; when others is null nothing is written, so an
                        // earlier saved list stays.
                        sessionManager.prefs.put(mOtherUrlJson, "OTHER_URL")
                    }

                    // refreshWallet(true) skips the DISPLAY_LOADING state that a standalone wallet
                    // refresh would set.
                    if (viewModel.selectedCurrency.k() != null) {
                        viewModel.refreshWallet(true)
                    }

                    // Load Event Daily Check-in
                    val todayDate = DateFormatUtil.formatDate(
                        Calendar.getInstance().time,
                        "dd-MMM-yyyy"
                    )

                    val selectedCurrency = viewModel.selectedCurrency.k()
                    // The check-in sheet is considered only when a currency is selected, and only
                    // if the stored check-in date is not today or the SHOWN_DAILY_CHECK_IN flag is
                    // false.
                    if (!selectedCurrency.isNullOrEmpty()) {
                        // Not Shown Show Bottom Dialog
                        if (todayDate != sessionManager.prefs.get("", "DATE_FOR_DAILY_CHECK_IN") as String? || !(sessionManager.prefs.get(false, "SHOWN_DAILY_CHECK_IN") as Boolean)) {
                            val member = sessionManager.currentUser()
                            val selectPackageFlag = member?.selectPackageFlag == true
                            // Members with selectPackageFlag set get no sheet and no preference
                            // update. For other members, the date is set to today and the flag is
                            // written as false before the dialog is requested.
                            if (!selectPackageFlag) {
                                sessionManager.prefs.put(todayDate, "DATE_FOR_DAILY_CHECK_IN")
                                sessionManager.prefs.put(false, "SHOWN_DAILY_CHECK_IN")
                                // The sheet is requested only if an entry keyed
                                // daily_checkin_attendance_url has a non-null url; the first match
                                // wins.
                                sessionManager.otherList().find { event -> event?.key == "daily_checkin_attendance_url" }?.url?.let { url ->
                                    viewModel.showBottomDialogEvent.f(
                                        BottomDialogWebViewModel(
                                            true,
                                            url
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Announcements are handled only when homeData already holds a non-empty list.
                    viewModel.homeData.k()?.announcements?.takeIf { it.isNotEmpty() }?.let {
                        // Check is Shown For today
                        val todayDate = DateFormatUtil.formatDate(
                            Calendar.getInstance().time,
                            "dd-MMM-yyyy"
                        )

                        // The empty default means no date is stored yet, so the code takes the
                        // else branch as a new day.
                        val previousDate = sessionManager.prefs.get("", "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT") as String

                        // If previousDate is same day & today not Shown show bottom dialog, else new shown bottomDialog
                        if (previousDate == todayDate) {
                            // Same day: the list is shown again only while the shown flag is
                            // false.
                            val isShownAnnouncement = sessionManager.prefs.get(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT") as Boolean
                            if (!isShownAnnouncement) {
                                sessionManager.prefs.put(todayDate, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                                sessionManager.prefs.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                                viewModel.showAnnouncementsEvent.f(it)
                            }
                        } else {
                            // Different or missing date: the date is reset to today and the list
                            // is shown.
                            sessionManager.prefs.put(todayDate, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                            sessionManager.prefs.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                            viewModel.showAnnouncementsEvent.f(it)
                        }
                    }
                }
            }
            else -> {
                // Any handlerCase outside 0 to 3 is treated as an error result.
                val result = data as ErrorInfo
                viewModel.handleError(result, true)
            }
        }
    }
}
