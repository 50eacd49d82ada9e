package app.bet.listener

import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity

/** The deposit button of bet one's deposit call-to-action (CyraDexNavigationConsumer 7): opens the deposit screen as kind 1 does. */
class AnnouncementFragment(@JvmField val activity: CyraDexActivity) : () -> Unit {
    override fun invoke() = CyraDexNavigationConsumer(activity, 1).accept(Unit)
}
