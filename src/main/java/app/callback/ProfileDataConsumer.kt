/*
 * The type selects the role for ProfileViewModel2: gender and mobile validations (0, 1), filling
 * the form from a User (2), choosing gender m (3), storing name and email text (4, 5), and saving
 * (any other type). Saving subscribes each form subject, mapped through a check and limited to one
 * value, to its validation consumer. It then asks ValidationHelper.isAllValid about all five
 * validations; if they pass, it builds an UpdateProfileParam and sends it through observe with
 * handlers of type 2.
 */
package app.callback

import app.network.ConfigHolder
import app.network.api.ReferralApi
import app.ui.DialogUtils
import app.ui4.ViewState
import app.util.ValidationHelper
import app.util.f
import app.util.k
import com.evneren.gdlottos.server.body.UpdateProfileParam
import com.evneren.gdlottos.server.response.User
import io.reactivex.rxjava3.functions.Consumer
// User data, input, validation and save callbacks of ProfileViewModel2; type selects the action.
class ProfileDataConsumer(
    val viewModel: ProfileViewModel2,
    val type: Int,
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (type) {
            0 -> {
                val bValidGender = o as Boolean
                DialogUtils.setValidation(
                    2131820811,
                    bValidGender,
                    null,
                    2,
                    viewModel.genderValidation,
                )
            }
            1 -> DialogUtils.setValidation(
                2131821030,
                o as Boolean,
                null,
                2,
                viewModel.mobileValidation,
            )
            2 -> {
                val obj = o as User
                viewModel.userData.f(obj)
                // A null dob or gender leaves the subject's previous value in place.
                obj.dob?.let { szText -> viewModel.dateOfBirth.f(szText) }
                obj.gender?.let { szText -> viewModel.gender.f(szText) }

                // If the user has no currency, the first currency in the master data is selected.
                // Otherwise the one with a matching code is selected; ignoreCase is false, so usd
                // does not match USD.
                if (viewModel.userData.k()?.currency.isNullOrEmpty())
                    viewModel.sessionManager.masterDataCover?.currencyList?.firstOrNull()?.let {
                        viewModel.selectedCurrency.f(it)
                    }
                else {
                    // If several entries match, the last one is passed on last. If none match,
                    // selectedCurrency is left as it was.
                    viewModel.sessionManager.masterDataCover?.currencyList?.forEach {
                        if (viewModel.userData.k()?.currency.equals(it?.currency, false) && it != null)
                            viewModel.selectedCurrency.f(it)
                    }
                }
            }
            3 -> viewModel.gender.f("m")
            4 -> {
                val szText = (o as CharSequence).toString()
                viewModel.name.f(szText)
            }
            5 -> {
                val szText = (o as CharSequence).toString()
                viewModel.email.f(szText)
            }
            else -> {
                // take(1) makes each save click check the current value once, instead of adding a
                // lasting subscription per click.
                val bNotBlankDateOfBirth =
                    viewModel.dateOfBirth.map(StringPredicate.NOT_BLANK_OTHER).take(1)
                viewModel.subscribe(bNotBlankDateOfBirth, ProfileStatusConsumer(viewModel, 0))

                val bNotNullOrBlankGender =
                    viewModel.gender.map(StringValidityPredicate.notNullOrBlankAlt).take(1)
                viewModel.subscribe(bNotNullOrBlankGender, ProfileDataConsumer(viewModel, 0))

                // The name subject is checked here, and its flag goes to ProfileStatusConsumer
                // type 1, which sets nameValidation.
                val bNotEmptyMobileNumber =
                    viewModel.name.map(StringPredicate.NOT_EMPTY).take(1)
                viewModel.subscribe(bNotEmptyMobileNumber, ProfileStatusConsumer(viewModel, 1))

                // The mobile number is checked here, and its flag sets mobileValidation through
                // type 1 of this class.
                val bNotEmptyFirstName =
                    viewModel.mobileNumber.map(StringValidityPredicate.nonEmptyStringThird).take(1)
                viewModel.subscribe(bNotEmptyFirstName, ProfileDataConsumer(viewModel, 1))

                val bNotEmptyLastName =
                    viewModel.email.map(StringPredicate.NOT_EMPTY_ALT).take(1)
                viewModel.subscribe(bNotEmptyLastName, ProfileStatusConsumer(viewModel, 2))

                val arrValidation = ArrayList(
                    listOf(
                        viewModel.dateOfBirthValidation,
                        viewModel.genderValidation,
                        viewModel.nameValidation,
                        viewModel.mobileValidation,
                        viewModel.emailValidation
                    )
                )

                if (ValidationHelper.isAllValid(arrValidation)) {
                    val newUpdateProfileParam = UpdateProfileParam()
                    newUpdateProfileParam.dob = viewModel.dateOfBirth.k()
                    newUpdateProfileParam.gender = viewModel.gender.k()
                    newUpdateProfileParam.name = viewModel.name.k()
                    // The mobile number is sent as the selected currency's mobileCode followed
                    // directly by the number; for example, 65 and 81234567 give 6581234567.
                    newUpdateProfileParam.mobile =
                        viewModel.selectedCurrency.k()?.mobileCode + viewModel.mobileNumber.k()
                    newUpdateProfileParam.email = viewModel.email.k()

                    viewModel.viewState.f(ViewState.DISPLAY_LOADING)

                    viewModel.observe(
                        ConfigHolder.create(ReferralApi::class.java, 60L).updateProfile(newUpdateProfileParam),
                        CallbackHandler(viewModel, 2),
                        ResponseHandler(viewModel, 2),
                    )
                }
            }
        }
    }
}
