package app.device

import com.evneren.gdlottos.manager.ActionEvent
import subjects.MutableEvent
import app.util.RxViewUtil

class ActionEventBus {
    @JvmField
    val events: MutableEvent<ActionEvent> = RxViewUtil.createPublishSubject<ActionEvent>()

    /**
     * Every post goes through the single events stream created with this bus.
     */
    fun post(event: ActionEvent) {
        events.onNext(event)
    }
}
