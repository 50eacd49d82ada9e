/*
 * Companion to FontSizeConsumer on the same SliderFormBinding: kind 0 moves maxSlider to a value,
 * 1 sets priceText and hintText sizes from a pair, and any other kind resizes photo from a pair of
 * numbers.
 */
package app.ui.callbacks

import app.ui.binding.SliderFormBinding
import com.evneren.gdlottos.module.main.ui.activity.ChangeDisplayFontSizeActivity

class FontSizeTextConsumer(val binding: SliderFormBinding, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val value = t as Float
                ChangeDisplayFontSizeActivity.INITIAL_VALUE
                binding.maxSlider.value = value
            }
            1 -> {
                val pair = t as Pair<*, *>
                ChangeDisplayFontSizeActivity.INITIAL_VALUE
                val priceSize = (pair.first as Number).toFloat()
                val hintSize = (pair.second as Number).toFloat()
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pair holds raw pixel sizes; (42,
                // 28) gives 42px price text and 28px hint text.
                binding.priceText.setTextSize(0, priceSize)
                binding.hintText.setTextSize(0, hintSize)
            }
            else -> {
                val pair = t as Pair<*, *>
                ChangeDisplayFontSizeActivity.INITIAL_VALUE
                val size = (pair.first as Number).toFloat()
                val display = (pair.second as Number).toFloat()
                binding.photo.run {
                    val params = layoutParams
                    params.width = size.toInt()
                    params.height = display.toInt()
                    // Assigning the params back triggers a relayout; both sizes are truncated to
                    // whole pixels.
                    layoutParams = params
                }
            }
        }
    }
}
