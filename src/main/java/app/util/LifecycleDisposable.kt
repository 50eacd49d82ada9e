/*
 * Collects Rx disposables and disposes all of them when its owner's lifecycle emits the one event
 * given to the constructor. Construction registers it as a lifecycle observer. Disposing, whether
 * triggered by that event or by a direct call, unregisters it and disposes the shared composite.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

/**
 * Disposable sequence which disposes itself when the LifecycleOwner reaches the
 * associated Lifecycle event (ON_PAUSE, ON_STOP or ON_DESTROY).
 */
class LifecycleDisposable(
    owner: LifecycleOwner, private val event: Lifecycle.Event,
) :
    Disposable, DisposableContainer, LifecycleEventObserver {

    private val active: Boolean = true

    private val lifecycle: Lifecycle

    /**
     * Created on first use, so add, remove, delete and isDisposed all work on the same composite.
     */
    private val delegate: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    init {
        lifecycle = owner.lifecycle
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (active) {
            // Events other than the stored one never dispose. ON_CREATE, ON_START and ON_RESUME
            // never dispose, even when one of them is the stored event.
            if (event == Lifecycle.Event.ON_PAUSE && event == this.event) {
                dispose()
                return
            }
            if (event == Lifecycle.Event.ON_STOP && event == this.event) {
                dispose()
                return
            }
            if (event == Lifecycle.Event.ON_DESTROY && event == this.event) {
                dispose()
            }
        }
    }

    override fun dispose() {
        // Unregistering first stops later lifecycle events from reaching this instance.
        lifecycle.removeObserver(this)
        delegate.value.dispose()
    }

    override fun add(d: Disposable): Boolean {
        return delegate.value.add(d)
    }

    override fun isDisposed(): Boolean {
        return delegate.value.isDisposed
    }

    override fun remove(d: Disposable): Boolean {
        return delegate.value.remove(d)
    }

    override fun delete(d: Disposable): Boolean {
        return delegate.value.delete(d)
    }
}
