/*
 * One referral tab with optional type, name and fragment, all null by default; the fragment is
 * marked @RawValue for Parcelize.
 */
package com.evneren.gdlottos.module.account.model

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class ReferralModel(
    val tabType: String? = null,
    val tabName: String? = null,
    val fragment: @RawValue Fragment? = null
) : Parcelable
