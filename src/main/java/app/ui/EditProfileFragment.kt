/*
 * Connects the profile-editing screen to ProfileViewModel with Rx subjects and LiveData-style
 * observers. In onViewCreated, the fragment first hands its dispose bag to the view model. It then
 * binds its own subjects and throttled click streams as inputs, each through a numbered consumer.
 * Next it registers handlers for the view model's outputs and navigation data. Only after all of
 * that does it push the first loading signal.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui4.BaseBindingFragment
import app.callback.AccountActionConsumer
import app.callback.AccountUpdateConsumer
import app.callback.ProfileViewModel
import app.ui.binding.EditProfileBinding
import app.util.RxViewUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileFragment : BaseBindingFragment<EditProfileBinding>() {
    private val viewModel: ProfileViewModel by viewModel()

    val userPackage = RxViewUtil.newValueSubject<String>()

    /**
     * Public, so code outside the fragment can push events; each one reaches the view model
     * through AccountActionConsumer number 5.
     */
    val unitEvents = RxViewUtil.newEventSubject<Unit>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EditProfileBinding {
        return EditProfileBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBaseViewModel(viewModel)

        // Inputs: screen events and throttled clicks are passed to the view model
        val inputBinding = binding!!
        // Passed to the view model before any bind call below.
        viewModel.lifecycleDisposable.onNext(disposeBag)

        // The integer picks the action a consumer runs; it repeats across the two consumer
        // classes, so the class and number together decide it, e.g. number 2 serves successSubject
        // with AccountActionConsumer and emptySubject with AccountUpdateConsumer.
        viewModel.bind(loadingSubject, AccountActionConsumer(viewModel, 0))

        viewModel.bind(errorSubject, AccountUpdateConsumer(viewModel, 1))

        viewModel.bind(successSubject, AccountActionConsumer(viewModel, 2))

        viewModel.bind(emptySubject, AccountUpdateConsumer(viewModel, 2))

        // Each click source goes through a 500 ms throttle window, so rapid repeated taps do not
        // each start the action.
        viewModel.bind(
            RxViewUtil.throttleClicks(inputBinding.editProfileLayout, 500L),
            AccountActionConsumer(viewModel, 3)
        )

        viewModel.bind(
            RxViewUtil.throttleClicks(inputBinding.addBankLinearLayout, 500L),
            AccountUpdateConsumer(viewModel, 3)
        )

        viewModel.bind(
            RxViewUtil.throttleClicks(inputBinding.packageRankLayout, 500L),
            AccountActionConsumer(viewModel, 4)
        )

        viewModel.bind(
            RxViewUtil.throttleClicks(inputBinding.removeBankLayout, 500L),
            AccountUpdateConsumer(viewModel, 4)
        )

        viewModel.bind(unitEvents, AccountActionConsumer(viewModel, 5))

        viewModel.bind(
            RxViewUtil.throttleClicks(inputBinding.usernameLinearLayout, 500L),
            AccountUpdateConsumer(viewModel, 0)
        )

        // Events that the view model's own eventSubscribeManager emits are fed back into it as an
        // input.
        viewModel.bind(viewModel.eventSubscribeManager.events, AccountActionConsumer(viewModel, 1))

        // Outputs
        observe(viewModel.refreshEvent, WalletActionHandler(this, 2))

        observe(viewModel.loadingEvent, WalletActionHandler(this, 1))

        observe(viewModel.toastEvent, WalletActionHandler(this, 0))

        observe(viewModel.userEvent, ProfileActionHandler(this, 0))

        observe(viewModel.commissionEvent, ProfileActionHandler(this, 1))

        // Navigation
        val navigationBinding = binding!!
        // Each of these callbacks gets the binding, so it can update the views when the data
        // changes.
        observe(viewModel.userData, DispatchingCallback(1, navigationBinding, this))

        observe(viewModel.messageData, MessageDataConsumer(1, navigationBinding, this))

        observe(viewModel.bankListData, BankListConsumer(navigationBinding, 1))

        // Emitted last, so every consumer and observer above is already attached when this first
        // load signal fires.
        loadingSubject.onNext(Unit)
    }
}
