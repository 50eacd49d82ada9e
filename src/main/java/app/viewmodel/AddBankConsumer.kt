/*
 * Handles the add-bank screen's events in one Consumer, and caseIndex, fixed at construction,
 * picks the branch. Index 0 stores account-number text, 1 submits, 2 applies a spinner pick, and
 * any other index turns a Boolean into the account-number check. Submitting hooks per-field checks
 * that fill AddBankViewModel's three validation subjects; if all pass, it signs an AddBankParams
 * built from current view-model values and calls the wallet API. Each branch casts t to its own
 * type, so each instance must only receive that type.
 */
package app.viewmodel

import android.os.Build
import android.os.Parcelable
import android.util.Log
import app.callback.CallbackHandler
import app.callback.ResponseHandler
import app.network.ConfigHolder
import app.network.api.WalletApi
import app.ui.DialogUtils
import app.ui4.ViewState
import app.util.ValidationHelper
import com.evneren.gdlottos.base.SpinnerOutputModel
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.body.AddBankParams
import io.reactivex.rxjava3.functions.Consumer
import kotlin.reflect.KClass
import app.util.f
import app.util.k

class AddBankConsumer(
    private val viewModel: AddBankViewModel,
    private val caseIndex: Int
) : Consumer<Any> {
    /**
     * Kept per instance, so the hooks are added once for this consumer, and later submits through
     * it reuse them.
     */
    private var fieldChecksHooked = false

    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                val value = t as CharSequence
                viewModel.accountNumber.f(value.toString())
            }
            1 -> {
                Log.wtf("devlog", viewModel.bankName.k())
                // Each field's check is hooked once to the validation subject that the list below
                // reads, before they are checked together.
                if (!fieldChecksHooked) {
                    fieldChecksHooked = true
                    viewModel.subscribe(viewModel.bankName.map(NonEmptyStringMapper.nonEmptyA), BankListConsumer(viewModel, 3))
                    viewModel.subscribe(viewModel.accountNumber.map(NonEmptyStringMapper.nonEmptyA), AddBankConsumer(viewModel, 3))
                    viewModel.subscribe(viewModel.accountName.map(NonEmptyStringMapper.nonEmptyB), BankListConsumer(viewModel, 4))
                }
                val validationList = arrayListOf(viewModel.bankIdValidation, viewModel.accountNumberValidation, viewModel.accountNameValidation)
                if (ValidationHelper.isAllValid(validationList)) {
                    val request = AddBankParams(null, null, null, null)
                    request.apply {
                        // A missing selection falls back to -1, and getOrNull turns that, or an
                        // index past the end, into a null bankId rather than an exception.
                        bankId = viewModel.bankOptions.k()?.getOrNull(viewModel.selectedBankIndex.k() ?: -1)?.id
                        accountNumber = viewModel.accountNumber.k()
                        accountName = viewModel.accountName.k()
                        // Inside apply these names are the request's own properties, so the
                        // signature covers the values just set: id 7 and account number 12345 sign
                        // 712345, and a null part becomes the text null.
                        signature = viewModel.signatureManager.sign("${bankId}${accountNumber}")
                    }
                    viewModel.viewState.f(ViewState.DISPLAY_LOADING)
                    viewModel.callApi(
                        ConfigHolder.create(WalletApi::class.java, 60L).addBank(request),
                        { ResponseHandler(viewModel, 23)(it) },
                        { CallbackHandler(viewModel, 22)(it) }
                    )
                }
            }
            2 -> {
                val actionEvent = t as ActionEvent
                // The handled action and spinner type are matched by their enum ordinals
                when (actionEvent.action.ordinal) {
                    4 -> {
                        val intent = actionEvent.intent
                        // Reads the extra named OBJECT. For a Parcelable model, API 33 and up use
                        // the typed lookup and older ones a safe cast, so a wrong type or a
                        // missing intent gives null.
                        val model: SpinnerOutputModel? = if (intent != null) {
                            val modelClass: KClass<*> = SpinnerOutputModel::class
                            val extra: Any? = when {
                                modelClass == String::class -> intent.getStringExtra("OBJECT")
                                modelClass == Int::class -> intent.getIntExtra("OBJECT", 0)
                                modelClass == Double::class -> intent.getDoubleExtra("OBJECT", 0.0)
                                modelClass == Boolean::class -> intent.getBooleanExtra("OBJECT", false)
                                Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java) -> {
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                                    } else {
                                        intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                                    }
                                }
                                else -> null
                            }
                            extra as? SpinnerOutputModel
                        } else {
                            null
                        }
                        val type = model?.dropDownType
                        // A position past the end of bankOptions leaves bankName as it was but
                        // still stores the index, which the submit path then turns into a null
                        // bankId.
                        if (model != null && type != null && type.ordinal == 1) {
                            viewModel.bankOptions.k()?.getOrNull(model.positionSelected)?.name?.let { bankName ->
                                viewModel.bankName.f(bankName)
                            }
                            viewModel.selectedBankIndex.f(model.positionSelected)
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                val isValid = t as Boolean
                // The submit path subscribes index 3 here, so t is nonEmptyA's verdict on the
                // account number.
                DialogUtils.showValidation(2131820607, isValid, null, 2, viewModel.accountNumberValidation)
            }
        }
    }
}
