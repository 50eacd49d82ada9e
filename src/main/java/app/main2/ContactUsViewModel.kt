/*
 * Holds the session manager and the Rx subjects a contact-us screen observes. CallbackDispatcher
 * type 0 reads CMS data from sessionManager and fills contactUsList.
 */
package app.main2

import android.app.Application
import app.device.SessionManager
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.ContactUs
import java.util.ArrayList

class ContactUsViewModel(
    application: Application,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    /**
     * A BehaviorSubject, so a subscriber that arrives late still receives the latest list.
     */
    val contactUsList: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<ContactUs>> = RxViewUtil.createBehaviorSubject()

    /**
     * Publish subjects deliver only to observers subscribed at the time of emission; nothing is
     * replayed.
     */
    val successMessage: io.reactivex.rxjava3.subjects.PublishSubject<String> = RxViewUtil.createPublishSubject()

    val titleText: io.reactivex.rxjava3.subjects.PublishSubject<String> = RxViewUtil.createPublishSubject()

    val emailText: io.reactivex.rxjava3.subjects.PublishSubject<String> = RxViewUtil.createPublishSubject()

    val phoneText: io.reactivex.rxjava3.subjects.PublishSubject<String> = RxViewUtil.createPublishSubject()

    val addressText: io.reactivex.rxjava3.subjects.PublishSubject<String> = RxViewUtil.createPublishSubject()
}
