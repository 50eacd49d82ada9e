/*
 * Handles FontSettingsViewModel actions by kind. Kind 0 proposes fontSize one step lower through
 * fontSizeIncremented, and kind 2 proposes displayScale one step higher through
 * displayScaleDecremented. Kind 1 applies a chosen font size. Any other kind stores both values,
 * using 1 where one is unset, and then fires saveRequested.
 */
package app.main2

import app.util.f
import app.util.k
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import java.math.RoundingMode

class FontScaleConsumer(private val vm: FontSettingsViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val cur = vm.fontSize.k() ?: return
                val limit = vm.fontSizeLimits.k()?.fontMin ?: 0f
                // If fontSizeLimits is unset, the bound and the step are both 0, so any positive
                // size is re-emitted unchanged.
                if (cur > limit) vm.fontSizeIncremented.f(cur - (vm.fontSizeLimits.k()?.fontStep ?: 0f))
            }
            1 -> {
                // Rounds HALF_UP to two places, so 0.8499999 becomes 0.85, and then scales each
                // side of fontSizeBase by that value.
                val f = BigDecimal((value as Float).toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                vm.fontSize.f(f)
                vm.fontSizeScaled.f(Pair(
                    f * (vm.fontSizeBase.k()?.first ?: 1f),
                    f * (vm.fontSizeBase.k()?.second ?: 1f)
                ))
            }
            2 -> {
                val cur = vm.displayScale.k() ?: return
                val limit = vm.fontSizeLimits.k()?.displayMax ?: 0f
                if (cur < limit) vm.displayScaleDecremented.f(cur + (vm.fontSizeLimits.k()?.displayStep ?: 0f))
            }
            else -> {
                vm.sessionManager.preferences.put(vm.fontSize.k() ?: 1f, "FONT_SIZE")
                vm.sessionManager.preferences.put(vm.displayScale.k() ?: 1f, "DISPLAY_METRICS")
                vm.saveRequested.f(Unit)
            }
        }
    }
}
