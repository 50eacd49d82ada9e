/*
 * Drives the startup screen. setupInput connects view events and the shared action event bus to
 * consumers that load the app version or master data. The response and error handlers then write
 * the results back into this model's subjects. setupInput must be called before any event is
 * handled. Start, country and retry events all end in loadVersion.
 */
package app.auth.viewmodel

import android.app.Application
import app.device.ActionEventBus
import app.device.AppsFlyerManager
import app.device.SessionManager
import app.network.ConfigHolder
import app.network.api.AuthApi
import app.repository.ApiClient
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.LifecycleDisposable
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.JsonGetVersion
import io.reactivex.rxjava3.subjects.PublishSubject

class StartupViewModel(
    application: Application,
    val repo: ApiClient,
    val sessionManager: SessionManager,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    /**
     * The screen supplies these event sources to setupInput, plus the lifecycle holder, which is
     * pushed before any subscription.
     */
    interface Input {
        val splashEvent: PublishSubject<Unit>
        val sessionInfo: LifecycleDisposable
        val startEvent: PublishSubject<Unit>
        val countryEvent: PublishSubject<Unit>
        val retryEvent: PublishSubject<Unit>
    }

    val versionResult = RxViewUtil.createBehaviorSubject<JsonGetVersion>()
    val versionText = RxViewUtil.createBehaviorSubject<String>()
    val versionDone = RxViewUtil.createPublishSubject<Unit>()

    val checkUserRequestEvent = RxViewUtil.createPublishSubject<Unit>()
    val masterDataDone = RxViewUtil.createPublishSubject<Unit>()

    fun loadVersion() {
        viewState.onNext(ViewState.DISPLAY_LOADING)
        // The reply reaches versionResult through StartupResponseHandler kind 1. Failures go
        // through StartupErrorHandler kind 1, which also calls handleError.
        request(
            ConfigHolder.create(AuthApi::class.java, endPoint = 60)
                .getApkVersion("android"),
            StartupResponseHandler(this, 1),
            StartupErrorHandler(this, 1),
        )
    }

    fun setupInput(input: Input) {
        lifecycleDisposable.onNext(input.sessionInfo)
        subscribe(input.splashEvent, StartupConsumer(this, 0))
        subscribe(input.startEvent, RetryConsumer(this, 0))
        subscribe(input.countryEvent, StartupConsumer(this, 1))
        subscribe(input.retryEvent, RetryConsumer(this, 1))
        subscribe(eventSubscribeManager.actionEvents, StartupConsumer(this, 2))
    }
}
