package extension

import android.view.View
import app.util.LifecycleDisposable
import app.util.addTo
import app.util.throttleClicks

/**
 * Runs [action] with the view on each click, ignoring clicks closer than [time] ms to the last;
 * the subscription ends with [disposable] when one is given.
 */
fun View.setOnThrottledClick(disposable: LifecycleDisposable? = null, time: Long = 500, action: (View) -> Any?) {
    throttleClicks(time).subscribe { action(this) }.let { if (disposable != null) it.addTo(disposable) }
}
