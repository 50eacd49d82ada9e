/*
 * Backs the social-account registration form: each public method builds a fresh CurrencyObserver
 * or SocialRegisterConsumer, whose kind number picks its branch. Rx subjects carry state and
 * results between those objects and the screen. onSocialRegister must run before onConfirmClick,
 * because the submission reads the account stored by the first call.
 */
package app.auth.viewmodel

import android.app.Application
import app.device.ActionEventBus
import app.device.SessionManager
import app.device.SignatureManager
import app.repository.ApiClient
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.manager.ActionEvent
import io.reactivex.rxjava3.core.Observable

class RegisterSocialViewModel(
    application: Application,
    val repository: ApiClient,
    val eventSubscribeManager: ActionEventBus,
    val sessionManager: SessionManager,
    val signatureManager: SignatureManager,
) : BaseViewModel(application) {

    /**
     * This is a behavior subject, so it keeps the latest model. SocialRegisterConsumer reads its
     * value at submit time.
     */
    val socialRegister = RxViewUtil.createBehaviorSubject<SocialRegisterModel>()
    val currencies = RxViewUtil.createBehaviorSubject<Currency?>()
    val spinnerItems = RxViewUtil.createPublishSubject<SpinnerModel>()
    val registerDone = RxViewUtil.createPublishSubject<Unit>()

    // The names the social register form uses; the work is done by CurrencyObserver and SocialRegisterConsumer.
    val screenStateSubject get() = lifecycleDisposable
    /**
     * Wraps a plain Kotlin lambda in an Rx Consumer, so the call resolves to the base class
     * overload that takes a Consumer.
     */
    fun <T : Any> subscribe(source: Observable<T>, onNext: (T) -> Unit) = subscribe(source, io.reactivex.rxjava3.functions.Consumer<T> { onNext(it) })
    fun onLoad() = CurrencyObserver(this, 0).accept(Unit)
    fun onSocialRegister(model: SocialRegisterModel) = SocialRegisterConsumer(this, 0).accept(model)
    fun onCountryClick() = CurrencyObserver(this, 1).accept(Unit)
    fun onConfirmClick() = SocialRegisterConsumer(this, 1).accept(Unit)
    fun onEvent(event: ActionEvent) = CurrencyObserver(this, 2).accept(event)
}
