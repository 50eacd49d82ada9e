/*
 * Feeds view events into CyraDexViewModel, with kind deciding what the value is cast to and where
 * it goes: new bet parameters, a picked number, an edit request for a round index, or removal of
 * the round at an index.
 */
package app.cyradex

import android.content.Intent
import app.device.ActionType
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.body.CustomPlaceBetParam
import io.reactivex.rxjava3.functions.Consumer
import app.util.f
import app.util.k
class CyraDexEventConsumer(val viewModel: CyraDexViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val vm = viewModel
        when (kind) {
            0 -> vm.placeBetParams.f(value as CustomPlaceBetParam)
            1 -> vm.selectedNumber.f(value as Int)
            2 -> {
                val index = value as Int
                vm.eventSubscribeManager.post(
                    ActionEvent(
                        ActionType.BET_ONE_EDIT_NUMBER,
                        Intent().putExtra("INT", index),
                    ),
                )
                vm.clearSignal.f(Unit)
            }
            else -> {
                // An index outside the list makes removeAt throw IndexOutOfBoundsException; a null
                // list skips both the removal and the event.
                val index = value as Int
                val list = vm.roundList.k()
                if (list != null) {
                    list.removeAt(index)
                    vm.eventSubscribeManager.post(
                        ActionEvent(
                            ActionType.BET_ONE_REMOVE_NUMBER,
                            Intent().putExtra("INT", index),
                        ),
                    )
                    // Removing the last round sends clearSignal instead of handing the list back.
                    // For example, with two rounds, removing index 0 leaves one, so the list goes
                    // back to roundList and the totals are recomputed.
                    if (list.isEmpty()) {
                        vm.clearSignal.f(Unit)
                    } else {
                        vm.roundList.f(list)
                        vm.updateTotals()
                    }
                }
            }
        }
    }
}
