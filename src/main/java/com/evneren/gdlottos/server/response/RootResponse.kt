package com.evneren.gdlottos.server.response

import com.google.gson.annotations.SerializedName

// Open with a no-argument constructor, so each response extends it as RootResponse(). Its fields
// sit outside the subclasses' constructors, so Parcelize does not write them.
/** Base of every Json* response: the status code and the message that each answer carries. */
open class RootResponse {

    @SerializedName("code")
    var code: Int? = null

    @SerializedName("message")
    var message: String? = null
}
