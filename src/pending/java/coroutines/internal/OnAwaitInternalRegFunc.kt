/*
 * Registers a select clause on a job's completion. The loop retries until the job is either
 * already finished or started, and then attaches a completion handler.
 */
package coroutines.internal

import kotlinx.coroutines.selects.SelectInstance

internal object OnAwaitInternalRegFunc : Function3<JobSupport, SelectInstance<*>, Any?, Unit> {
    override fun invoke(instance: JobSupport, param: SelectInstance<*>, ignoredParam: Any?) {
        while (true) {
            val state = instance.state
            // A finished job goes straight to param.d, as is if exceptional and otherwise
            // unwrapped by CompletionState.toState.
            if (state !is Incomplete) {
                // already complete -- select result
                param.d(if (state is CompletedExceptionally) state else CompletionState.toState(state))
                return
            }
            // retry while the job could not be started
            if (instance.startInternal(state) < 0) continue
            val handle = instance.invokeOnCompletion(false, true, instance.DisposeOnSelect(param))
            param.a(handle)
            return
        }
    }
}
