package app.ui.callbacks

import app.ui.binding.ActivitySettingBinding
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Settings outputs shown on the binding: 0 the version label, 1 the push switch. A change of the
 * switch after its first value (a tap, not the screen's start) sends the notification token again.
 */
class SettingToggleListener(private val binding: ActivitySettingBinding, val type: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> binding.versionTextView.text = t as String
            else -> {
                val switch = binding.pushNotificationSwitch
                val changed = switch.tag != null
                switch.isChecked = t as Boolean
                switch.tag = t
                if (changed) (binding.root.context as SettingActivity).logoutClicks.onNext(Unit)
            }
        }
    }
}
