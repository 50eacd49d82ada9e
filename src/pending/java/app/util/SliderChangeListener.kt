package app.util

import com.google.android.material.slider.Slider

/**
 * Forwards slider value changes to the emitter while it is not disposed.
 */
class SliderChangeListener(private val callback: j7.b_2.a_2<Float>) : com.google.android.material.slider.a_2<Slider> {

    override fun a(slider: Slider, value: Float) {
        // Values are dropped once callback.c() returns true.
        if (!callback.c()) {
            callback.d(value)
        }
    }
}
