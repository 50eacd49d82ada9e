package input

import app.inbox.NotificationViewModel
import app.util.LifecycleDisposable
import com.evneren.gdlottos.base.SpinnerProviderModel
import com.evneren.gdlottos.common.activity.SpinnerProviderPickerActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** What the provider picker hands its view model: its lifetime, the providers, and the tapped row. */
class ProviderInput(private val activity: SpinnerProviderPickerActivity) : NotificationViewModel.Input {
    override fun activityLifecycle(): LifecycleDisposable = activity.disposeBag
    override fun providerModel(): BehaviorSubject<SpinnerProviderModel> = activity.selectedModel
    override fun itemClick(): Observable<Int> = activity.selectedPosition
}
