package app.register

import T.l_2
import T.t_2
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.auth.viewmodel.LoginEventConsumer
import app.auth.viewmodel.LoginInputConsumer
import app.auth.viewmodel.LoginViewModel
import app.common.BindingFragmentConsumer
import app.common.BindingTextConsumer
import app.input.LoginFragmentInput
import app.ui.binding.SubmitFormBinding
import app.ui4.BaseBindingFragment
import app.util.RxViewUtil
import app.util.UiUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Binds the login form to LoginViewModel: view events go in as inputs, and view model streams
 * drive the view and navigation.
 */
class RegisterFragment : BaseBindingFragment() {

    private val viewModelLazy = viewModel<LoginViewModel>()
    private val googleApiAvailability2: com.google.android.gms.common.GoogleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.b
    private val sessionHelper: w3.d_2 = w3.d_2()

    /**
     * Carries the Google profile once sign-in yields both a name and an email.
     */
    private val googleRegisterSubject = RxViewUtil.createBehaviorSubject<SocialRegisterModel>()
    /**
     * Signals that a Google sign-in attempt ended without a usable profile, so the view model can
     * reset.
     */
    private val emptySignalSubject = RxViewUtil.createBehaviorSubject<Unit>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        return SubmitFormBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localBinding = binding as SubmitFormBinding
        val b = localBinding.innerBinding

        b.loginButton.setFragment(this)

        // Google card hidden if Google Play Services unavailable
        UiUtil.setVisibleIf(
            b.googleCardView,
            googleApiAvailability2.c(requireContext(), com.google.android.gms.common.GoogleApiAvailability.a) == 0,
            false,
        )

        // Must run after the Google card's visibility is set, because it reads the cards' current
        // visibility.
        updateCardsVisibility()

        b.facebookCardView.setOnClickListener(PartnershipClickListener(0, this, localBinding))

        setupViewModel(viewModelLazy.value)

        // Inputs from the view into the view model
        val inputBinding = binding as SubmitFormBinding
        val mob = inputBinding.firstSpinner
        val panel = inputBinding.innerBinding
        val viewModel = viewModelLazy.value
        val input = LoginFragmentInput(this, inputBinding)
        // The lifecycle is handed over before any input is subscribed.
        viewModel.lifecycleSubject.f(lifecycleHelper())
        viewModel.subscribeInput(viewCreated, LoginInputConsumer(viewModel, 3))
        viewModel.subscribeInput(mob.textChanges(), LoginEventConsumer(viewModel, 4))
        viewModel.subscribeInput(inputBinding.secondSpinner.textChanges(), LoginInputConsumer(viewModel, 5))
        viewModel.subscribeInput(mob.mobilePrefixThrottleClick, LoginEventConsumer(viewModel, 5))
        // Taps within 500 ms of the previous one are dropped, so one press submits once.
        viewModel.subscribeInput(RxViewUtil.throttleClick(inputBinding.loginButton, 500L), LoginInputConsumer(viewModel, 6))
        viewModel.subscribeInput(RxViewUtil.throttleClick(inputBinding.forgetPasswordTextView, 500L), LoginEventConsumer(viewModel, input))
        viewModel.subscribeInput(RxViewUtil.throttleClick(panel.whatsappCardView, 500L), LoginInputConsumer(viewModel, 7))
        viewModel.subscribeInput(RxViewUtil.throttleClick(panel.googleCardView, 500L), LoginInputConsumer(viewModel, 0))
        viewModel.subscribeInput(RxViewUtil.throttleClick(panel.facebookCardView, 500L), LoginEventConsumer(viewModel, 0))
        viewModel.subscribeInput(googleRegisterSubject, LoginInputConsumer(viewModel, 1))
        viewModel.subscribeInput(emptySignalSubject, LoginEventConsumer(viewModel, 3))
        viewModel.subscribeInput(viewModel.eventBus.events, LoginInputConsumer(viewModel, 4))

        // Outputs from the view model into the view
        val outputBinding = binding as SubmitFormBinding
        observe(viewModel.mobileText, BindingTextConsumer(outputBinding, 10))
        observe(viewModel.mobileError, LoginValidationConsumer(outputBinding, this, 0))
        observe(viewModel.passwordText, BindingFragmentConsumer(3, outputBinding, this))
        observe(viewModel.passwordError, LoginValidationConsumer(outputBinding, this, 1))

        observe(viewModel.socialRegisterEvent, LoginNavigationConsumer(this, 0))
        observe(viewModel.spinnerPickerEvent, LoginActionConsumer(this, 0))
        observe(viewModel.webViewEvent, LoginNavigationConsumer(this, 1))
        observe(viewModel.mainScreenEvent, LoginActionConsumer(this, 1))
        observe(viewModel.externalUrlEvent, LoginNavigationConsumer(this, 2))
        observe(viewModel.googleSignInEvent, LoginActionConsumer(this, 2))

        // Emitted only after every input and output is wired, so whatever the view model does on
        // view creation reaches the observers above.
        viewCreated.f(Unit)
    }

    /**
     * Every failure branch pushes emptySignalSubject so the view model learns the attempt is over.
     */
    suspend fun signInWithGoogle(serverClientId: String) {
        try {
            val googleIdOption = L4.a_2(serverClientId)
            val listIdOptions = ArrayList<L4.a_2>()
            listIdOptions.add(googleIdOption)

            val listGoogleIdOptions = listIdOptions.toList()
            val request = t_2(listGoogleIdOptions)

            val result = l_2().a(requireContext(), request)

            val credential = result.a

            // Check if the credential is of type Google ID
            if (credential.a == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    val googleIdTokenCredential = L4.c_2.a_2.a(credential.b)
                    val email = googleIdTokenCredential.d
                    val name = googleIdTokenCredential.c
                    // A missing name or a null or empty email is reported as a required field
                    // rather than registered.
                    if (name.isEmpty() || email.isNullOrEmpty()) {
                        showMessage(getString(R.string.required_field_key))
                        emptySignalSubject.f(Unit)
                    } else {
                        // The first field is left empty on this path; the "google" tag marks the
                        // source.
                        val model = SocialRegisterModel("", name, email, "google")
                        googleRegisterSubject.f(model)
                    }
                } catch (e: L4.d_2) {
                    showMessage(getString(R.string.please_try_again_later_key))
                    emptySignalSubject.f(Unit)
                }
            }
        } catch (e: U.j_2) {
            // Besides the message, this opens the system add-account screen limited to the
            // "com.google" account type.
            showMessage(getString(R.string.account_error_key))
            emptySignalSubject.f(Unit)
            val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            startActivity(intent)
        } catch (e: U.g_2) {
            showMessage(getString(R.string.fail_loading_data_key))
            emptySignalSubject.f(Unit)
        }
    }

    /**
     * Hides the whole social panel when none of the three cards is visible.
     */
    fun updateCardsVisibility() {
        val b = (binding as SubmitFormBinding).innerBinding
        UiUtil.setVisibleIf(
            b.root,
            b.whatsappCardView.isVisible || b.googleCardView.isVisible || b.facebookCardView.isVisible,
            false,
        )
    }
}
