/*
 * Second event router for the login screen, also selected by eventType. Its branches signal
 * fcmTokenSubject with loading, post login-ID validation, report success, store typed login IDs,
 * and build the country-code spinner from master-data currencies. Any other type opens the
 * whatsapp_forgot link, or falls back to the plain forgot-password event. As a Task listener it
 * also completes the token fetch that LoginEventConsumer's submit branch starts.
 */
package app.auth.viewmodel

import app.model.SpinnerType
import app.ui.ValidateModelHelper
import app.ui4.ViewState
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.base.SpinnerModelListData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.functions.Consumer

class LoginFollowUpConsumer(
    val viewModel: LoginViewModel,
    val eventType: Int
) : Consumer<Any>, OnCompleteListener<String> {

    override fun accept(input: Any) {
        when (eventType) {
            0 -> {
                viewModel.fcmTokenSubject.onNext(Unit)
                viewModel.viewState.onNext(ViewState.DISPLAY_LOADING)
            }
            1 -> {
                // Boolean from NonEmptyStringFilter over loginIdSubject. The result lands in
                // emailValidateSubject, which the submit flow checks.
                val it = input as Boolean
                ValidateModelHelper.postValidateModel(
                    R.string.id_is_required,
                    it,
                    null,
                    2,
                    viewModel.emailValidateSubject,
                )
            }
            3 -> viewModel.viewState.onNext(ViewState.SUCCESS)
            // Latest login ID, read later by LoginViewModel.login through value.
            4 -> viewModel.loginIdSubject.onNext((input as CharSequence).toString())
            5 -> {
                // Entries follow currencyList order so LoginEventConsumer branch 4 can map
                // positionSelected back to the same currency. A null currency still takes a slot,
                // with null fields, which keeps positions aligned.
                val list = ArrayList<SpinnerModelListData?>()
                val currencyList = viewModel.sessionManager.getMasterData()?.currencyList ?: ArrayList()
                for (c in currencyList) {
                    list.add(SpinnerModelListData(c?.mobileCode, c?.flag))
                }
                viewModel.spinnerModelSubject.onNext(
                    SpinnerModel(
                        titleId = R.string.select_country,
                        dropDownType = SpinnerType.COUNTRY_CODE,
                        spinnerList = list,
                    ),
                )
            }
            else -> {
                val link = viewModel.sessionManager.getCmsData()?.contactUs
                    ?.firstOrNull { it?.key == "whatsapp_forgot" }?.value
                // A missing or empty forgot link falls back to forgotPasswordClickSubject.
                if (link.isNullOrEmpty()) {
                    viewModel.forgotPasswordClickSubject.onNext(Unit)
                } else {
                    viewModel.whatsappLinkSubject.onNext(link)
                }
            }
        }
    }

    override fun onComplete(task: Task<String>) {
        // Only a successful result is saved under FCM_TOKEN. login() runs either way, so a failed
        // fetch does not stop sign-in.
        if (task.isSuccessful) {
            viewModel.sessionManager.preferences.save(task.result, "FCM_TOKEN")
        }
        viewModel.login()
    }
}
