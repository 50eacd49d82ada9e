/*
 * Applies a master-data response to a CyraDexViewModel2 once checkResponse accepts it. When
 * dateMode is set, the number-length, balance and number-type steps are skipped, so only dates,
 * providers and the countdown are refreshed. Later steps read masterData.value, so a response with
 * null data works from the previous master data.
 */
package app.cyradex

import app.util.f
import app.util.k
import com.evneren.gdlottos.server.response.JsonCyraDexMasterData

class CyraDexDataHandler(
    private val viewModel: CyraDexViewModel2,
    private val dateMode: Boolean
) : Function1<JsonCyraDexMasterData, Unit> {
    override fun invoke(it: JsonCyraDexMasterData) {
        val vm = viewModel
        if (!vm.checkResponse(it)) {
            return
        }
        val sessionManager = vm.sessionManager
        val numberOfBets = vm.selectedCount
        val selectedDate = vm.drawDate
        val masterData = vm.masterData
        // enableEvent gets true only while the stored SHOWN_HOW_TO_BET flag reads false; storing
        // true afterwards keeps later responses from repeating it.
        if (!(sessionManager.preferences.get(false, "SHOWN_HOW_TO_BET") as Boolean)) {
            vm.enableEvent.f(true)
            sessionManager.preferences.put(true, "SHOWN_HOW_TO_BET")
        }
        it.data?.let { data -> masterData.f(data) }
        masterData.value?.let { cover ->
            if (!dateMode) {
                if (cover.numberTypeDataList.isNullOrEmpty()) {
                } else {
                    cover.numberTypeDataList!!.firstOrNull()?.let { numberType ->
                        vm.numberLength.f(numberType.toInt())
                    }
                }
                val balance = it.data?.balance
                if (balance != null) {
                    vm.balanceLeft.f(balance.toDouble())
                }
            }
            if (cover.dateList.isNullOrEmpty()) {
            } else {
                // The first date and a selectedCount of 0 are set before loadProviders runs.
                cover.dateList!!.firstOrNull()?.let { date -> selectedDate.f(date) }
                numberOfBets.f(0)
                vm.loadProviders()
                if (!dateMode) {
                    vm.loadNumberTypes()
                }
            }
            // Seconds left until the next API update
            val remainingSeconds =
                it.data?.currentTimestamp?.let { current -> it.data?.apiUpdateTimestamp?.minus(current) }?.toLong()
            // The old timer is cancelled on every response; a new one starts only when
            // apiUpdateTimestamp is ahead of currentTimestamp, e.g. 1090 minus 1000 gives 90
            // seconds, so 90000 ms.
            vm.countDownTimer.value?.cancel()
            if (remainingSeconds != null && remainingSeconds > 0) {
                val milliseconds = remainingSeconds * 1_000
                vm.countDownTimer.f(BetCountdownTimer(vm, milliseconds))
                vm.countDownTimer.value?.start()
            }
        }
    }
}
