/*
 * A serializable event carrying an ActionEventType and an optional Intent; the secondary
 * constructor sets both, and the primary leaves the intent null.
 */
package com.evneren.gdlottos.common.eventbus

import android.content.Intent
import java.io.Serializable
import event.ActionEventType

class ActionEvent(action: ActionEventType) : Serializable {
    var action: ActionEventType = ActionEventType.DEFAULT
    var intent: Intent? = null

    init {
        this.action = action
    }

    constructor(action: ActionEventType, intent: Intent?) : this(action) {
        this.intent = intent
    }
}
