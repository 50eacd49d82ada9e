/*
 * The subjects exist before the activity starts; because they are PublishSubjects, the view model
 * must subscribe to them before the first ON_START or it misses the first splash and start events.
 * sessionInfo hands over the activity's disposeBag.
 */
package splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.auth.viewmodel.StartupViewModel
import app.ui4.BaseActivity
import app.util.LifecycleDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The splash screen's input to [StartupViewModel]: the first start shows the version and asks for
 * the served one; the retry button asks again.
 */
open class SplashInput(activity: BaseActivity) : StartupViewModel.Input {
    override val splashEvent: PublishSubject<Unit> = PublishSubject.create()
    override val sessionInfo: LifecycleDisposable = activity.disposeBag
    override val startEvent: PublishSubject<Unit> = PublishSubject.create()
    override val countryEvent: PublishSubject<Unit> = PublishSubject.create()
    override val retryEvent: PublishSubject<Unit> = PublishSubject.create()

    init {
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    // The observer removes itself first, so only the first start sends these
                    // events and later restarts send none.
                    source.lifecycle.removeObserver(this)
                    splashEvent.onNext(Unit)
                    startEvent.onNext(Unit)
                }
            }
        })
        // Without a retry button no retry events are ever sent.
        activity.retryButton?.setOnClickListener { retryEvent.onNext(Unit) }
    }
}
