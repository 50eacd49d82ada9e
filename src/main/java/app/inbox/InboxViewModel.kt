package app.inbox

import android.app.Application
import app.device.ActionEventBus
import app.main2.CallbackDispatcher
import app.ui4.BaseViewModel
import app.util.LifecycleDisposable
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.base.SpinnerModelListData
import com.evneren.gdlottos.base.SpinnerOutputModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The spinner picker's view model (SpinnerPickerActivity): shows the given SpinnerModel's title and
 * entries, and posts a tapped position on the event bus as SPINNER_SELECTION
 * (app/main2/CallbackDispatcher 20) before the picker closes.
 */
class InboxViewModel(
    application: Application,
    val eventBus: ActionEventBus,
) : BaseViewModel(application) {

    /** What the picker screen hands in. */
    interface Input {
        fun activityLifecycle(): LifecycleDisposable
        fun spinnerModel(): BehaviorSubject<SpinnerModel>
        fun itemClick(): Observable<Int>
    }

    val spinnerModel: BehaviorSubject<SpinnerModel> = BehaviorSubject.create()
    val spinnerList: BehaviorSubject<ArrayList<SpinnerModelListData?>> = BehaviorSubject.create()
    val spinnerTitle: BehaviorSubject<String> = BehaviorSubject.create()
    val selectedOutput: PublishSubject<SpinnerOutputModel> = PublishSubject.create()
    val closeSignal: Observable<Unit> get() = closeEvent

    fun init(input: Input) {
        lifecycleDisposable.onNext(input.activityLifecycle())
        subscribe(input.spinnerModel()) { model ->
            spinnerModel.onNext(model)
            spinnerList.onNext(model.spinnerList)
            val title = model.titleLabel ?: model.titleId?.let { getApplication<Application>().getString(it) }
            title?.let { spinnerTitle.onNext(it) }
        }
        subscribe(input.itemClick(), CallbackDispatcher(this, 20))
    }
}
