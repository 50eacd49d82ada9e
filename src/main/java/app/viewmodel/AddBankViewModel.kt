/*
 * Holds the add-bank screen's state as Rx subjects that AddBankConsumer and BankListConsumer, each
 * given this view model, read and write; it declares no methods of its own. The input text, the
 * loaded bank options and the selected index feed the request built on submit. The three
 * validation subjects are written by the per-field checks and read together before sending.
 */
package app.viewmodel

import android.app.Application
import app.device.ActionEventBus
import app.device.SignatureManager
import app.repository.WalletRepository
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.server.response.BankOption
import com.evneren.gdlottos.util.ValidateModel

class AddBankViewModel(
    application: Application,
    val repository: WalletRepository,
    val signatureManager: SignatureManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    /**
     * Unlike the other fields, it is created with a starting value, an empty string, so before a
     * bank is picked it holds empty text rather than nothing.
     */
    val bankName: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubjectWithDefault("")

    val accountNumber: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()

    val accountName: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()

    val bankIdValidation: io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel> = RxViewUtil.createBehaviorSubject()

    val accountNumberValidation: io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel> = RxViewUtil.createBehaviorSubject()

    val accountNameValidation: io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel> = RxViewUtil.createBehaviorSubject()

    val bankOptions: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<BankOption>> = RxViewUtil.createBehaviorSubject()

    val selectedBankIndex: io.reactivex.rxjava3.subjects.BehaviorSubject<Int> = RxViewUtil.createBehaviorSubject()

    val bankSpinnerEvent: io.reactivex.rxjava3.subjects.PublishSubject<SpinnerModel> = RxViewUtil.createPublishSubject()

    val addBankEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
}
