/*
 * Shows the follow-up form of a social registration and binds it to RegisterSocialViewModel.
 * onCreate reads the SocialRegisterModel from the arguments into registerSubject. onViewCreated
 * then subscribes that model, the country and confirm clicks and view model events to handlers,
 * and observes currencies, picker requests and completion. It ends by handing Unit to retrySignal.
 */
package app.register

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.viewmodel.RegisterSocialViewModel
import app.ui4.BaseScreenFragment
import app.ui.binding.ButtonSpinnerBinding
import app.util.RxViewUtil
import app.util.f
import android.content.Intent
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import io.reactivex.rxjava3.functions.Consumer
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SocialRegisterFormFragment : BaseScreenFragment<ButtonSpinnerBinding>() {
    // view model
    private val viewModelLazy = viewModel<RegisterSocialViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ButtonSpinnerBinding.inflate(inflater, container, false)


    /**
     * Filled in onCreate, before the subscription in onViewCreated that reads it.
     */
    private val registerSubject = RxViewUtil.createBehaviorSubject<SocialRegisterModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // API 33 added the class-typed getParcelable; older versions use the untyped call with
            // a safe cast, so a value of another type becomes null.
            val data = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("OBJECT", SocialRegisterModel::class.java)
            } else {
                arguments.getParcelable<Parcelable>("OBJECT") as? SocialRegisterModel
            }

            // Without a model nothing goes into registerSubject, and onSocialRegister is not
            // called.
            if (data != null) {
                registerSubject.f(data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inputViewModel = viewModelLazy.value
        bindViewModel(inputViewModel)

        val binding = this.binding as ButtonSpinnerBinding

        // --- View to ViewModel ---
        inputViewModel.screenStateSubject.f(disposeBag)
        inputViewModel.subscribe(retrySignal) { inputViewModel.onLoad() }
        inputViewModel.subscribe(registerSubject) { inputViewModel.onSocialRegister(it) }
        inputViewModel.subscribe(RxViewUtil.throttleClicks(binding.amountInput, 500L)) {
            inputViewModel.onCountryClick()
        }
        inputViewModel.subscribe(RxViewUtil.throttleClicks(binding.actionButton, 500L)) {
            inputViewModel.onConfirmClick()
        }
        inputViewModel.subscribe(inputViewModel.eventSubscribeManager.events) { inputViewModel.onEvent(it) }

        // --- ViewModel to View ---
        observe(inputViewModel.currencies.map { it!! }, Consumer {
            binding.amountInput.setEditTextText(it.country)
        })

        observe(inputViewModel.spinnerItems, Consumer {
            // The picker activity gets the items under the same OBJECT key that this fragment
            // reads its own arguments from.
            startActivity(Intent(context, SpinnerPickerActivity::class.java).putExtra("OBJECT", it))
        })

        observe(inputViewModel.registerDone, Consumer {
            requireActivity().finish()
        })

        // Comes after all the wiring, so the onLoad subscription is in place when Unit is handed
        // to retrySignal.
        retrySignal.f(Unit)
    }
}
