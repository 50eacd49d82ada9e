/*
 * Builds the settings screen and wires each row to a SettingsViewModel through Rx streams.
 * onCreate inflates the layout, looks up every required child view, wraps them in an
 * ActivitySettingBinding and then runs setupBinding. Each row's clicks go through
 * RxViewUtil.throttleClick, and a MenuEventConsumer or ProfileEventConsumer carries them to the
 * view model. The howToBuyClicks and logoutClicks subjects reach it the same way. The view model's
 * outputs, such as version info, push state and the open-screen events, are subscribed to
 * listeners built on the activity or the binding, and the loading signal is emitted only after all
 * of this is wired.
 */
package com.evneren.gdlottos.module.main.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui4.BaseActivity
import app.ui.binding.ActivitySettingBinding
import app.ui.callbacks.SettingClickListener
import app.ui.callbacks.SettingMenuListener
import app.ui.callbacks.SettingToggleListener
import com.evneren.gdlottos.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import app.main2.MenuEventConsumer
import app.main2.ProfileEventConsumer
import app.main2.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.util.RxViewUtil
import app.util.f

class SettingActivity : BaseActivity() {

    companion object{
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreate before setupBinding runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingBinding

    val viewModel: SettingsViewModel by viewModel()

    /**
     * These subjects let code emit the same events as a row click without a view; howToBuyClicks
     * reaches MenuEventConsumer number 8 and logoutClicks reaches ProfileEventConsumer number 8.
     */
    val howToBuyClicks: BehaviorSubject<Unit> = RxViewUtil.behaviorSubject()
    val logoutClicks: BehaviorSubject<Unit> = RxViewUtil.behaviorSubject()
    /**
     * Returns the very same subject as howToBuyClicks, so emitting on either one sends the same
     * event.
     */
    val confirmAction get() = howToBuyClicks

    fun getServiceStatus(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131427380, null, false)

        // Look up a required child view, failing with the id's resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // All lookups run before the binding is built. A layout that lacks any one of these views
        // therefore fails in onCreate with that id's resource name, instead of failing later on
        // first use.
        val aboutUsLinearLayout = findRequiredView<LinearLayout>(2131230766)
        val changeAppIconLayout = findRequiredView<LinearLayout>(2131230961)
        val changeDisplayLayout = findRequiredView<LinearLayout>(2131230962)
        val changeLanguageLinearLayout = findRequiredView<LinearLayout>(2131230963)
        val changePasswordLinearLayout = findRequiredView<LinearLayout>(2131230964)
        val clearCacheLinearLayout = findRequiredView<LinearLayout>(2131230976)
        val contactUsLinearLayout = findRequiredView<LinearLayout>(2131231007)
        val howToBuyLinearLayout = findRequiredView<LinearLayout>(2131231224)
        val howToEarnLinearLayout = findRequiredView<LinearLayout>(2131231225)
        val logoutLinearLayout = findRequiredView<LinearLayout>(2131231339)
        val notificationLinearLayout = findRequiredView<LinearLayout>(2131231446)
        val privacyPolicyLinearLayout = findRequiredView<LinearLayout>(2131231528)
        val pushNotificationSwitch = findRequiredView<SwitchMaterial>(2131231558)
        val termConditionLinearLayout = findRequiredView<LinearLayout>(2131231724)
        val troubleshootNotificationLinearLayout = findRequiredView<LinearLayout>(2131231785)
        val versionUpdateLinearLayout = findRequiredView<LinearLayout>(2131231805)
        val versionTextView = findRequiredView<MaterialTextView>(2131231806)

        // The arguments must follow the constructor's parameter order. The root is cast to
        // LinearLayout, so a layout with another root type throws ClassCastException here.
        binding = ActivitySettingBinding(
            view as LinearLayout, aboutUsLinearLayout, changeAppIconLayout, changeDisplayLayout,
            changeLanguageLinearLayout, changePasswordLinearLayout, clearCacheLinearLayout,
            contactUsLinearLayout, howToBuyLinearLayout, howToEarnLinearLayout, logoutLinearLayout,
            notificationLinearLayout, privacyPolicyLinearLayout, pushNotificationSwitch,
            termConditionLinearLayout, troubleshootNotificationLinearLayout, versionUpdateLinearLayout,
            versionTextView
        )
        bindLayout(binding)
        binding.setupBinding()
    }

    /**
     * Runs with the binding as receiver, so bare names such as howToBuyLinearLayout are its views,
     * while this@SettingActivity names the activity for the listeners.
     */
    private fun ActivitySettingBinding.setupBinding() {

        observeViewModel(viewModel)

        viewModel.lifecycleDisposable.f(disposeBag)
        viewModel.observe(showLoadingSignal, ProfileEventConsumer(viewModel, 0))

        // onClick
        viewModel.observe(RxViewUtil.throttleClick(howToBuyLinearLayout, 500L), MenuEventConsumer(viewModel, 0))
        viewModel.observe(RxViewUtil.throttleClick(howToEarnLinearLayout, 500L), ProfileEventConsumer(viewModel, 1))
        viewModel.observe(RxViewUtil.throttleClick(changePasswordLinearLayout, 500L), MenuEventConsumer(viewModel, 1))
        viewModel.observe(RxViewUtil.throttleClick(changeLanguageLinearLayout, 500L), ProfileEventConsumer(viewModel, 4))
        viewModel.observe(RxViewUtil.throttleClick(privacyPolicyLinearLayout, 500L), ProfileEventConsumer(viewModel, 2))
        viewModel.observe(RxViewUtil.throttleClick(termConditionLinearLayout, 500L), MenuEventConsumer(viewModel, 2))
        viewModel.observe(RxViewUtil.throttleClick(aboutUsLinearLayout, 500L), ProfileEventConsumer(viewModel, 3))
        viewModel.observe(RxViewUtil.throttleClick(contactUsLinearLayout, 500L), MenuEventConsumer(viewModel, 3))
        viewModel.observe(RxViewUtil.throttleClick(clearCacheLinearLayout, 500L), MenuEventConsumer(viewModel, 5))
        viewModel.observe(RxViewUtil.throttleClick(versionUpdateLinearLayout, 500L), MenuEventConsumer(viewModel, 4))
        viewModel.observe(RxViewUtil.throttleClick(changeAppIconLayout, 500L), ProfileEventConsumer(viewModel, 5))
        viewModel.observe(RxViewUtil.throttleClick(changeDisplayLayout, 500L), MenuEventConsumer(viewModel, 6))
        viewModel.observe(RxViewUtil.throttleClick(logoutLinearLayout, 500L), ProfileEventConsumer(viewModel, 6))
        viewModel.observe(RxViewUtil.throttleClick(notificationLinearLayout, 500L), ProfileEventConsumer(viewModel, 7))
        viewModel.observe(
            RxViewUtil.throttleClick(troubleshootNotificationLinearLayout, 500L),
            MenuEventConsumer(viewModel, 7)
        )

        // These two take number 8 of each consumer, the only numbers not already used by a row or
        // by the loading signal.
        viewModel.observe(howToBuyClicks, MenuEventConsumer(viewModel, 8))
        viewModel.observe(logoutClicks, ProfileEventConsumer(viewModel, 8))

        // Outputs
        subscribe(viewModel.versionInfo, SettingClickListener(this@SettingActivity, 0))
        // checkAppVersion posts APP_UP_TO_DATE when the served version is not newer.
        observe(eventBus.events.filter { it.action == app.device.ActionType.APP_UP_TO_DATE }) { showToast(getString(R.string.app_up_to_date)) }
        // appVersion and pushEnabled share SettingToggleListener on the same binding and are told
        // apart by the numbers 0 and 1.
        subscribe(viewModel.appVersion, SettingToggleListener(binding, 0))

        // toggle
        subscribe(viewModel.pushEnabled, SettingToggleListener(binding, 1))

        // Across this method SettingClickListener uses each number from 0 to 6 once, counting
        // versionInfo, and SettingMenuListener uses each number from 0 to 5 once. Each event
        // stream is paired with exactly one listener and number.
        subscribe(viewModel.openFaqEvent, SettingClickListener(this@SettingActivity, 4))
        subscribe(viewModel.openRateEvent, SettingMenuListener(this@SettingActivity, 4))
        subscribe(viewModel.openSupportEvent, SettingClickListener(this@SettingActivity, 6))
        subscribe(viewModel.openGameEvent, SettingMenuListener(this@SettingActivity, 5))
        subscribe(viewModel.openWalletEvent, SettingMenuListener(this@SettingActivity, 0))
        subscribe(viewModel.openWebEvent, SettingClickListener(this@SettingActivity, 1))
        subscribe(viewModel.webViewEvent, SettingMenuListener(this@SettingActivity, 1))
        subscribe(viewModel.openBankEvent, SettingClickListener(this@SettingActivity, 2))
        subscribe(viewModel.openLanguageEvent, SettingMenuListener(this@SettingActivity, 2))
        subscribe(viewModel.openNotifyEvent, SettingClickListener(this@SettingActivity, 3))
        subscribe(viewModel.openHelpEvent, SettingMenuListener(this@SettingActivity, 3))
        subscribe(viewModel.logoutEvent, SettingClickListener(this@SettingActivity, 5))

        // Emitted after every subscription so that outputs the view model publishes in response
        // are not missed; the same signal feeds ProfileEventConsumer number 0 above.
        showLoadingSignal.f(Unit)
    }

    override fun showHomeAsUp(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.settings)

}
