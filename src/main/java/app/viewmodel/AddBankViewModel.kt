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

/**
 * Holds the add-bank form's state as subjects, shared by BankListConsumer and AddBankConsumer
 * through their case numbers.
 */
class AddBankViewModel(
    application: Application,
    val repository: WalletRepository,
    val signatureManager: SignatureManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    /**
     * Unlike the other fields, this starts as an empty string, so it always holds a value.
     * NonEmptyStringMapper reports false for it until a bank name is written.
     */
    val bankName: s7.a_2<String> = RxViewUtil.createBehaviorSubjectWithDefault("")

    val accountNumber: s7.a_2<String> = RxViewUtil.createBehaviorSubject()

    val accountName: s7.a_2<String> = RxViewUtil.createBehaviorSubject()

    val bankIdValidation: s7.a_2<ValidateModel> = RxViewUtil.createBehaviorSubject()

    val accountNumberValidation: s7.a_2<ValidateModel> = RxViewUtil.createBehaviorSubject()

    val accountNameValidation: s7.a_2<ValidateModel> = RxViewUtil.createBehaviorSubject()

    /**
     * Positions in this list are the spinner positions, and selectedBankIndex indexes into it.
     */
    val bankOptions: s7.a_2<ArrayList<BankOption>> = RxViewUtil.createBehaviorSubject()

    val selectedBankIndex: s7.a_2<Int> = RxViewUtil.createBehaviorSubject()

    val bankSpinnerEvent: s7.b_2<SpinnerModel> = RxViewUtil.createPublishSubject()

    val addBankEvent: s7.b_2<Unit> = RxViewUtil.createPublishSubject()
}
