/*
 * Reloads the blog covers on every item, whatever the item's value or the type.
 */
package app.main2

import io.reactivex.rxjava3.functions.Consumer

/**
 * BlogCoverViewModel refresh consumer.
 */
class ScreenRefreshConsumer(
    private val viewModel: BlogCoverViewModel,
    val type: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        viewModel.apply { loadCovers() }
    }
}
