/*
 * Supplies an RxJava error Consumer that drops every Throwable it receives.
 */
package app.ui4

import io.reactivex.rxjava3.functions.Consumer
class IgnoreErrorConsumer<T> : Consumer<Throwable> {

    companion object {
        val instance = IgnoreErrorConsumer<Any>()
    }

    override fun accept(e: Throwable) {
    }
}
