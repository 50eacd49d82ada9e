/*
 * Routes several unrelated callbacks through one class, with the kind number choosing what each
 * callback does. Dialog confirmations pass a stored position or value to a screen held in ref. As
 * an RxJava error consumer, it turns a failed request into an ErrorInfo and hands it to a callback
 * held in aux. Both ref and aux must be set before a callback runs, with types that match the
 * kind, or the casts throw ClassCastException. Errors are checked in a fixed order: HTTP errors,
 * then socket timeouts, then other I/O failures, then anything else.
 */
package app.ui

import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import android.content.Intent
import android.widget.Toast
import app.json.JsonParser
import app.util.DialogController
import com.evneren.gdlottos.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.gdlottos.server.response.ErrorInfo
import com.evneren.gdlottos.server.response.ErrorResponse
import com.evneren.gdlottos.server.response.GeneralError
import com.evneren.gdlottos.server.response.RootResponse
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import app.util.f

/**
 * Shared callback object; [kind] selects which of the callbacks below it serves.
 */
@Suppress("UNCHECKED_CAST")
class MultiHandler(@JvmField val kind: Int) : DialogController, io.reactivex.rxjava3.functions.Consumer<Throwable> {
    /**
     * Target of the callback: a screen for kinds 5 and 6, a SettingActivity for other kinds, or an
     * ApiErrorHandler when used as the error consumer.
     */
    @JvmField
    var ref: Any? = null

    /**
     * Value passed along with ref: an Int position, Unit, or the (ErrorInfo) -> Unit callback that
     * accept reports to.
     */
    @JvmField
    var aux: Any? = null

    constructor(kind: Int, ref: Any?, aux: Any?) : this(kind) {
        this.ref = ref
        this.aux = aux
    }

    override fun onPositiveClick() = onConfirm()

    /**
     * A negative click takes no action.
     */
    override fun onNegativeClick() {}

    fun onConfirm() {
        // Any kind other than 5 or 6 goes to the settings branch, so an unexpected kind fails
        // there on the cast.
        when (kind) {
            5 -> {
                (ref as CyraDexActivity).selectedPosition.f(aux as Int)
                return
            }
            6 -> {
                (ref as CyraDexConfirmationActivity).selectedPosition.f(aux as Int)
                return
            }
            else -> {
                (ref as SettingActivity).confirmAction.f(aux as Unit)
                return
            }
        }
    }

    override fun accept(throwable: Throwable) {
        val handler = ref as ApiErrorHandler
        val respond = aux as (ErrorInfo) -> Unit
        val defaultMessageRes: Int? = 2131821150
        val defaultCode: Int? = 0
        throwable.message
        // The error body is read once here, before the 401 check, because string() consumes the
        // stream.
        if (throwable is retrofit2.HttpException) {
            val response = throwable.response()
            val errorBody: ResponseBody? = response?.errorBody()
            val body: String? = errorBody?.string()
            // A missing response counts as code 0. A 401 logs the session out and restarts at the
            // splash screen without calling respond.
            if ((if (response != null) response.code() else 0) == 401) {
                handler.sessionManager.logout()
                val context = handler.context
                val intent = Intent(context, CustomSplashScreenActivity::class.java)
                intent.setFlags(268468224)
                context.startActivity(intent)
                Toast.makeText(context, context.getString(2131821096), 1).show()
                return
            }
            // Parsing falls back in steps: first the full ErrorResponse with its nested error,
            // then the plain RootResponse code and message, and if both parses throw, the default
            // message with code 0.
            val info: ErrorInfo = try {
                val payload = JsonParser.getInstance().fromJson(ErrorResponse::class.java, body) as ErrorResponse
                val code: Int? = payload.code
                val message: String? = payload.message
                val error: GeneralError? = payload.error
                ErrorInfo(errorMessage = message, code = code, error = error)
            } catch (unused: Exception) {
                try {
                    val basicPayload = JsonParser.getInstance().fromJson(RootResponse::class.java, body) as RootResponse
                    val code: Int? = basicPayload.code
                    val message: String? = basicPayload.message
                    ErrorInfo(errorMessage = message, code = code)
                } catch (unused2: Exception) {
                    ErrorInfo(errorMessageId = defaultMessageRes, code = defaultCode)
                }
            }
            respond.invoke(info)
            return
        }
        if (throwable is SocketTimeoutException) {
            respond.invoke(ErrorInfo(errorMessageId = Integer.valueOf(2131821129), code = defaultCode))
            return
        }
        if (throwable is IOException) {
            // Other I/O failures report code 502 instead of the default 0.
            respond.invoke(ErrorInfo(errorMessageId = Integer.valueOf(2131820986), code = Integer.valueOf(502)))
            return
        }
        // Any other throwable gets the default message and code 0.
        respond.invoke(ErrorInfo(errorMessageId = defaultMessageRes, code = defaultCode))
    }
}
