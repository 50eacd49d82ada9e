package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Copies each visited element into the next free slot of [elements], advancing [counter].
class ContextCollector(
    @JvmField val elements: Array<CoroutineContext?>,
    @JvmField val counter: Ref.IntRef
) : (Unit, CoroutineContext.Element) -> Unit {
    override fun invoke(unit: Unit, element: CoroutineContext.Element) {
        val index = counter.element++
        elements[index] = element
    }
}
