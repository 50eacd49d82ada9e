package app.util

import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Forwards slider value changes to the emitter while it is not disposed.
 */
class SliderChangeListener(private val callback: ObservableEmitter<in Float>) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Values are dropped once the emitter is disposed.
        if (!callback.isDisposed) {
            callback.onNext(value)
        }
    }
}
