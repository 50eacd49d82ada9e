/*
 * Holds the referral screen's state. referralCover keeps the latest cover for new subscribers,
 * while referralText and referralLink carry one-off events. Copy clicks go to ReferralLinkConsumer
 * with kind 1 and share clicks to CallbackDispatcher with kind 3, both subscribed once in init.
 * refresh calls ReferralLinkConsumer with kind 0 directly instead of going through a subject.
 */
package app.callback

import android.app.Application
import app.repository.AccountRepository
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.ReferralCover

class ReferralViewModel2(
    application: Application,
    val repository: AccountRepository,
) : BaseViewModel(application) {

    val referralCover: io.reactivex.rxjava3.subjects.BehaviorSubject<ReferralCover> = RxViewUtil.createValueSubject()
    val referralText: io.reactivex.rxjava3.subjects.PublishSubject<String> = RxViewUtil.createEventSubject()
    val referralLink: io.reactivex.rxjava3.subjects.PublishSubject<String> = RxViewUtil.createEventSubject()

    // Inputs: a copy click publishes referralLink, a share click referralText.
    val copyClick: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()
    val shareClick: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createEventSubject()

    init {
        subscribe(copyClick, ReferralLinkConsumer(this, 1))
        subscribe(shareClick, app.ui.CallbackDispatcher(this, 3))
    }

    /** Loads the referral link. */
    fun refresh() = ReferralLinkConsumer(this, 0).accept(Unit)
}
