package app.main2

import android.app.Application
import app.device.SessionManager
import app.repository.MainRepository
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.ContactUs
import java.util.ArrayList

class ContactUsViewModel2(application: Application, val repository: MainRepository, val sessionManager: SessionManager) : BaseViewModel(application) {

    /**
     * Latest contact list, read by position when a contact is chosen. liveChatLink carries one-shot
     * values.
     */
    val contactUs: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<ContactUs>> = RxViewUtil.valueSubject()
    val liveChatLink: io.reactivex.rxjava3.subjects.PublishSubject<String> = RxViewUtil.eventSubject()

}
