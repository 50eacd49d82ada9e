package app.util

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit

/**
  * RxJava Helpers
 *
 * Rx wrappers for common View events and throttling.
 */

/** Create a BehaviorSubject by starting a new instance. */
fun <T> BehaviorSubject(): BehaviorSubject<T> = BehaviorSubject.create()
/**
 * Starts with initialValue, like createDefault; a null initialValue throws.
 */
fun <T> BehaviorSubjectWithDefault(initialValue: T): BehaviorSubject<T> = BehaviorSubject.create<T>().apply { onNext(initialValue) }
fun <T> PublishSubject(): PublishSubject<T> = PublishSubject.create()

fun Disposable.addTo(compositeDisposable: DisposableContainer?) {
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

/** onNext, under the short name the callers use. */
fun <T> Subject<T>.f(value: T) = onNext(value)

/** getValue, under the short name the callers use. */
fun <T> BehaviorSubject<T>.k(): T? = value

// Top-level names some callers import for the helpers above.
fun <T> createBehaviorSubject(): BehaviorSubject<T> = BehaviorSubject()
fun <T> createBehaviorSubject(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
fun <T> createBehaviorSubjectWithDefault(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
fun <T> createSubject(): BehaviorSubject<T> = BehaviorSubject()
fun <T> behaviorSubject(): BehaviorSubject<T> = BehaviorSubject()
fun <T> behaviorSubjectOf(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
fun <T> createDefaultBehaviorSubject(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
fun <T> createPublishSubject(): PublishSubject<T> = PublishSubject()
fun <T> publishSubject(): PublishSubject<T> = PublishSubject()
fun View.throttleClick(time: Long = 500): Observable<Unit> = throttleClicks(time)

/**
 * The helpers above as one object, under every name the callers use: each member forwards to the
 * one implementation above.
 */
object RxViewUtil {
    @JvmStatic fun <T> createBehaviorSubject(): BehaviorSubject<T> = BehaviorSubject()
    @JvmStatic fun <T> createBehaviorSubject(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
    @JvmStatic fun <T> create(): BehaviorSubject<T> = BehaviorSubject()
    @JvmStatic fun <T> valueSubject(): BehaviorSubject<T> = BehaviorSubject()
    @JvmStatic fun <T> createSubject(): BehaviorSubject<T> = BehaviorSubject()
    @JvmStatic fun <T> createValueSubject(): BehaviorSubject<T> = BehaviorSubject()
    @JvmStatic fun <T> behaviorSubject(): BehaviorSubject<T> = BehaviorSubject()
    @JvmStatic fun <T> newSubject(): BehaviorSubject<T> = BehaviorSubject()
    @JvmStatic fun <T> newValueSubject(): BehaviorSubject<T> = BehaviorSubject()

    @JvmStatic fun <T> createBehaviorSubjectWithDefault(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
    @JvmStatic fun <T> createDefault(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
    @JvmStatic fun <T> createSubject(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
    @JvmStatic fun <T> createSubjectWithDefault(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
    @JvmStatic fun <T> createDefaultSubject(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
    @JvmStatic fun <T> createDefaultBehaviorSubject(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)
    @JvmStatic fun <T> behaviorSubject(initialValue: T): BehaviorSubject<T> = BehaviorSubjectWithDefault(initialValue)

    @JvmStatic fun <T> createPublishSubject(): PublishSubject<T> = PublishSubject()
    @JvmStatic fun <T> createEvent(): PublishSubject<T> = PublishSubject()
    @JvmStatic fun <T> createEventSubject(): PublishSubject<T> = PublishSubject()
    @JvmStatic fun <T> eventSubject(): PublishSubject<T> = PublishSubject()
    @JvmStatic fun <T> newEventSubject(): PublishSubject<T> = PublishSubject()
    @JvmStatic fun <T> publishSubject(): PublishSubject<T> = PublishSubject()

    @JvmStatic fun addTo(disposable: Disposable, compositeDisposable: DisposableContainer?) = disposable.addTo(compositeDisposable)

    @JvmStatic fun throttleClicks(view: View, time: Long = 500): Observable<Unit> = view.throttleClicks(time)
    @JvmStatic fun throttleClick(view: View, time: Long = 500): Observable<Unit> = view.throttleClicks(time)

    @JvmStatic fun setThrottledClick(view: View, compositeDisposable: LifecycleDisposable? = null, closure: View.() -> Unit) = view.setThrottledClick(compositeDisposable, closure)
    /** Java callers still pass the Kotlin default-argument mask last; it is ignored. */
    @JvmStatic fun setThrottledClick(view: View, compositeDisposable: LifecycleDisposable?, closure: View.() -> Unit, mask: Int) = view.setThrottledClick(compositeDisposable, closure)
    @JvmStatic fun setOnThrottleClick(view: View, compositeDisposable: LifecycleDisposable? = null, action: View.() -> Unit) = view.setThrottledClick(compositeDisposable, action)
}

/** The name the login view model uses for RxViewUtil. */
typealias SubjectFactory = RxViewUtil

/** The name the dispatching callback uses for RxViewUtil (addTo). */
typealias DisposableUtil = RxViewUtil
