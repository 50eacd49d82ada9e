package app.device

import com.evneren.gdlottos.manager.ActionEvent
import io.reactivex.rxjava3.subjects.PublishSubject
import app.util.RxViewUtil

class ActionEventBus {
    @JvmField
    val events: PublishSubject<ActionEvent> = RxViewUtil.createPublishSubject<ActionEvent>()

    /** The same stream under the name the view models read. */
    val actionEvents: PublishSubject<ActionEvent> get() = events

    /**
     * Every post goes through the single events stream created with this bus.
     */
    fun post(event: ActionEvent) {
        events.onNext(event)
    }
}
