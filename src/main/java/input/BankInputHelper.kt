package input

import app.auth.viewmodel.RegisterObserver
import app.auth.viewmodel.ResetPasswordObserver
import app.auth.viewmodel.ResetPasswordViewModel
import app.ui.binding.CurrencyFieldBinding
import app.util.RxViewUtil
import com.evneren.gdlottos.module.authenticate.ui.activity.ResetPasswordActivity
import io.reactivex.rxjava3.core.Observable

/**
 * The reset-password screen's inputs into ResetPasswordViewModel: the default country
 * (ResetPasswordObserver 0), the email (1), the reset button (2), the mobile number
 * (RegisterObserver 0), the country picker (1) and the picker's answer on the event bus (2).
 */
class BankInputHelper(
    val activity: ResetPasswordActivity,
    val binding: CurrencyFieldBinding,
) {
    fun bind(viewModel: ResetPasswordViewModel) {
        viewModel.lifecycleDisposable.onNext(activity.disposeBag)
        viewModel.observe(Observable.just(Unit), ResetPasswordObserver(viewModel, 0))
        viewModel.observe(binding.requestEditText.textChanges(), ResetPasswordObserver(viewModel, 1))
        viewModel.observe(binding.mobileEditText.textChanges(), RegisterObserver(viewModel, 0))
        viewModel.observe(binding.mobileEditText.getCountryCodeThrottleClick(), RegisterObserver(viewModel, 1))
        viewModel.observe(viewModel.eventSubscribeManager.events, RegisterObserver(viewModel, 2))
        viewModel.observe(RxViewUtil.throttleClick(binding.resetPasswordButton, 500L), ResetPasswordObserver(viewModel, 2))
    }
}
