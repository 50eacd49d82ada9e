package com.evneren.gdlottos.server.body

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
/**
 * Every field defaults to null, so this can be built empty and filled later.
 */
@Parcelize
data class RegisterSocialParams(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("platform")
    var platform: String? = null,
    @SerializedName("signature")
    var signature: String? = null,
) : Parcelable {

    // The social sign-up sets the account id of the social service as socialId.
    var socialId: String?
        get() = id
        set(value) { id = value }
}
