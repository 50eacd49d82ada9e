/*
 * Covers the directions that FontScaleConsumer leaves out. Kind 0 sets fixed limits and copies the
 * stored font size and display scale into both the current and the stepped subjects. Kind 1
 * proposes fontSize one step higher, and kind 2 proposes displayScale one step lower. Any other
 * kind applies a chosen display scale.
 */
package app.main2

import com.evneren.gdlottos.module.main.model.FontDisplaySizeModel
import app.util.f
import app.util.k
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import java.math.RoundingMode

class FontSizeConsumer(private val vm: FontSettingsViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val limit = FontDisplaySizeModel(0.9f, 1.1f, 0.9f, 1.1f, 0.05f, 0.05f)
                vm.fontSizeLimits.f(limit)
                val sm = vm.sessionManager
                vm.fontSizeIncremented.f(sm.fontSize)
                vm.fontSize.f(sm.fontSize)
                vm.displayScaleDecremented.f(sm.displayScale)
                vm.displayScale.f(sm.displayScale)
            }
            1 -> {
                val cur = vm.fontSize.k() ?: return
                val limit = vm.fontSizeLimits.k()?.fontMax ?: 0f
                // The strict check runs before the step and the result is not clamped. With a max
                // of 1.1 and a step of 0.05, a size of 1.08 still steps to 1.13, overshooting by
                // less than one step.
                if (cur < limit) vm.fontSizeIncremented.f(cur + (vm.fontSizeLimits.k()?.fontStep ?: 0f))
            }
            2 -> {
                val cur = vm.displayScale.k() ?: return
                val limit = vm.fontSizeLimits.k()?.displayMin ?: 0f
                if (cur > limit) vm.displayScaleDecremented.f(cur - (vm.fontSizeLimits.k()?.displayStep ?: 0f))
            }
            else -> {
                // Rounded the same way as the font size. Because fontSizeAltScaled is also
                // multiplied by this value, it follows the display scale, not fontSize.
                val f = BigDecimal((value as Float).toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                vm.displayScale.f(f)
                vm.displayScaled.f(Pair(
                    f * (vm.displayBase.k()?.first ?: 1f),
                    f * (vm.displayBase.k()?.second ?: 1f)
                ))
                vm.fontSizeAltScaled.f(Pair(
                    f * (vm.fontSizeAlt.k()?.first ?: 1f),
                    f * (vm.fontSizeAlt.k()?.second ?: 1f)
                ))
            }
        }
    }
}
