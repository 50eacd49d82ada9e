/*
 * Builds the edit-profile screen by reading a User from the intent's "OBJECT" extra, inflating the
 * layout, checking each required view and wrapping the views in CardFormBinding2. setUi feeds the
 * user, the message subject, card and button clicks and text changes into ProfileViewModel2
 * through consumers built on the view model. setupObservers routes the view model's date-of-birth,
 * gender, user-data, currency and validation outputs back to consumers holding the binding or the
 * activity. onCreate must keep its order: binding is assigned before setUi and setupObservers read
 * it.
 */
package com.evneren.gdlottos.module.account.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.ui4.BaseActivity
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.view.CustomEditText
import com.evneren.gdlottos.common.view.CustomSpinnerEditText
import com.evneren.gdlottos.server.response.User
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.CardFormBinding2
import app.main2.CallbackDispatcher
import androidx.viewbinding.ViewBindings
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.BindingConsumer
import profile.EditProfileConsumer
import profile.ValidationConsumer
import app.util.RxViewUtil
import app.callback.ProfileDataConsumer
import app.callback.ProfileStatusConsumer
import app.callback.ProfileViewModel2

class EditProfileActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CardFormBinding2

    /**
     * Koin's viewModel() delegate is lazy, so the instance is resolved on first access, which is
     * observeViewModel in onCreate.
     */
    val viewModel: ProfileViewModel2 by viewModel()

    /**
     * A BehaviorSubject keeps its latest value, so the user pushed in onCreate before setUi binds
     * this subject is still there for a later subscriber.
     */
    val userSubject: BehaviorSubject<User> = RxViewUtil.createBehaviorSubject()
    /**
     * Bound to a ProfileStatusConsumer in setUi.
     */
    val messageSubject: BehaviorSubject<String> = RxViewUtil.createBehaviorSubject()

    override fun getToolbarTitle(): String = getString(R.string.edit_profile)
    override fun showHomeAsUp(): Boolean = true

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read the user passed under the "OBJECT" extra
        val intent = intent
        if (intent != null) {
            // extraClass is fixed to User::class, so the String, Int, Double and Boolean branches
            // never match. Only the Parcelable branch can yield a value, and only when User
            // implements Parcelable; otherwise extra is null.
            val extraClass: KClass<*> = User::class
            val extra: Any? = when {
                extraClass == String::class -> intent.getStringExtra("OBJECT")
                extraClass == Int::class -> intent.getIntExtra("OBJECT", 0)
                extraClass == Double::class -> intent.getDoubleExtra("OBJECT", 0.0)
                extraClass == Boolean::class -> intent.getBooleanExtra("OBJECT", false)
                // On API 33 and later the typed getParcelableExtra(name, Class) is used. Older
                // versions use the untyped call and a safe cast.
                Parcelable::class.java.isAssignableFrom(User::class.java) -> if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("OBJECT", User::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("OBJECT") as? User
                }
                else -> null
            }
            // A missing extra or one of another type gives null here, and userSubject then stays
            // empty.
            val user = extra as? User
            if (user != null) {
                userSubject.onNext(user)
            }
        }

        // Inflated without a parent; every requireChild lookup below searches under this root.
        val root = layoutInflater.inflate(2131427368, null, false)

        // Fails on the first view missing from the layout
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // The results for this and the two other unassigned lookups are discarded. These views are
        // only checked for presence and are not passed into the binding.
        requireChild<NestedScrollView>(2131231015)
        val dateOfBirthEditText = requireChild<CustomSpinnerEditText>(2131231087)
        requireChild<MaterialTextView>(2131231088)
        val emailEditText = requireChild<CustomEditText>(2131231121)
        val genderErrorTextView = requireChild<MaterialTextView>(2131231180)
        val genderFemaleImageView = requireChild<ImageView>(2131231181)
        val genderFemaleMaterialCardView = requireChild<MaterialCardView>(2131231182)
        val genderMaleImageView = requireChild<ImageView>(2131231183)
        val genderMaleMaterialCardView = requireChild<MaterialCardView>(2131231184)
        val mobileEditText = requireChild<CustomEditText>(2131231419)
        val nameEditText = requireChild<CustomEditText>(2131231515)
        requireChild<MaterialToolbar>(2131231752)
        val updateButton = requireChild<MaterialButton>(2131231793)

        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        binding = CardFormBinding2(
            root as ConstraintLayout,
            dateOfBirthEditText,
            emailEditText,
            genderErrorTextView,
            genderFemaleImageView,
            genderFemaleMaterialCardView,
            genderMaleImageView,
            genderMaleMaterialCardView,
            mobileEditText,
            nameEditText,
            updateButton
        )
        bindLayout(binding)
        observeViewModel(viewModel)

        // Both calls read the lateinit binding, so they must stay after the assignment above.
        setUi()
        setupObservers()
        // Hands the activity's disposeBag to the view model through its lifecycleDisposable
        // subject after all inputs and observers are wired.
        viewModel.lifecycleDisposable.onNext(disposeBag)
    }

    /**
     * Pairs each UI source with a consumer created on the same view model. The consumer class and
     * its integer argument together select the handling, for example ProfileDataConsumer with 2
     * for the user and with 6 for submitButton clicks.
     */
    private fun setUi() {
        val binding = binding
        val vm = viewModel
        vm.bind(userSubject, ProfileDataConsumer(vm, 2))
        vm.bind(messageSubject, ProfileStatusConsumer(vm, 3))
        vm.bind(RxViewUtil.throttleClick(binding.secondCard, 500L), ProfileDataConsumer(vm, 3))
        vm.bind(RxViewUtil.throttleClick(binding.firstCard, 500L), ProfileStatusConsumer(vm, 4))
        vm.bind(binding.thirdInput.textChanges(), ProfileStatusConsumer(vm, 5))
        vm.bind(binding.fourthInput.textChanges(), ProfileDataConsumer(vm, 4))
        vm.bind(binding.secondInput.textChanges(), ProfileDataConsumer(vm, 5))
        // A click on the date field asks for the date picker.
        vm.bind(RxViewUtil.throttleClick(binding.firstInput, 500L), ProfileStatusConsumer(vm, 6))
        vm.bind(RxViewUtil.throttleClick(binding.submitButton, 500L), ProfileDataConsumer(vm, 6))
    }

    /**
     * The date-of-birth event consumer gets the activity, while the other outputs get consumers
     * built on the binding. This is why the binding must already exist here.
     */
    private fun setupObservers() {
        val vm = viewModel
        observe(vm.dateOfBirthEvent, CallbackDispatcher(this, 23))

        val binding = binding
        observe(vm.gender, BindingConsumer(binding, 1))
        observe(vm.dateOfBirth, CallbackDispatcher(binding, 24))
        observe(vm.userData, EditProfileConsumer(binding, this, 0))
        observe(vm.nameValidation, ValidationConsumer(binding, this, 0))
        observe(vm.selectedCurrency, EditProfileConsumer(binding, this, 1))
        observe(vm.emailValidation, ValidationConsumer(binding, this, 1))
        observe(vm.genderValidation, EditProfileConsumer(binding, this, 2))
        observe(vm.mobileValidation, ValidationConsumer(binding, this, 2))
        observe(vm.dateOfBirthValidation, BindingConsumer(binding, 0))
    }

}
