/*
 * Hosts the registration form with its Facebook, Google and WhatsApp entry points and wires it to
 * RegisterViewModel2 in both directions. onViewCreated first sets up the social row and the
 * Facebook button. It then subscribes view streams (text changes, throttled clicks, link taps and
 * social results) to view model handlers, and observes view model streams into consumers that
 * update fields or navigate. It finishes by handing Unit to loadingSubject. FacebookLoginCallback2
 * and signInWithGoogle report back through the public socialRegisterSubject and errorSubject2,
 * which feed onSocialRegister and onSocialLoginError.
 */
package app.register

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.lifecycleScope
import app.auth.viewmodel.RegisterViewModel2
import app.ui4.BaseBindingFragment
import app.ui.binding.SearchFormBinding
import app.util.CallbackClickableSpan
import app.util.RxViewUtil
import app.util.UiUtil
import app.util.f
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SocialLoginFragment : BaseBindingFragment<SearchFormBinding>() {

    private val viewModelLazy = viewModel<RegisterViewModel2>()
    /**
     * Facebook CallbackManager that the login button's registerCallback below shares.
     */
    private val disposables = com.facebook.CallbackManager.Factory.create()
    /**
     * Public so FacebookLoginCallback2 can reach it; onViewCreated subscribes it to
     * onSocialRegister.
     */
    val socialRegisterSubject = RxViewUtil.createPublishSubject<SocialRegisterModel>()
    val errorSubject2 = RxViewUtil.createPublishSubject<Unit>()
    val googleSignInSubject = RxViewUtil.createPublishSubject<Unit>()


    fun showMessage(message: String?) = showSnackbarMessage(message)

    /**
     * Requests a Google ID token credential bound to the given nonce. A non-empty email and token
     * yield a model with an empty first field, the email second and the display name, or an empty
     * string, third.
     */
    suspend fun signInWithGoogle(nonce: String) {
        try {
            val googleIdOption =
                GetSignInWithGoogleOption.Builder("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setNonce(nonce)
                    .build()
            val credentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            val credentialManager = CredentialManager.create(requireContext())
            // getCredential suspends until the user picks an account or the request fails;
            // GetCredentialException failures land in the catch blocks below.
            val credentialResponse = credentialManager.getCredential(requireContext(), credentialRequest)
            // A credential of any other type is passed over, and nothing goes to either subject.
            if (credentialResponse.credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credentialResponse.credential.data)
                    val idToken = googleIdTokenCredential.idToken
                    val email = googleIdTokenCredential.id

                    if (email.isNotEmpty() && !idToken.isNullOrEmpty()) {
                        socialRegisterSubject.f(SocialRegisterModel("", email, googleIdTokenCredential.displayName ?: "", "google"))
                    } else {
                        showMessage(getString(R.string.error_message__unable_to_parse_google))
                        errorSubject2.f(Unit)
                    }
                } catch (e: GoogleIdTokenParsingException) {
                    showMessage(getString(R.string.error_message__unable_to_parse_google_id_token))
                    errorSubject2.f(Unit)
                }
            }
        } catch (e: NoCredentialException) {
            // No Google account on the device: let the user add one
            showMessage(getString(R.string.error_message__no_accounts_available))
            // NoCredentialException extends GetCredentialException and is caught first, so this
            // branch takes precedence for it.
            errorSubject2.f(Unit)
            val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            startActivity(intent)
        } catch (e: GetCredentialException) {
            showMessage(getString(R.string.error_message_google_login_failed))
            errorSubject2.f(Unit)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SearchFormBinding.inflate(inflater, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding as SearchFormBinding

        // The Google card starts hidden; updateContainerVisibility then hides the whole row as
        // well if neither of the other two cards is visible.
        UiUtil.setVisibleOrGone(binding.itemBinding.bottomCard, false)
        updateContainerVisibility()
        // Results of the button's login flow reach FacebookLoginCallback2 through the shared
        // callback manager.
        binding.itemBinding.loginButton.setFragment(this)
        binding.itemBinding.loginButton.registerCallback(disposables, FacebookLoginCallback2(this))
        // The top card forwards its clicks to the Facebook login button, which starts that flow.
        binding.itemBinding.topCard.setOnClickListener {
            binding.itemBinding.loginButton.performClick()
        }

        val inputViewModel = viewModelLazy.value
        bindBaseViewModel(inputViewModel)

        // --- View to ViewModel ---
        inputViewModel.screenStateSubject.f(disposeBag)
        inputViewModel.subscribe(loadingSubject) { inputViewModel.onLoad() }

        val inputD = binding.inputD
        inputViewModel.subscribe(inputD.textChanges()) { inputViewModel.onInputDChanged(it) }
        inputViewModel.subscribe(binding.inputB.textChanges()) { inputViewModel.onInputBChanged(it) }
        inputViewModel.subscribe(binding.inputF.textChanges()) { inputViewModel.onInputFChanged(it) }
        inputViewModel.subscribe(binding.inputA.textChanges()) { inputViewModel.onInputAChanged(it) }
        inputViewModel.subscribe(binding.inputC.textChanges()) { inputViewModel.onInputCChanged(it) }
        inputViewModel.subscribe(inputD.getCountryCodeThrottleClick()) { inputViewModel.onMobilePrefixClick() }

        val termAndConditionTextView = binding.footerText
        val clickColor = ContextCompat.getColor(requireContext(), 2131034163)
        val termSubject = RxViewUtil.createPublishSubject<Unit>()
        // LinkMovementMethod is what routes taps on the text view to its clickable spans.
        termAndConditionTextView.movementMethod = LinkMovementMethod.getInstance()
        val spannable = SpannableString(termAndConditionTextView.text)
        // Every link, whatever its index, leads to the same termSubject and so to onTermsClick.
        val onLinkClick = { _: View -> termSubject.f(Unit) }
        // Every span drawn in the link colour becomes clickable
        val spans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
        // index numbers the link spans in order from 0 and never passes spans.size - 1. For
        // example, three spans all in the link colour get 0, 1 and 2, and after the third, 3 < 3
        // fails, so index stays at 2.
        var index = 0
        for (span in spans) {
            if (span.foregroundColor == clickColor) {
                val spanStart = spannable.getSpanStart(span)
                val spanEnd = spannable.getSpanEnd(span)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the clickable range from growing when text is
                // inserted at its edges.
                spannable.setSpan(
                    CallbackClickableSpan(index, onLinkClick, termAndConditionTextView),
                    spanStart,
                    spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (index + 1 < spans.size) {
                    index++
                }
            }
        }
        // The spans were added to a copy, so they take effect only once that copy is set back on
        // the view.
        termAndConditionTextView.text = spannable
        inputViewModel.subscribe(termSubject) { inputViewModel.onTermsClick() }

        // Submit, Google card and footer card clicks all pass through throttleClicks with the same
        // 500L argument.
        inputViewModel.subscribe(RxViewUtil.throttleClicks(binding.submitButton, 500L)) {
            inputViewModel.onJoinClick()
        }
        inputViewModel.subscribe(RxViewUtil.throttleClicks(binding.itemBinding.bottomCard, 500L)) {
            inputViewModel.onGoogleClick()
        }
        inputViewModel.subscribe(googleSignInSubject) { inputViewModel.onGoogleSignIn() }
        inputViewModel.subscribe(RxViewUtil.throttleClicks(binding.itemBinding.footerCard, 500L)) {
            inputViewModel.onWhatsappClick()
        }
        inputViewModel.subscribe(socialRegisterSubject) { inputViewModel.onSocialRegister(it) }
        inputViewModel.subscribe(errorSubject2) { inputViewModel.onSocialLoginError() }
        inputViewModel.subscribe(inputD.getExtraButtonThrottle()) { inputViewModel.onMobileExtraButtonClick() }
        inputViewModel.subscribe(binding.inputE.textChanges()) { inputViewModel.onInputEChanged(it) }
        inputViewModel.subscribe(inputViewModel.eventSubscribeManager.events) { inputViewModel.onEvent(it) }


        // --- ViewModel to View ---
        observe(inputViewModel.isWhatsappAvailable, FieldConsumer(binding, this, 0))
        // These consumers take the binding and the fragment, while the navigation and social
        // consumers below take only the fragment; the trailing index differs for each stream given
        // to one consumer class.
        observe(inputViewModel.passwordValidate, FieldConsumer(binding, this, 1))
        observe(inputViewModel.nameValidate, FieldConsumer(binding, this, 2))
        observe(inputViewModel.otpCountdownLabel, FieldConsumer(binding, this, 3))
        // isTermsAccepted holds whether the chosen country verifies the mobile by OTP.
        observe(inputViewModel.isTermsAccepted, ValidationConsumer(binding, this, 0))
        observe(inputViewModel.refCodeValidate, ValidationConsumer(binding, this, 1))
        observe(inputViewModel.confirmPasswordValidate, ValidationConsumer(binding, this, 2))
        observe(inputViewModel.phoneNumberValidate, ValidationConsumer(binding, this, 3))
        observe(inputViewModel.otpValidate, ValidationConsumer(binding, this, 4))
        // The selected currency sets both the dialing prefix text and the flag on the mobile
        // field.
        observe(inputViewModel.selectedCurrency, io.reactivex.rxjava3.functions.Consumer {
            binding.inputD.setCountryCodeText(it.mobileCode)
            binding.inputD.setCountryCodeImage(it.flag)
        })
        observe(inputViewModel.socialRegisterEvent, NavigationConsumer2(this, 0))
        observe(inputViewModel.webViewEvent, NavigationConsumer2(this, 1))
        observe(inputViewModel.whatsappBotLink, NavigationConsumer2(this, 2))
        observe(inputViewModel.spinnerEvent, SocialLoginConsumer(this, 0))
        observe(inputViewModel.registerSuccessEvent, SocialLoginConsumer(this, 1))
        observe(inputViewModel.signatureEvent, SocialLoginConsumer(this, 2))

        // Placed after every subscribe and observe call above, so they are all attached when Unit
        // is handed to loadingSubject.
        loadingSubject.f(Unit)
    }

    // The social login row is shown only while at least one of its cards is visible
    fun updateContainerVisibility() = with((binding as SearchFormBinding).itemBinding) {
        UiUtil.setVisible(
            root,
            footerCard.isVisible || bottomCard.isVisible || topCard.isVisible,
            false
        )
    }
}
