/*
 * Parcelable bundle of dialog texts, button labels and an icon id; all default to null except
 * isCancelable, which defaults to true.
 */
package com.evneren.gdlottos.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonDialogModel(
    val title: String? = null,
    val subTitle: String? = null,
    val positiveButtonLabel: String? = null,
    val negativeButtonLabel: String? = null,
    val iconId: Int? = null,
    val isCancelable: Boolean? = true,
) : Parcelable
