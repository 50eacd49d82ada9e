package app.util

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
  * RxJava Helpers
 *
 * Rx wrappers for common View events and throttling.
 */

/** Create a BehaviorSubject by starting a new instance. */
fun <T> BehaviorSubject(): BehaviorSubject<T> = BehaviorSubject.create()
/**
 * createDefault rejects null, hence T : Any.
 */
fun <T : Any> BehaviorSubjectWithDefault(initialValue: T): BehaviorSubject<T> = BehaviorSubject.createDefault(initialValue)
fun <T> PublishSubject(): PublishSubject<T> = PublishSubject.create()

fun Disposable.addTo(compositeDisposable: LifecycleDisposable?) {
    // A null container leaves the disposable untracked, so nothing here disposes it.
    compositeDisposable?.add(this)
}

/**
 * Register a View.() closure to be executed in response to user clicks.
 * Clicks are throttled at 500ms to avoid frequent consecutive events.
 *
 * If you are doing closure referencing, you may need to assure WeakReference integrity yourself
 */
fun View.setThrottledClick(compositeDisposable: LifecycleDisposable? = null, closure: View.() -> Unit) {
    // throttleFirst passes the first click and drops the rest within the following 500 ms.
    clicks()
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { closure() }
        .addTo(compositeDisposable)
}


/**
 * A default throttling mechanism for buttons
 */
fun View.throttleClicks(time: Long = 500): Observable<Unit> =
    clicks().throttleFirst(time, TimeUnit.MILLISECONDS)
