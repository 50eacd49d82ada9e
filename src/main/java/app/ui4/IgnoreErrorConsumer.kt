package app.ui4

import d7.c_2

/**
 * Discards every Throwable. A single instance typed as Any is shared.
 */
class IgnoreErrorConsumer<T> : c_2<Throwable> {

    companion object {
        val instance = IgnoreErrorConsumer<Any>()
    }

    override fun accept(e: Throwable) {
    }
}
