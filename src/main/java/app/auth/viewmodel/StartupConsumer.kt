/*
 * Reacts to startup events for StartupViewModel, with kind choosing the branch. Kind 0 publishes
 * the build label, logs an app-open analytics event and then signals versionDone. Kind 1 reloads
 * the version. Other kinds treat the value as an ActionEvent and may fetch master data.
 */
package app.auth.viewmodel

import app.device.ActionEventType
import app.network.ConfigHolder
import app.network.api.AuthApi
import app.ui4.ViewState
import com.evneren.gdlottos.common.data.AppsFlyerData
import com.evneren.gdlottos.manager.ActionEvent
import io.reactivex.rxjava3.functions.Consumer

class StartupConsumer(private val viewModel: StartupViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
        viewModel.versionText.onNext("v2.7.0 (47)")
        val properties = HashMap<String, Any>()
        properties["gdlottos_version_code"] = "v2.7.0 (47)"
        viewModel.appsFlyerManager.logEvent(AppsFlyerData("open_app", properties))
        viewModel.versionDone.onNext(Unit)
            }
            1 -> viewModel.loadVersion()
            else -> {
        // Only login and deposit actions start the master data request, and other actions are
        // ignored. A value that is not an ActionEvent throws ClassCastException.
        when ((t as ActionEvent).action) {
            ActionEventType.LOGIN_ACTIVITY,
            ActionEventType.DEPOSIT_FRAGMENT, -> {
                viewModel.viewState.onNext(ViewState.DISPLAY_LOADING)
                viewModel.request(
                    ConfigHolder.create(AuthApi::class.java, endPoint = 60).getMasterData(),
                    StartupResponseHandler(viewModel, 0),
                    StartupErrorHandler(viewModel, 0),
                )
            }
            else -> { }
        }
        }
        }
    }
}
