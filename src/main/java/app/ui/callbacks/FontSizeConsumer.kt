/*
 * Applies font and display size settings to a SliderFormBinding by kind: 0 sets the ranges and
 * step sizes of both sliders from a FontDisplaySizeModel, 1 moves minSlider to a value, and any
 * other kind resizes closeIcon from a pair of numbers. Ranges must arrive before values, since a
 * Material slider treats a value outside valueFrom to valueTo, or off its step, as invalid.
 */
package app.ui.callbacks

import app.ui.binding.SliderFormBinding
import com.evneren.gdlottos.module.main.model.FontDisplaySizeModel
import com.evneren.gdlottos.module.main.ui.activity.ChangeDisplayFontSizeActivity

class FontSizeConsumer(val binding: SliderFormBinding, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val model = t as FontDisplaySizeModel
                ChangeDisplayFontSizeActivity.INITIAL_VALUE
                binding.maxSlider.run {
                    // maxSlider receives the font bounds; minSlider below receives the display
                    // bounds.
                    valueFrom = model.fontMin
                    valueTo = model.fontMax
                    stepSize = model.fontStep
                }
                binding.minSlider.run {
                    valueFrom = model.displayMin
                    valueTo = model.displayMax
                    stepSize = model.displayStep
                }
            }
            1 -> {
                val value = t as Float
                ChangeDisplayFontSizeActivity.INITIAL_VALUE
                binding.minSlider.value = value
            }
            else -> {
                val pair = t as Pair<*, *>
                ChangeDisplayFontSizeActivity.INITIAL_VALUE
                // Any Number type works; a pair (48, 32.7) gives a 48 by 32 pixel icon because
                // toInt truncates.
                val size = (pair.first as Number).toFloat()
                val display = (pair.second as Number).toFloat()
                binding.closeIcon.run {
                    val params = layoutParams
                    params.width = size.toInt()
                    params.height = display.toInt()
                    // Assigning layoutParams back makes the view request a new layout; changing
                    // the fields alone would not.
                    layoutParams = params
                }
            }
        }
    }
}
