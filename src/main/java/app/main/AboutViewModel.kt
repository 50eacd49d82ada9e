package app.main

import android.app.Application
import app.device.SessionManager
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.Announcements
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The announcements popup's state: the announcements, the page shown, and the popup's close; the
 * don't-show-again choice is kept in the session's preferences.
 */
class AboutViewModel(application: Application, val sessionManager: SessionManager) : BaseViewModel(application) {
    val announcementList: BehaviorSubject<ArrayList<Announcements>> = RxViewUtil.createBehaviorSubject()
    val currentPage: BehaviorSubject<Int> = RxViewUtil.createBehaviorSubject()
    val dismissEvent: PublishSubject<Unit> = RxViewUtil.createPublishSubject()

    fun <T : Any> bindInput(source: Observable<T>, consumer: Consumer<in T>) = subscribe(source, consumer)
}
