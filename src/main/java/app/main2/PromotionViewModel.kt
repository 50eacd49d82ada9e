/*
 * Holds promotions screen state. The latest promotion list is replayed to new subscribers, while
 * messages reach current subscribers only.
 */
package app.main2

import android.app.Application
import app.repository.MainRepository
import app.ui4.BaseViewModel
import app.util.createBehaviorSubject
import app.util.createPublishSubject
import com.evneren.gdlottos.server.response.PromotionCover
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList

/**
 * ViewModel for promotions list screen.
 */
class PromotionViewModel(
    application: Application,
    val repository: MainRepository
) : BaseViewModel(application) {

    // Output subjects
    val promotions: BehaviorSubject<ArrayList<PromotionCover>> = createBehaviorSubject()
    /**
     * Publish subject, so a message emitted before the screen subscribes is lost.
     */
    val promotionMessage: PublishSubject<String?> = createPublishSubject()
}
