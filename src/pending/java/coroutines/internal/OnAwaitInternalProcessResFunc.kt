/*
 * Result processor for await selection that returns the result unchanged.
 */
package coroutines.internal

internal object OnAwaitInternalProcessResFunc : Function3<JobSupport, Any?, Any?, Any?> {
    override fun invoke(job: JobSupport, param: Any?, result: Any?): Any? {
        return result
    }
}
