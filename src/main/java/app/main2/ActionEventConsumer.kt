/*
 * Handles BlogCoverViewModel events by the type given at construction. Type 0 reloads the covers
 * whatever the item is. Every other type treats the item as an ActionEvent and, for an orientation
 * action, selects the category whose key matches the intent's "STRING" extra.
 */
package app.main2

import app.device.ActionType
import com.evneren.gdlottos.manager.ActionEvent
import io.reactivex.rxjava3.functions.Consumer

/**
 * BlogCoverViewModel refresh and action event consumer.
 */
class ActionEventConsumer(
    private val viewModel: BlogCoverViewModel,
    val type: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                viewModel.apply { loadCovers() }
            }
            else -> {
                viewModel.apply {
                    val event = t as ActionEvent
                    when (event.action) {
                        ActionType.SET_ORIENTATION -> {
                            // Inside apply, this is the extra itself, which is null when the
                            // intent or the extra is missing. indexOfFirst emits -1 when no key
                            // matches: keys [a, b] with extra "c" give -1. Nothing is emitted
                            // while covers or its categories are null.
                            event.intent?.getStringExtra("STRING").apply {
                                covers.value?.categories?.let { categories ->
                                    selectedIndex.onNext(
                                        categories.indexOfFirst { it?.key == this }
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
