package app.inbox

import android.app.Application
import app.device.ActionEventBus
import app.main2.CallbackDispatcher
import app.ui4.BaseViewModel
import app.util.LifecycleDisposable
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.SpinnerOutputModel
import com.evneren.gdlottos.base.SpinnerProviderModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The provider picker's view model (SpinnerProviderPickerActivity): lists the given providers (each
 * named by its pools' category) and posts the tapped position on the event bus as
 * SPINNER_SELECTION (app/main2/CallbackDispatcher 21) before the picker closes.
 */
class NotificationViewModel(
    application: Application,
    val eventBus: ActionEventBus,
) : BaseViewModel(application) {

    /** What the provider picker hands in. */
    interface Input {
        fun activityLifecycle(): LifecycleDisposable
        fun providerModel(): BehaviorSubject<SpinnerProviderModel>
        fun itemClick(): Observable<Int>
    }

    val spinnerProviderModel: BehaviorSubject<SpinnerProviderModel> = BehaviorSubject.create()
    val providerList: BehaviorSubject<List<String>> = BehaviorSubject.create()
    val spinnerTitle: BehaviorSubject<String> = BehaviorSubject.create()
    val selectedOutput: PublishSubject<SpinnerOutputModel> = PublishSubject.create()
    val closeSignal: Observable<Unit> get() = closeEvent

    fun init(input: Input) {
        lifecycleDisposable.onNext(input.activityLifecycle())
        subscribe(input.providerModel()) { model ->
            spinnerProviderModel.onNext(model)
            providerList.onNext(model.spinnerList.map { it.poolImage.firstOrNull()?.poolCategory.orEmpty() })
            spinnerTitle.onNext(getApplication<Application>().getString(R.string.bet_provider))
        }
        subscribe(input.itemClick(), CallbackDispatcher(this, 21))
    }
}
