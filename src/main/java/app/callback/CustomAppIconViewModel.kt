/*
 * Keeps the app-icon screen's state: the icon list, the selected and saved positions, and the save
 * and reset events. Each load or click builds a fresh AppIconConsumer, with type 0 loading and
 * type 1 saving. A click therefore sets selectedAppIcon first and saves it within the same call.
 */
package app.callback

import android.app.Application
import app.device.SessionManager
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import app.util.f
import com.evneren.gdlottos.base.CustomAppNameAndIcon

class CustomAppIconViewModel(
    application: Application,
    val sessionManager: SessionManager,
) : BaseViewModel(application) {

    val appIconList = RxViewUtil.createBehaviorSubject<ArrayList<CustomAppNameAndIcon>>()
    val selectedAppIcon = RxViewUtil.createBehaviorSubject<Int>()
    val savedAppIcon = RxViewUtil.createBehaviorSubject<Int>()
    val appIconSaved = RxViewUtil.createPublishSubject<Int>()
    val appIconReset = RxViewUtil.createPublishSubject<Int>()

    // The screen's inputs: load, a chosen row (saved at once), reload.
    fun loadAppIcons() = AppIconConsumer(this, 0).accept(Unit)

    fun onAppIconClick(position: Int) {
        selectedAppIcon.f(position)
        AppIconConsumer(this, 1).accept(Unit)
    }

    fun reloadAppIcons() = loadAppIcons()

    fun <T : Any> rxSubscribe(source: io.reactivex.rxjava3.core.Observable<T>, onNext: (T) -> Unit) =
        subscribe(source) { onNext(it) }

}
