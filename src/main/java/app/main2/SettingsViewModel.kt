/*
 * Holds settings screen state and one-shot navigation events as Rx subjects. ProfileEventConsumer
 * and MenuEventConsumer write them on clicks. ResponseHandler writes versionInfo, logoutEvent and
 * message after requests. Behavior subjects replay the latest state to new subscribers. Publish
 * subjects deliver each event to current subscribers only, so a screen that subscribes later does
 * not reopen a page.
 */
package app.main2

import android.app.Application
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.server.response.JsonGetVersion
import app.device.SessionManager
import app.repository.ApiClient
import app.ui4.BaseViewModel
import app.util.createBehaviorSubject
import app.util.createPublishSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * ViewModel for settings and account management.
 * Handles user preferences, app info, and navigation.
 */
class SettingsViewModel(
    application: Application,
    val repository: ApiClient,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    // Output subjects
    val isLoggedIn: BehaviorSubject<Boolean?> = createBehaviorSubject()
    /**
     * A fixed label set by ProfileEventConsumer type 0.
     */
    val appVersion: BehaviorSubject<String?> = createBehaviorSubject()
    /**
     * Set by ResponseHandler type 0, and only when checkResponse accepts the version reply.
     */
    val versionInfo: BehaviorSubject<JsonGetVersion?> = createBehaviorSubject()
    /**
     * Mirrors the session's push setting; it is set at start and after each toggle.
     */
    val pushEnabled: BehaviorSubject<Boolean?> = createBehaviorSubject()

    // Event subjects
    val openFaqEvent: PublishSubject<Unit> = createPublishSubject()
    val openRateEvent: PublishSubject<Unit> = createPublishSubject()
    val openSupportEvent: PublishSubject<Unit> = createPublishSubject()
    val openGameEvent: PublishSubject<Unit> = createPublishSubject()
    val openWalletEvent: PublishSubject<Unit> = createPublishSubject()
    val openWebEvent: PublishSubject<Unit> = createPublishSubject()

    // Event subjects
    val openBankEvent: PublishSubject<Unit> = createPublishSubject()
    val logoutEvent: PublishSubject<Unit> = createPublishSubject()
    val openNotifyEvent: PublishSubject<Unit> = createPublishSubject()
    val openHelpEvent: PublishSubject<Unit> = createPublishSubject()
    val openLanguageEvent: PublishSubject<Unit> = createPublishSubject()
    /**
     * Carries a title resource and a URL, which is null when the CMS data is missing.
     */
    val webViewEvent: PublishSubject<BaseWebViewModel> = createPublishSubject()
}
