/*
 * Sizes dialog fragments as shares of the screen, and builds and reads validation results.
 * createValidateModel turns a pass or fail into a ValidateModel. isAllValid checks a list of
 * subjects holding such models, and toValidateLabel turns one model into the label shown beside a
 * field. The ValidationHelper object forwards to these.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.validation.ValidateStatus
import com.evneren.gdlottos.util.ValidateLabel
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

fun DialogFragment.setDialogSize(heightPercentage: Int) {
    val displayMetrics = Resources.getSystem().displayMetrics
    val screenSize = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    val screenWidth = screenSize.width()
    // Width is always 90% of the full display from Resources.getSystem; for 1080x1920 and
    // heightPercentage 50 the window becomes 972x960.
    val width = screenWidth * (90 / 100f)
    val height = screenSize.height() * (heightPercentage / 100f)
    // Nothing happens until the fragment's dialog and its window exist.
    dialog?.window?.setLayout(width.toInt(), height.toInt())
}

fun DialogFragment.setDialogWidthPercent(percent: Int) {
    val dm = Resources.getSystem().displayMetrics
    val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
    // For percent 80 on a 1080-pixel-wide display the width is 864, and the height wraps content.
    val percentWidth = rect.width() * (percent.toFloat() / 100)
    dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * Messages pass through unchanged for either status, so a success can still carry text that
 * toValidateLabel ignores.
 */
fun createValidateModel(
    status: Boolean,
    errorMessage: String? = null,
    errorMessageId: Int? = null,
): ValidateModel = ValidateModel(
    if (status) ValidateStatus.SUCCESS else ValidateStatus.ERROR, errorMessage, errorMessageId
)

fun isAllValid(arrayListOf: List<BehaviorSubject<ValidateModel>>): Boolean {
    // Only an ERROR value fails; a subject with no value yet counts as valid, and so does an empty
    // list.
    return arrayListOf.find { it.value?.status == ValidateStatus.ERROR } == null
}

fun Context.toValidateLabel(model: ValidateModel): ValidateLabel {
    val status = model.status
    var message = model.errorMessage
    return when (status) {
        ValidateStatus.SUCCESS, ValidateStatus.IDLE, ValidateStatus.NONE -> ValidateLabel(null, null, false)
        ValidateStatus.ERROR -> {
            // A non-empty errorMessage wins, and the resource id is looked up only otherwise. With
            // neither present the message is null while the flag stays true.
            if (message.isNullOrEmpty()) {
                message = model.errorMessageId?.let { getString(it) }
            }
            // resource id of the error label colour
            return ValidateLabel(message, 2131034179, true)
        }
    }
}

/**
 * The helpers above as one object, under every name the callers use: each member forwards to the
 * one implementation above. A trailing Int some callers still pass (a Kotlin default-argument
 * mask) is ignored.
 */
object ValidationHelper {
    @JvmStatic fun createValidateModel(status: Boolean, errorMessage: String? = null, errorMessageId: Int? = null, mask: Int = 0) =
        app.util.createValidateModel(status, errorMessage, errorMessageId)
    @JvmStatic fun create(status: Boolean, errorMessage: String? = null, errorMessageId: Int? = null, mask: Int = 0) =
        app.util.createValidateModel(status, errorMessage, errorMessageId)
    @JvmStatic fun isAllValid(list: List<BehaviorSubject<ValidateModel>>) = app.util.isAllValid(list)
    @JvmStatic fun areAllValid(list: List<BehaviorSubject<ValidateModel>>) = app.util.isAllValid(list)
    @JvmStatic fun toValidateLabel(context: Context, model: ValidateModel) = context.toValidateLabel(model)
    @JvmStatic fun setDialogWidthPercent(fragment: DialogFragment, percent: Int) = fragment.setDialogWidthPercent(percent)
    @JvmStatic fun setDialogSize(fragment: DialogFragment, heightPercentage: Int) = fragment.setDialogSize(heightPercentage)
}
