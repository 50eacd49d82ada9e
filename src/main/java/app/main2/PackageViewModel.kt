/*
 * Holds package-screen state as Rx subjects. Behavior subjects keep the latest package info,
 * status code, list, message and selected rank key for new subscribers. retrySignal and
 * transactionList reach current subscribers only. The popup reads three of these through alias
 * getters, and consume lets outside code subscribe through the base class.
 */
package app.main2

import android.app.Application
import app.device.ActionEventBus
import app.device.AppsFlyerManager
import app.device.SessionManager
import app.repository.MainRepository
import app.ui4.BaseViewModel
import app.util.createBehaviorSubject
import app.util.createPublishSubject
import com.evneren.gdlottos.server.response.GetPackageInfoCover
import com.evneren.gdlottos.server.response.Package
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList

/**
 * ViewModel for package-related screens.
 */
class PackageViewModel(
    application: Application,
    val sessionManager: SessionManager,
    val repository: MainRepository,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    // Output subjects
    val packageInfo: BehaviorSubject<GetPackageInfoCover> = createBehaviorSubject()
    val statusCode: BehaviorSubject<Int> = createBehaviorSubject()
    val packages: BehaviorSubject<ArrayList<Package?>> = createBehaviorSubject()
    val packageMessage: BehaviorSubject<String?> = createBehaviorSubject()
    /** The rank key whose packages the profile's package dialog (TabPagerFragment) shows. */
    val selectedRankKey: BehaviorSubject<String> = createBehaviorSubject()

    // Event subjects
    val retrySignal: PublishSubject<Unit> = createPublishSubject()
    val transactionList: PublishSubject<Unit> = createPublishSubject()

    // The names the package popup reads.
    val getPackageInfoCoverEvent get() = packageInfo
    /**
     * Each alias returns the same subject instance, so emitting through one name reaches
     * subscribers of the other. removePackageEvent is the package list itself.
     */
    val removePackageEvent get() = packages
    val addPackageEvent get() = retrySignal

    /**
     * Exposes BaseViewModel's subscribe to callers outside the class under the name consume.
     */
    fun <T : Any> consume(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = subscribe(source, consumer)
}
