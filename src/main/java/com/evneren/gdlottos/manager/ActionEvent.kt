/*
 * Parcelable event pairing an ActionType, DEFAULT unless given, with an optional Intent; the
 * secondary constructors set the action alone or both.
 */
package com.evneren.gdlottos.manager

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.device.ActionType

@Parcelize
class ActionEvent() : Parcelable {
    var action: ActionType = ActionType.DEFAULT
    var intent: Intent? = null

    constructor(action: ActionType) : this() {
        this.action = action
    }

    constructor(action: ActionType, intent: Intent?) : this() {
        this.action = action
        this.intent = intent
    }
}
