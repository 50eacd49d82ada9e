package app.ui3

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.device.ActionType
import com.evneren.gdlottos.manager.ActionEvent

/**
 * The bottom web sheet's JavaScript bridge ("jsInterface"): the page's backToApp closes the sheet,
 * showing its message when it gives one, and posts DEPOSIT_FINISH as the in-app web page does.
 */
class JsBridge(val fragment: WebDialogFragment) {
    @JavascriptInterface
    fun backToApp() {
        Handler(Looper.getMainLooper()).post {
            fragment.sessionService.post(ActionEvent(ActionType.DEPOSIT_FINISH))
            fragment.dismissAllowingStateLoss()
        }
    }

    @JavascriptInterface
    fun backToApp(message: String) {
        Handler(Looper.getMainLooper()).post {
            fragment.showMessage(message)
            fragment.sessionService.post(ActionEvent(ActionType.DEPOSIT_FINISH))
            fragment.dismissAllowingStateLoss()
        }
    }
}
