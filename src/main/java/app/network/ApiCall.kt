package app.network

/**
 * What every Retrofit API method returns: an RxJava 3 Observable (Retrofit's RxJava3CallAdapterFactory),
 * so callers subscribe to it with Rx consumers.
 */
typealias ApiCall<T> = io.reactivex.rxjava3.core.Observable<T>
