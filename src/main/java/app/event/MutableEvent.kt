package app.event

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/** A one-shot event stream: a PublishSubject fired with [call]. */
typealias MutableEvent<T> = PublishSubject<T>

/** onNext, under the name the event callers use. */
fun <T> Subject<T>.call(value: T) = onNext(value)
