/*
 * Holds the identity, email, name and platform from a social sign-in as a Parcelable value, so it
 * can be passed through a Bundle or Intent.
 */
package com.evneren.gdlottos.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialRegisterModel(
    val id: String?,
    val email: String,
    val name: String,
    val platform: String,
) : Parcelable
