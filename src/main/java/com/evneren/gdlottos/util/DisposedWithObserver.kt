/*
 * A lifecycle observer with an empty callback, so registering it with a Lifecycle reacts to no
 * event.
 */
package com.evneren.gdlottos.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DisposedWithObserver : LifecycleEventObserver {

    // Lifecycle events are ignored
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }
}
