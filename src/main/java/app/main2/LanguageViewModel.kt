/*
 * Keeps the selected code in language. setLanguage persists a choice under "LANGUAGE" and then
 * fires languageChanged, and the consumers update language themselves after that call.
 */
package app.main2

import android.app.Application
import app.device.SessionManager
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import app.util.f

class LanguageViewModel(
    application: Application,
    val sessionManager: SessionManager,
) : BaseViewModel(application) {

    val language = RxViewUtil.createBehaviorSubject<String>()

    init {
        // Created but never stored
        RxViewUtil.createPublishSubject<Unit>()
    }

    val languageChanged = RxViewUtil.createPublishSubject<Unit>()

    fun setLanguage(code: String) {
        sessionManager.preferences.put(code, "LANGUAGE")
        languageChanged.f(Unit)
    }
}
