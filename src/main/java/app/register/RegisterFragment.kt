/*
 * Hosts the login screen: it wires view events into a LoginViewModel, feeds the view model's
 * outputs back into the view through consumer objects picked by a numeric kind, and runs Facebook
 * and Google sign-in. onViewCreated sets up the Facebook button, hides the Google card when Play
 * Services is missing, subscribes every input, observes every output and emits viewCreated last.
 * signInWithGoogle feeds the same view model through googleRegisterSubject on success and
 * emptySignalSubject on every handled failure.
 */
package app.register

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import app.auth.viewmodel.LoginEventConsumer
import app.auth.viewmodel.LoginFollowUpConsumer
import app.auth.viewmodel.LoginViewModel
import app.ui.binding.SubmitFormBinding
import app.ui4.BaseBindingFragment
import app.util.RxViewUtil
import app.util.UiUtil
import app.util.f
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The name the login tab's consumers use for it. */
typealias LoginFragment = RegisterFragment

class RegisterFragment : BaseBindingFragment<SubmitFormBinding>() {

    /**
     * Resolved through Koin on first .value access, which happens in onViewCreated.
     */
    private val viewModelLazy = viewModel<LoginViewModel>()
    private val googleApiAvailability2: com.google.android.gms.common.GoogleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance()
    /**
     * Shared with the Facebook login button's callback registration in onViewCreated.
     */
    private val sessionHelper: com.facebook.CallbackManager = com.facebook.CallbackManager.Factory.create()

    /**
     * Carries the profile built by signInWithGoogle; subscribed as input kind 1 of
     * LoginEventConsumer.
     */
    val googleRegisterSubject = RxViewUtil.createBehaviorSubject<SocialRegisterModel>()
    /**
     * Emitted on every handled Google sign-in failure or incomplete profile; subscribed as input
     * kind 3 of LoginFollowUpConsumer.
     */
    val emptySignalSubject = RxViewUtil.createBehaviorSubject<Unit>()

    /** Emits once every input and output of the view is wired. */
    private val viewCreated = RxViewUtil.createPublishSubject<Unit>()

    fun requireFragmentContext() = requireContext()

    fun showMessage(message: String?) = showSnackbarMessage(message)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SubmitFormBinding {
        return SubmitFormBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localBinding = binding as SubmitFormBinding
        val b = localBinding.innerBinding

        b.loginButton.setFragment(this)
        // FacebookLoginCallback gets this fragment so it can report the login result back into it.
        b.loginButton.registerCallback(sessionHelper, FacebookLoginCallback(this))

        // Google card hidden if Google Play Services unavailable
        UiUtil.setVisibleIf(
            b.bottomCard,
            googleApiAvailability2.isGooglePlayServicesAvailable(requireContext(), com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0,
            false,
        )

        // Must run after the bottom card's visibility is set, so the panel hides when that was the
        // last visible card.
        updateCardsVisibility()

        // PartnershipClickListener with kind 0 and this binding; the same class and kind also
        // observes fcmTokenSubject below.
        b.topCard.setOnClickListener(PartnershipClickListener(0, this, localBinding))

        bindBaseViewModel(viewModelLazy.value)

        // Inputs from the view into the view model
        val inputBinding = binding as SubmitFormBinding
        val mob = inputBinding.firstSpinner
        val panel = inputBinding.innerBinding
        val viewModel = viewModelLazy.value
        viewModel.lifecycleDisposable.f(disposeBag)
        // The number given to each consumer selects the view model action for that stream, and
        // numbers are per class: 5 means second-spinner text for LoginEventConsumer but the
        // country code click for LoginFollowUpConsumer.
        viewModel.subscribeInput(viewCreated, LoginEventConsumer(viewModel, 3))
        viewModel.subscribeInput(mob.textChanges(), LoginFollowUpConsumer(viewModel, 4))
        viewModel.subscribeInput(inputBinding.secondSpinner.textChanges(), LoginEventConsumer(viewModel, 5))
        viewModel.subscribeInput(mob.getCountryCodeThrottleClick(), LoginFollowUpConsumer(viewModel, 5))
        // Every button below uses the same 500L throttle window.
        viewModel.subscribeInput(RxViewUtil.throttleClick(inputBinding.saveButton, 500L), LoginEventConsumer(viewModel, 6))
        viewModel.subscribeInput(RxViewUtil.throttleClick(inputBinding.forgetPasswordTextView, 500L), LoginFollowUpConsumer(viewModel, 6))
        viewModel.subscribeInput(RxViewUtil.throttleClick(panel.footerCard, 500L), LoginEventConsumer(viewModel, 7))
        viewModel.subscribeInput(RxViewUtil.throttleClick(panel.bottomCard, 500L), LoginEventConsumer(viewModel, 0))
        viewModel.subscribeInput(RxViewUtil.throttleClick(panel.topCard, 500L), LoginFollowUpConsumer(viewModel, 0))
        viewModel.subscribeInput(googleRegisterSubject, LoginEventConsumer(viewModel, 1))
        viewModel.subscribeInput(emptySignalSubject, LoginFollowUpConsumer(viewModel, 3))
        // The view model's own event stream is routed back into it as LoginEventConsumer kind 4.
        viewModel.subscribeInput(viewModel.eventSubscribeManager.events, LoginEventConsumer(viewModel, 4))

        // Outputs from the view model into the view
        val outputBinding = binding as SubmitFormBinding
        // Output kinds likewise belong to each consumer class; BindingTextConsumer uses 10 for
        // currency and 0 for email validation.
        observe(viewModel.currencySubject, BindingTextConsumer(outputBinding, 10))
        observe(viewModel.emailValidateSubject, BindingTextConsumer(outputBinding, 0))
        observe(viewModel.whatsappAvailableSubject, ValidateConsumer(outputBinding, this, 0))
        observe(viewModel.passwordValidateSubject, ValidateConsumer(outputBinding, this, 1))

        observe(viewModel.socialRegisterSubject, NavigationConsumer(this, 2))
        observe(viewModel.spinnerModelSubject, FacebookConsumer(this, 0))
        observe(viewModel.forgotPasswordClickSubject, NavigationConsumer(this, 1))
        observe(viewModel.loadingDoneSubject, NavigationConsumer(this, 0))
        observe(viewModel.whatsappLinkSubject, FacebookConsumer(this, 1))
        observe(viewModel.tokenSubject, FacebookConsumer(this, 2))
        observe(viewModel.fcmTokenSubject, PartnershipClickListener(0, this, outputBinding))

        // Must stay after every subscribeInput and observe call above, so the kind 3 start signal
        // reaches a fully wired view model.
        viewCreated.f(Unit)
    }

    /**
     * Suspends at getCredential until the system credential flow returns, so it must be called
     * from a coroutine. A Google ID credential with both fields set emits a SocialRegisterModel;
     * handled errors show a message and emit on emptySignalSubject.
     */
    suspend fun signInWithGoogle(serverClientId: String) {
        try {
            val googleIdOption = GetGoogleIdOption(serverClientId)
            val listIdOptions = ArrayList<GetGoogleIdOption>()
            listIdOptions.add(googleIdOption)

            val listGoogleIdOptions = listIdOptions.toList()
            // The request carries exactly one option, the Google ID option for this server client
            // id.
            val request = GetCredentialRequest(listGoogleIdOptions)

            val result = CredentialManager.create(requireContext()).getCredential(requireContext(), request)

            val credential = result.credential

            // Check if the credential is of type Google ID
            if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    val email = googleIdTokenCredential.id
                    val name = googleIdTokenCredential.displayName
                    // The credential id serves as the email; a blank display name or a null or
                    // empty id counts as a missing required field.
                    if (name.isEmpty() || email.isNullOrEmpty()) {
                        showMessage(getString(R.string.required_field_key))
                        emptySignalSubject.f(Unit)
                    } else {
                        // Google fills the email and leaves the first field empty; the Facebook
                        // path in SocialLoginConsumer does the reverse, setting the id and leaving
                        // the email empty.
                        val model = SocialRegisterModel("", email, name, "google")
                        googleRegisterSubject.f(model)
                    }
                } catch (e: GoogleIdTokenParsingException) {
                    showMessage(getString(R.string.please_try_again_later_key))
                    emptySignalSubject.f(Unit)
                }
            }
        } catch (e: NoCredentialException) {
            showMessage(getString(R.string.account_error_key))
            emptySignalSubject.f(Unit)
            // Opens the system add-account screen limited to Google accounts, so the user can add
            // one and try again.
            val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            startActivity(intent)
        } catch (e: GetCredentialException) {
            showMessage(getString(R.string.fail_loading_data_key))
            emptySignalSubject.f(Unit)
        }
    }

    /**
     * Hides the whole panel when none of the footer, bottom and top cards is visible; for example,
     * with Play Services missing and the other two cards hidden, the panel root is hidden too.
     */
    fun updateCardsVisibility() {
        val b = (binding as SubmitFormBinding).innerBinding
        UiUtil.setVisibleIf(
            b.root,
            b.footerCard.isVisible || b.bottomCard.isVisible || b.topCard.isVisible,
            false,
        )
    }
}
