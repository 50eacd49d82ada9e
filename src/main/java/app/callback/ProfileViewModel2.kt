/*
 * Holds the edit-profile form as Rx subjects: the loaded User, five text fields with empty-string
 * defaults, a validation subject for each of them, the selected currency and a date-of-birth
 * event. ProfileDataConsumer and ProfileStatusConsumer write to these subjects by type and read
 * them when saving. The validation for the mobileNumber field is named mobileValidation.
 */
package app.callback

import android.app.Application
import app.device.ActionEventBus
import app.device.SessionManager
import app.repository.AccountRepository
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.server.response.User
import com.evneren.gdlottos.util.ValidateModel

class ProfileViewModel2(
    application: Application,
    val repository: AccountRepository,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {

    val userData = RxViewUtil.createBehaviorSubject<User>()
    val dateOfBirth = RxViewUtil.createBehaviorSubjectWithDefault("")
    val dateOfBirthValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val gender = RxViewUtil.createBehaviorSubjectWithDefault("")
    val genderValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val name = RxViewUtil.createBehaviorSubjectWithDefault("")
    val nameValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val mobileNumber = RxViewUtil.createBehaviorSubjectWithDefault("")
    val email = RxViewUtil.createBehaviorSubjectWithDefault("")
    val mobileValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    val emailValidation = RxViewUtil.createBehaviorSubject<ValidateModel>()
    /**
     * Its mobileCode becomes the prefix of the mobile number sent on save; it is chosen from the
     * master data when a User arrives.
     */
    val selectedCurrency = RxViewUtil.createBehaviorSubject<Currency>()
    val dateOfBirthEvent = RxViewUtil.createPublishSubject<String>()

    /** A saved profile closes the screen (BaseActivity finishes on closeEvent). */
    val profileUpdated get() = closeEvent

}
