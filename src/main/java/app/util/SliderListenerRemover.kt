package app.util

import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.functions.Action

/**
 * Removes a SliderChangeListener from its slider when the slider's value stream is disposed.
 */
class SliderListenerRemover(private val slider: Slider, private val listener: SliderChangeListener) : Action {
    override fun run() {
        slider.removeOnChangeListener(listener)
    }
}
