/*
 * Backs the hot-number screen. generateRandomNumber passes a four-digit random string to
 * randomNumber. loadHotNumbers sets LOADING and launches the random-number request from a
 * PackageApi built through ConfigHolder, with case-16 ResponseHandler and CallbackHandler.
 * ActionConsumer and ReloadConsumer call these methods from Unit signals, and observeInput lets
 * views attach such consumers.
 */
package app.main

import android.app.Application
import app.network.api.PackageApi
import app.callback.CallbackHandler
import app.callback.ResponseHandler
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.server.response.RandomHotNumber
import app.device.SessionManager
import app.network.ConfigHolder
import app.repository.MainRepository
import app.util.f
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.RxViewUtil

class HotNumberViewModel(
    application: Application,
    val repository: MainRepository,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    val randomNumber: BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()
    val hotNumbers: BehaviorSubject<ArrayList<RandomHotNumber?>> = RxViewUtil.createBehaviorSubject()
    val openWebEvent: PublishSubject<BaseWebViewModel> = RxViewUtil.createPublishSubject()
    val refreshEvent: PublishSubject<Unit> = RxViewUtil.createPublishSubject()

    fun generateRandomNumber() {
        // The range is inclusive, so 0000 is never produced.
        val number = (1..9999).random()
        // Left-pads to four digits: 7 gives 0007, 42 gives 0042, and 9999 stays 9999.
        val mString = when (number) {
            in 1..9 -> "000$number"
            in 10..99 -> "00$number"
            in 100..999 -> "0$number"
            else -> number.toString()
        }
        randomNumber.f(mString)
    }

    /**
     * Exposes the inherited subscribe so callers outside the class can bind a source to a
     * consumer.
     */
    fun <T : Any> observeInput(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = subscribe(source, consumer)

    fun loadHotNumbers() {
        viewState.f(ViewState.LOADING)
        launchRequest(
            ConfigHolder.create(PackageApi::class.java, 60L).getRandomNumber(),
            ResponseHandler(this, 16),
            CallbackHandler(this, 16)
        )
    }

}
