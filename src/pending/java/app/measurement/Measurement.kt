/*
 * Adapts the platform MeasurementManager to a suspending call protocol. The caller's continuation
 * is intercepted, wrapped in a CancellableContinuation and passed to the platform through
 * ResultCallbackAdapter, so the callback can resume it. getResult then gives either the suspension
 * marker or the result, if the callback has already delivered one. Each call creates its own
 * MeasurementExecutor.
 */
package app.measurement

import adapters.ResultCallbackAdapter
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import coroutines.internal.CancellableContinuation
import compat.MeasurementExecutor
import compat.RegistrationRequests
import compat.WebSourceRequests
import app.coroutine.Continuation2
import intrinsics.CoroutineMarker
import app.coroutine.intrinsics.intercepted

abstract class Measurement {
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurement(
        context: Context
    ) : Measurement() {

        /**
         * Resolved once when the object is constructed. If getSystemService returns null,
         * assigning it to this non-null property throws at construction.
         */
        @JvmField
        val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        fun registerWebSource(
            registrationRequest: WebSourceRegistration,
            cont: Continuation2<Unit>
        ): Any? {
            CancellableContinuation<Unit>(1, cont.intercepted()).initCancellability()
            WebSourceRequests.newWebSourceRequestBuilder()
            throw NullPointerException()
        }

        fun registerWebTrigger(
            registrationRequest: WebTriggerRegistration,
            cont: Continuation2<Unit>
        ): Any? {
            CancellableContinuation<Unit>(1, cont.intercepted()).initCancellability()
            RegistrationRequests.newWebTriggerRequestBuilder()
            throw NullPointerException()
        }

        /**
         * The value from getResult is returned unchanged. The caller receives either
         * COROUTINE_SUSPENDED or the status already delivered by the callback.
         */
        fun getMeasurementStatus(cont: Continuation2<Int>): Any? {
            val cancellable = CancellableContinuation<Int>(1, cont.intercepted())
            cancellable.initCancellability()
            manager.getMeasurementApiStatus(MeasurementExecutor(), ResultCallbackAdapter(cancellable))
            return cancellable.getResult()
        }

        fun registerAppSource(
            sourceRegistrationRequest: WebSourceParams,
            cont: Continuation2<Unit>
        ): Any? {
            CancellableContinuation<Unit>(1, cont.intercepted()).initCancellability()
            RegistrationRequests.newAppSourceRequestBuilder()
            throw NullPointerException()
        }

        fun registerSourceWithEvent(
            attributionSource: Uri,
            inputEvent: InputEvent?,
            cont: Continuation2<Unit>
        ): Any? {
            val cancellable = CancellableContinuation<Unit>(1, cont.intercepted())
            cancellable.initCancellability()
            manager.registerSource(
                attributionSource,
                inputEvent,
                MeasurementExecutor(),
                ResultCallbackAdapter(cancellable)
            )
            // Either the suspension marker or, once the callback has resumed, Unit
            val result = cancellable.getResult()
            // The continuation expects Unit, so any result delivered by the callback is replaced
            // with Unit. Only the suspension marker is passed through unchanged.
            return if (result === CoroutineMarker.COROUTINE_SUSPENDED) result else Unit
        }

        fun registerTriggerUri(
            triggerUri: Uri,
            cont: Continuation2<Unit>
        ): Any? {
            val cancellable = CancellableContinuation<Unit>(1, cont.intercepted())
            cancellable.initCancellability()
            manager.registerTrigger(
                triggerUri,
                MeasurementExecutor(),
                ResultCallbackAdapter(cancellable)
            )
            val result = cancellable.getResult()
            // This follows the same pattern as registerSourceWithEvent, but with no input event.
            return if (result === CoroutineMarker.COROUTINE_SUSPENDED) result else Unit
        }
    }
}
