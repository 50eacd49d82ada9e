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
     * Filled by CallbackDispatcher type 0 with a filtered copy of the session's contact-us
     * entries. Nothing is emitted when the copy fails hasItems.
     */
    val contactUsList: s7.a_2<ArrayList<ContactUs>> = RxViewUtil.createBehaviorSubject()

    val errorMessage: s7.b_2<String> = RxViewUtil.createPublishSubject()

    val successMessage: s7.b_2<String> = RxViewUtil.createPublishSubject()

    val titleText: s7.b_2<String> = RxViewUtil.createPublishSubject()

    val emailText: s7.b_2<String> = RxViewUtil.createPublishSubject()

    val phoneText: s7.b_2<String> = RxViewUtil.createPublishSubject()

    val addressText: s7.b_2<String> = RxViewUtil.createPublishSubject()
}
