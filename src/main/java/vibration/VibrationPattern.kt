package vibration

import android.os.VibrationEffect

/** The keyboards' key-press vibration: one 10 ms pulse at the default strength. */
object VibrationPattern {
    fun defaultVibration(): VibrationEffect = VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE)

    /** The same pulse under the name the bet-three keyboard uses. */
    fun effect(): VibrationEffect = defaultVibration()
}
