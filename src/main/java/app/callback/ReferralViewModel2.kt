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

    /**
     * referralCover comes from createValueSubject, while referralText and referralLink come from
     * createEventSubject.
     */
    val referralCover: s7.a_2<ReferralCover?> = RxViewUtil.createValueSubject()
    val referralText: s7.b_2<String> = RxViewUtil.createEventSubject()
    val referralLink: s7.b_2<String> = RxViewUtil.createEventSubject()
}
