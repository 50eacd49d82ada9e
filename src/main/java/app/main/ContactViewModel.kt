package app.main

import android.app.Application
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.Partnership
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The partnerships popup's state: the partners shown (partnerships, read by the dialog as
 * partnershipList) and the link of a tapped partner (linkUrl, read as openPartnership).
 */
class ContactViewModel(application: Application) : BaseViewModel(application) {
    val partnerships: BehaviorSubject<ArrayList<Partnership>> = RxViewUtil.createBehaviorSubject()
    val linkUrl: PublishSubject<String> = RxViewUtil.createPublishSubject()

    val partnershipList get() = partnerships
    val openPartnership get() = linkUrl
}
