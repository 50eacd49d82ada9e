package app.ui

import app.util.createValidateModel
import com.evneren.gdlottos.util.ValidateModel
import io.reactivex.rxjava3.subjects.Subject

/**
 * The one helper that posts a field's validation result, under the names its callers use:
 * `(errorMessageId, ok, message?, mask, subject)` puts `createValidateModel(ok, message,
 * errorMessageId)` into [subject]. The mask is a left-over default-argument mask and is ignored.
 */
object DialogUtils {
    @JvmStatic fun setValidation(errorMessageId: Int, ok: Boolean, message: String?, mask: Int, subject: Subject<ValidateModel>) =
        subject.onNext(createValidateModel(ok, message, errorMessageId))
    @JvmStatic fun updateValidation(errorMessageId: Int, ok: Boolean, tag: String?, index: Int, errorSubject: Subject<ValidateModel>) =
        setValidation(errorMessageId, ok, tag, index, errorSubject)
    @JvmStatic fun showValidation(errorMessageId: Int, ok: Boolean, message: String?, mask: Int, subject: Subject<ValidateModel>) =
        setValidation(errorMessageId, ok, message, mask, subject)
    @JvmStatic fun postValidateModel(errorMessageId: Int, ok: Boolean, message: String?, mask: Int, subject: Subject<ValidateModel>) =
        setValidation(errorMessageId, ok, message, mask, subject)
    @JvmStatic fun updateValidateModel(errorMessageId: Int, ok: Boolean, message: String?, mask: Int, subject: Subject<ValidateModel>) =
        setValidation(errorMessageId, ok, message, mask, subject)
}

/** The name the login consumers use for [DialogUtils]. */
typealias ValidateModelHelper = DialogUtils
