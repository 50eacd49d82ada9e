/*
 * Ties a lazily built CompositeDisposable to a LifecycleOwner. The bag registers itself as
 * observer on construction and forwards the container calls to the composite. When the owner
 * reaches the pause, stop or destroy event chosen as targetEvent, it unregisters and calls d() on
 * the composite. With any other targetEvent, the callback never calls d().
 */
package com.evneren.gdlottos.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
class DisposeBag(owner: LifecycleOwner, val targetEvent: Lifecycle.Event) : Disposable, DisposableContainer, LifecycleEventObserver {

    val enabled = true
    val lifecycle: Lifecycle = owner.lifecycle
    /**
     * Created on first access, so d() and f() create it too when nothing was ever added.
     */
    val disposables = lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }

    init {
        lifecycle.addObserver(this)
    }

    override fun a(d: Disposable) = disposables.value.a(d)

    override fun c(d: Disposable) = disposables.value.c(d)

    override fun e(d: Disposable) = disposables.value.e(d)

    override fun d() {
        lifecycle.removeObserver(this)
        disposables.value.d()
    }

    override fun f(): Boolean = disposables.value.m

    // Disposes everything once the owner reaches the target event
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enabled) return

        // An event matches only if it is one of these three and equals targetEvent; with ON_STOP
        // as target, ON_PAUSE is ignored and ON_STOP triggers d().
        if (event == Lifecycle.Event.ON_PAUSE && event == targetEvent ||
            event == Lifecycle.Event.ON_STOP && event == targetEvent ||
            event == Lifecycle.Event.ON_DESTROY && event == targetEvent)
            d()
    }

}
