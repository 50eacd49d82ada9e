/*
 * Drives the reset-password screen's phone, country and email inputs, as an RxJava consumer bound
 * to ResetPasswordViewModel whose constructor index selects the branch. Index 0 stores the phone
 * text. Index 1 builds the country spinner, labelled with mobile codes. Index 2 takes the
 * spinner's selection event and passes the chosen master-data entry to selectedCurrency. Any other
 * index validates the email from a Boolean; ResetPasswordObserver creates it with index 3 and
 * feeds it the mapped email stream when the user submits.
 */
package app.auth.viewmodel

import android.os.Build
import android.os.Parcelable
import android.util.Patterns
import app.device.ActionType
import app.model.SpinnerType
import app.ui.DialogUtils
import app.util.f
import app.util.k
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.base.SpinnerModelListData
import com.evneren.gdlottos.base.SpinnerOutputModel
import com.evneren.gdlottos.manager.ActionEvent
import kotlin.reflect.KClass

class RegisterObserver(
    private val viewModel: ResetPasswordViewModel,
    private val idx: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(it: Any) {
        when (idx) {
            0 -> {
                // This branch expects a CharSequence, such as text-change output, and converts it
                // to a String because phoneNumber holds Strings.
                viewModel.phoneNumber.f((it as CharSequence).toString())
            }
            1 -> {
                val spinnerData = ArrayList<SpinnerModelListData?>()
                // Rows are labelled with mobileCode rather than country name and follow
                // currencyList order, so a spinner position maps straight back to the same list
                // index in branch 2.
                val currencies = viewModel.sessionManager.getMasterData()?.currencyList ?: arrayListOf()
                for (item in currencies) {
                    spinnerData.add(
                        SpinnerModelListData(
                            item?.mobileCode,
                            item?.flag
                        )
                    )
                }
                viewModel.countryListEvent.f(SpinnerModel(2131820751, SpinnerType.COUNTRY_CODE, spinnerData))
            }
            2 -> {
                val event = it as ActionEvent
                when (event.action) {
                    ActionType.SPINNER_SELECTION -> {
                        // Reads the selected spinner item passed back under "OBJECT".
                        val rv = event.intent?.let { intent ->
                            val modelClass: KClass<*> = SpinnerOutputModel::class
                            val extra: Any? = when (modelClass) {
                                String::class -> intent.getStringExtra("OBJECT")
                                Int::class -> intent.getIntExtra("OBJECT", 0)
                                Double::class -> intent.getDoubleExtra("OBJECT", 0.0)
                                Boolean::class -> intent.getBooleanExtra("OBJECT", false)
                                else -> if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                                    } else {
                                        intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                                    }
                                } else {
                                    null
                                }
                            }
                            extra as? SpinnerOutputModel
                        }
                        rv?.let { data ->
                            if (data.dropDownType == SpinnerType.COUNTRY_CODE) {
                                // The selected entry's mobileCode is later put in front of the
                                // phone number to form the reset username in
                                // ResetPasswordObserver.
                                viewModel.sessionManager.getMasterData()?.currencyList?.get(data.positionSelected)
                                    ?.let { countryList ->
                                        viewModel.selectedCurrency.f(countryList)
                                    }
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                val pass = it as Boolean
                val email = viewModel.emailAddress.k()
                // A null email skips the format check, so the result then rests on pass alone.
                if (pass && email != null && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    DialogUtils.updateValidation(
                        R.string.incorrect_email_format,
                        false,
                        tag = null,
                        index = 2,
                        errorSubject = viewModel.emailError
                    )
                } else {
                    DialogUtils.updateValidation(
                        R.string.email_is_required,
                        pass,
                        tag = null,
                        index = 2,
                        errorSubject = viewModel.emailError
                    )
                }
            }
        }
    }
}
