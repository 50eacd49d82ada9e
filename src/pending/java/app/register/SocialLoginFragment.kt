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
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SocialLoginFragment : BaseBindingFragment() {

    private val viewModelLazy = viewModel<RegisterViewModel2>()
    private val disposables = w3.d_2()
    val socialRegisterSubject = RxViewUtil.createPublishSubject<SocialRegisterModel>()
    val errorSubject2 = RxViewUtil.createPublishSubject<Unit>()
    val googleSignInSubject = RxViewUtil.createPublishSubject<Unit>()


    suspend fun signInWithGoogle(nonce: String) {
        try {
            val googleIdOption =
                GetSignInWithGoogleOption.Builder(serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setNonce(nonce)
                    .build()
            val credentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            val credentialManager = CredentialManager.create(requireContext())
            val credentialResponse = credentialManager.getCredential(requireContext(), credentialRequest)
            if (credentialResponse.credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credentialResponse.credential.data)
                    val idToken = googleIdTokenCredential.idToken
                    val email = googleIdTokenCredential.id

                    if (email.isNotEmpty() && !idToken.isNullOrEmpty()) {
                        socialRegisterSubject.f(SocialRegisterModel("", email, idToken, "google"))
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

        UiUtil.setVisibleOrGone(binding.itemBinding.googleCardView, false)
        updateContainerVisibility()
        binding.itemBinding.loginButton.setFragment(this)
        binding.itemBinding.facebookCardView.setOnClickListener {
            binding.itemBinding.loginButton.performClick()
        }

        val inputViewModel = viewModelLazy.value
        bindViewModel(inputViewModel)

        // --- View to ViewModel ---
        inputViewModel.screenStateSubject.f(screenState())
        inputViewModel.subscribe(loadingSubject) { inputViewModel.onLoad() }

        val inputD = binding.inputD
        inputViewModel.subscribe(inputD.textChanges()) { inputViewModel.onInputDChanged(it) }
        inputViewModel.subscribe(binding.inputB.textChanges()) { inputViewModel.onInputBChanged(it) }
        inputViewModel.subscribe(binding.inputF.textChanges()) { inputViewModel.onInputFChanged(it) }
        inputViewModel.subscribe(binding.inputA.textChanges()) { inputViewModel.onInputAChanged(it) }
        inputViewModel.subscribe(binding.inputC.textChanges()) { inputViewModel.onInputCChanged(it) }
        inputViewModel.subscribe(inputD.mobilePrefixThrottleClick) { inputViewModel.onMobilePrefixClick() }

        val termAndConditionTextView = binding.termAndConditionTextView
        val clickColor = ContextCompat.getColor(resourceManager().context, 2131034163)
        val termSubject = RxViewUtil.createPublishSubject<Unit>()
        termAndConditionTextView.movementMethod = LinkMovementMethod.getInstance()
        val spannable = SpannableString(termAndConditionTextView.text)
        val onLinkClick = { _: Int -> termSubject.f(Unit) }
        // Every span drawn in the link colour becomes clickable
        val spans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
        var index = 0
        for (span in spans) {
            if (span.foregroundColor == clickColor) {
                val spanStart = spannable.getSpanStart(span)
                val spanEnd = spannable.getSpanEnd(span)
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
        termAndConditionTextView.text = spannable
        inputViewModel.subscribe(termSubject) { inputViewModel.onTermsClick() }

        inputViewModel.subscribe(RxViewUtil.throttleClicks(binding.joinButton, 500L)) {
            inputViewModel.onJoinClick()
        }
        inputViewModel.subscribe(RxViewUtil.throttleClicks(binding.itemBinding.googleCardView, 500L)) {
            inputViewModel.onGoogleClick()
        }
        inputViewModel.subscribe(googleSignInSubject) { inputViewModel.onGoogleSignIn() }
        inputViewModel.subscribe(RxViewUtil.throttleClicks(binding.itemBinding.whatsappCardView, 500L)) {
            inputViewModel.onWhatsappClick()
        }
        inputViewModel.subscribe(socialRegisterSubject) { inputViewModel.onSocialRegister(it) }
        inputViewModel.subscribe(errorSubject2) { inputViewModel.onSocialLoginError() }
        inputViewModel.subscribe(inputD.extraButtonThrottle) { inputViewModel.onMobileExtraButtonClick() }
        inputViewModel.subscribe(binding.inputE.textChanges()) { inputViewModel.onInputEChanged(it) }
        inputViewModel.subscribe(inputViewModel.eventSubscribeManager.eventSubject) { inputViewModel.onEvent(it) }


        // --- ViewModel to View ---
        bindUi(inputViewModel.joinButtonState) {
            binding.joinButton.isEnabled = it
        }

        bindUi(inputViewModel.inputFError) {
            binding.inputF.errorTextId = it
        }

        bindUi(inputViewModel.inputDText) {
            binding.inputD.text = it
        }

        // TEXTFIELDS
        bindUi(inputViewModel.inputAText) {
            binding.inputA.text = it
        }

        bindUi(inputViewModel.inputALocked) {
            binding.inputA.locked = it
        }

        bindUi(inputViewModel.inputAError) {
            binding.inputA.errorTextId = it
        }

        bindUi(inputViewModel.inputCText) {
            binding.inputC.text = it
        }

        bindUi(inputViewModel.inputCError) {
            binding.inputC.errorTextId = it
        }

        bindUi(inputViewModel.inputCLocked) {
            binding.inputC.locked = it
        }

        bindUi(inputViewModel.inputDError) {
            binding.inputD.errorTextId = it
        }

        bindUi(inputViewModel.inputBText) {
            binding.inputB.text = it
        }

        // BUTTONS / VISUAL STATES
        bindUi(inputViewModel.facebookVisibility) {
            UiUtil.setVisibleOrGone(binding.itemBinding.facebookCardView, it)
            updateContainerVisibility()
        }

        bindUi(inputViewModel.facebookPermissions) {
            binding.itemBinding.loginButton.setPermissions(it)
        }

        bindUi(inputViewModel.googleVisibility) {
            UiUtil.setVisibleOrGone(binding.itemBinding.googleCardView, it)
            updateContainerVisibility()
        }

        bindUi(inputViewModel.googleSignInNonce) {
            lifecycleScope.launch { signInWithGoogle(it) }
        }

        bindUi(inputViewModel.whatsappVisibility) {
            UiUtil.setVisibleOrGone(binding.itemBinding.whatsappCardView, it)
            updateContainerVisibility()
        }

        bindUi(inputViewModel.message) {
            showMessage(it)
        }

        loadingSubject.f(Unit)
    }

    // The social login row is shown only while at least one of its cards is visible
    fun updateContainerVisibility() = with((binding as SearchFormBinding).itemBinding) {
        UiUtil.setVisible(
            root,
            whatsappCardView.isVisible || googleCardView.isVisible || facebookCardView.isVisible,
            false
        )
    }
}
