/*
 * Routes login-screen events into LoginViewModel's subjects and session state. The eventType fixed
 * at construction picks one branch of accept, so each instance handles one kind of event. The
 * branches do the following: sign a fresh token, forward social-register results, post password
 * validation, restore the selected currency and contact availability, apply a country-code spinner
 * pick, store typed passwords, and run the submit flow. Any other type emits the whatsapp_bot
 * link. On its first call the submit branch wires the validation streams. It then logs in
 * directly, or first fetches an FCM token through LoginFollowUpConsumer.
 */
package app.auth.viewmodel

import android.os.Build
import android.os.Parcelable
import app.device.ActionType
import app.model.SpinnerType
import app.ui.ValidateModelHelper
import app.ui4.ViewState
import app.util.f
import app.util.ValidationHelper
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.SpinnerOutputModel
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.functions.Consumer
import java.util.UUID

class LoginEventConsumer(
    val viewModel: LoginViewModel,
    val eventType: Int
) : Consumer<Any> {

    /**
     * Per-instance flag so the validation subscriptions in branch 6 are created once. Without it,
     * each further submit would add another pair of subscriptions to the same subjects.
     */
    private var validationObserved = false

    override fun accept(input: Any) {
        when (eventType) {


            0 -> {
                // A new random UUID is made on every event, so each signed value sent on
                // tokenSubject differs.
                val token: String = UUID.randomUUID().toString()
                viewModel.tokenSubject.onNext(viewModel.signatureManager.sign(token))
                viewModel.viewState.onNext(ViewState.DISPLAY_LOADING)
            }


            1 -> {
                // Input must be a SocialRegisterModel; any other type throws ClassCastException.
                // SUCCESS is emitted before the model itself.
                val output = input as SocialRegisterModel
                viewModel.viewState.onNext(ViewState.SUCCESS)
                viewModel.socialRegisterSubject.onNext(output)
            }

            2 -> {
                // Input is the Boolean mapped from passwordSubject in branch 6, true when the
                // password has at least one character. The helper posts the outcome to
                // passwordValidateSubject with the password-required message.
                val it = input as Boolean
                ValidateModelHelper.postValidateModel(
                    R.string.password_is_required,
                    it,
                    null,
                    2,
                    viewModel.passwordValidateSubject,
                )
            }
            3 -> {
                val sessionManager = viewModel.sessionManager
                val currencySubject = viewModel.currencySubject
                // An empty stored code means no currency has been chosen. Otherwise every list
                // entry whose code equals the stored one is emitted: two matching entries emit
                // twice, and no match emits nothing.
                if (sessionManager.getSelectedCurrency().length == 0) {
                    // No currency chosen yet: fall back to the first one of the master data
                    sessionManager.getMasterData()?.currencyList?.firstOrNull()?.let { currencySubject.onNext(it) }
                } else {
                    // Missing master data or a missing list gives an empty loop, and nothing is
                    // emitted.
                    val currencyList = sessionManager.getMasterData()?.currencyList ?: ArrayList()
                    for (currency in currencyList) {
                        if (sessionManager.getSelectedCurrency() == currency?.currency && currency != null) {
                            currencySubject.onNext(currency)
                        }
                    }
                }
                // Available only when the whatsapp_bot entry exists and its value is non-empty.
                // Missing CMS data, a missing list or a missing entry all give false.
                val whatsappBot = sessionManager.getCmsData()?.contactUs
                    ?.firstOrNull { it?.key == "whatsapp_bot" }
                viewModel.whatsappAvailableSubject.onNext(!whatsappBot?.value.isNullOrEmpty())
            }

            4 -> {
                val event = input as ActionEvent
                if (event.action == ActionType.SPINNER_SELECTION) {
                    val intent = event.intent
                    // The Parcelable check depends only on the SpinnerOutputModel type, not on the
                    // intent's contents. A null intent gives a null model.
                    val model: SpinnerOutputModel? = if (intent != null &&
                        Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)
                    ) {
                        // API 33 and above use the typed extra lookup. Older releases cast the
                        // untyped result, and a wrong type becomes null.
                        if (Build.VERSION.SDK_INT >= 33) {
                            intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                        } else {
                            intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                        }
                    } else {
                        null
                    }
                    // positionSelected indexes currencyList, the same order LoginFollowUpConsumer
                    // branch 5 uses to build the spinner. getOrNull ignores an out-of-range
                    // position instead of throwing.
                    if (model != null && model.dropDownType == SpinnerType.COUNTRY_CODE) {
                        val currency = viewModel.sessionManager.getMasterData()?.currencyList
                            ?.getOrNull(model.positionSelected)
                        if (currency != null) {
                            viewModel.currencySubject.onNext(currency)
                            // Storing the code lets branch 3 restore this currency later. A null
                            // code is stored as "", which branch 3 treats as no selection.
                            viewModel.sessionManager.setSelectedCurrency(currency.currency ?: "")
                        }
                    }
                }
            }
            // Keeps the latest typed password so login() can read it through value.
            // Non-CharSequence input throws.
            5 -> viewModel.passwordSubject.onNext((input as CharSequence).toString())
            6 -> {
                if (!validationObserved) {
                    validationObserved = true
                    // Login IDs map to non-empty flags for LoginFollowUpConsumer(1), which posts
                    // email validation. Passwords take the same path to this class's branch 2.
                    // Both are BehaviorSubjects, so a new subscription gets the text already
                    // typed, if any.
                    val loginIdObservable = viewModel.loginIdSubject.map(
                        NonEmptyStringFilter.nonEmptyFirst,
                    )

                    viewModel.observe(
                        loginIdObservable,
                        LoginFollowUpConsumer(
                            viewModel,
                            1
                        )
                    )

                    val passwordObservable = viewModel.passwordSubject.map(
                        NonEmptyStringCheck.nonEmptyFirst,
                    )

                    viewModel.observe(
                        passwordObservable,
                        LoginEventConsumer(
                            viewModel,
                            2
                        )
                    )
                }

                // Submission continues only when isAllValid accepts both validation results.
                // Otherwise this submit does nothing further.
                val allValid = ValidationHelper.isAllValid(
                    listOf(
                        viewModel.emailValidateSubject,
                        viewModel.passwordValidateSubject,
                    ),
                )
                if (allValid) {
                    // With a stored FCM token, login runs at once. Otherwise loading is shown and
                    // LoginFollowUpConsumer.onComplete calls login when the fetch ends.
                    val hasToken = !viewModel.sessionManager.getFcmToken().isNullOrEmpty()
                    if (hasToken) {
                        viewModel.login()
                    } else {
                        viewModel.viewState.onNext(ViewState.DISPLAY_LOADING)
                        FirebaseMessaging.getInstance().token
                            .addOnCompleteListener(LoginFollowUpConsumer(viewModel, 2))
                    }
                }
            }
            else -> viewModel.sessionManager.getCmsData()?.contactUs
                ?.firstOrNull { it?.key == "whatsapp_bot" }?.value
                ?.let(viewModel.whatsappLinkSubject::onNext)
        }
    }
}
