/*
 * Maps settings menu clicks to SettingsViewModel by type. Most types emit a navigation event, and
 * type 4 requests the Android APK version. Type 8, or any type without a branch, logs out. Both
 * requests show loading first and route their results to the ResponseHandler and ErrorHandler of
 * the matching type: 0 for the version check and 1 for logout.
 */
package app.main2

import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.BaseWebViewModel
import app.network.api.AuthApi
import app.ui4.ViewState
import app.network.ConfigHolder
import io.reactivex.rxjava3.functions.Consumer

/**
 * SettingsViewModel menu event consumer.
 */
class MenuEventConsumer(
    private val settingsVM: SettingsViewModel,
    val type: Int
) : Consumer<(Unit)> {

    override fun accept(t: Unit) { when(type) {
        0-> settingsVM.openGameEvent.onNext(Unit)
        1-> settingsVM.openWebEvent.onNext(Unit)
        // A null cmsData gives the terms page a null URL.
        2-> settingsVM.webViewEvent.onNext(BaseWebViewModel(R.string.term_and_condition, url = settingsVM.sessionManager.cmsData?.termsUrl))
        3->  settingsVM.openBankEvent.onNext(Unit)
        4-> {

            // ResponseHandler type 0 switches the state back to SUCCESS once a response arrives.
            settingsVM.viewState.onNext(ViewState.DISPLAY_LOADING)
            settingsVM.request(
                ConfigHolder.create(AuthApi::class.java,60).getApkVersion("android"),
                ResponseHandler(settingsVM, 0),
                ErrorHandler(settingsVM, 0)
            )
        }
        5-> settingsVM.openNotifyEvent.onNext(Unit)
        6-> settingsVM.openRateEvent.onNext(Unit)
        7-> settingsVM.openFaqEvent.onNext(Unit)
        else->{
            settingsVM.viewState.onNext(ViewState.DISPLAY_LOADING)
            settingsVM.request(
                ConfigHolder.create(AuthApi::class.java,60).logout(),
                ResponseHandler(settingsVM, 1),
                ErrorHandler(settingsVM, 1)
            )
        }
    }}
}
