package com.evneren.gdlottos.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import je.b_2

import me.a_2

class DisposeBag(owner: LifecycleOwner, val targetEvent: Lifecycle.Event) : b_2, a_2, LifecycleEventObserver {

    val enabled = true
    val lifecycle: Lifecycle = owner.lifecycle
    val disposables = lazy { je.a_2() }

    init {
        lifecycle.addObserver(this)
    }

    override fun a(d: b_2) = disposables.value.a(d)

    override fun c(d: b_2) = disposables.value.c(d)

    override fun e(d: b_2) = disposables.value.e(d)

    override fun d() {
        lifecycle.removeObserver(this)
        disposables.value.d()
    }

    override fun f(): Boolean = disposables.value.m

    // Disposes everything once the owner reaches the target event
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enabled) return

        if (event == Lifecycle.Event.ON_PAUSE && event == targetEvent ||
            event == Lifecycle.Event.ON_STOP && event == targetEvent ||
            event == Lifecycle.Event.ON_DESTROY && event == targetEvent)
            d()
    }

}
