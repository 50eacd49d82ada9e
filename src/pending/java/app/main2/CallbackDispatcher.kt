package app.main2

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.adapter.SpinnerPickerAdapter
import app.callback.ResponseHandler
import app.callback.SuccessCallback
import app.device.ActionType
import app.dialog.AppDialogFragment
import app.lambda.FilterPredicate
import app.listener.ResultCallback
import app.model.OpenType
import app.network.ConfigHolder
import app.network.api.PackageApi
import app.ui.GenericDelegate
import app.ui.TaggedFunction0
import app.ui.binding.CardFormBinding2
import app.ui.binding.DetailCardBinding
import app.ui.binding.SpinnerPickerBinding
import app.ui.binding.SpinnerProviderPickerBinding
import app.ui.binding.SwipeListPanelBinding
import app.ui.binding.TransferBinding
import app.ui.binding.WithdrawBinding
import app.ui4.FragmentCreatorAdapter
import app.ui4.ViewState
import app.util.SliderChangeListener
import app.util.SliderListenerRemover
import app.util.TextFormatUtil
import app.util.UiUtil
import app.viewmodel.InboxViewModel
import app.viewmodel.NotificationViewModel
import com.evneren.gdlottos.base.SpinnerOutputModel
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.gdlottos.module.account.ui.activity.EditProfileActivity
import com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity
import com.evneren.gdlottos.module.wallet.ui.activity.TransferActivity
import com.evneren.gdlottos.server.response.ContactUs
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.server.response.HistoryMasterDataCover
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.L
import org.json.JSONException
import java.io.IOException
import java.util.ArrayList

/**
 * One object serves several callback interfaces. `type` selects the branch, and the class expected
 * for `target`, and for each callback's value, depends on that type. A mismatched pair fails with
 * ClassCastException at the cast.
 */
class CallbackDispatcher(
    val target: Any,
    val type: Int
) : io.reactivex.rxjava3.functions.Consumer<Any?>, X3.b_2.a_2<Any?>, OnSuccessListener<Any?>, Continuation<Any?, Any?>,
    OnCompleteListener<Any?>, io.reactivex.rxjava3.core.ObservableOnSubscribe<Any?> {

    /**
     * Types 8, 9, 12 to 16 and any other unlisted value reach the final branch here. That branch
     * expects a CardFormBinding2 target and a String value.
     */
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                val vm = target as ContactUsViewModel
                val cover = vm.sessionManager.getCmsDataCover()
                cover?.contactUs?.let { items ->
                    val contactUsList = ArrayList<ContactUs>().apply {
                        addAll(items)
                        removeIf(FilterPredicate(1)::invoke)
                    }
                    // The filtered copy is published only when hasItems accepts it. Otherwise
                    // subscribers keep their previous value.
                    if (vm.hasItems(contactUsList)) {
                        vm.contactUsList.f(contactUsList)
                    }
                }
            }
            1 -> {
                val vm = target as ContactUsViewModel2
                // Loading state is posted before the request starts, so it is visible before
                // either callback can fire.
                vm.viewState.f(ViewState.DISPLAY_LOADING)
                val serviceCall = (ConfigHolder.create(PackageApi::class.java, 60L) as PackageApi).getCmsData()
                val success = SuccessCallback(vm, 19)
                val failure = ResponseHandler(vm, 19)
                vm.executeRequest(serviceCall, success, failure)
            }
            2 -> {
                val vm = target as PromotionViewModel2
                val index = value as Int
                // Nothing is emitted when the promotions value, the entry or its content is null.
                vm.promotions.k()?.get(index)?.content?.let { content ->
                    vm.message.f(content)
                }
            }
            3 -> {
                val activity = target as HistoryActivity
                val categoryList = value as ArrayList<HistoryMasterDataCover>
                val binding = activity.binding
                val viewpager = binding.viewPager

                val fragmentManager = activity.supportFragmentManager
                val lifecycle = activity.lifecycle

                val pagerAdapter = FragmentCreatorAdapter(fragmentManager, lifecycle)

                categoryList.forEach {
                    val function0 = TaggedFunction0(it, 3)
                    pagerAdapter.addPage(function0)
                }
                // The adapter must be set before attach(); TabLayoutMediator.attach throws when
                // the ViewPager2 has no adapter. Pages and tabs both come from categoryList in the
                // same order, so tab i labels page i.
                viewpager.adapter = pagerAdapter

                // Keeps one page on each side of the current one alive.
                viewpager.offscreenPageLimit = 1

                val tabLayout = binding.tabLayout
                val callbackHandler = CallbackHandler(categoryList, 2)
                TabLayoutMediator(tabLayout, viewpager, callbackHandler).attach()
            }
            4 -> {
                val binding = target as DetailCardBinding
                val s = value as String
                // An empty string hides the card; the text is still set, so the view keeps no
                // stale content.
                val isVisible = s.length > 0
                UiUtil.setVisibleIf(binding.cardA, isVisible, false)
                binding.textB.text = TextFormatUtil.toHtmlSpanned(s)
            }
            5 -> {
                val binding = target as TransferBinding
                val currency = value as Currency
                binding.mobileInput.setCountryCode(currency.mobileCode, currency.flag)
            }
            6 -> {
                val activity = target as TransferActivity
                val context = activity.packageContext
                val clazz = HistoryActivity::class.java
                val intent2 = Intent(context, clazz)

                OpenType.PROFILE
                intent2.putExtra("OPEN_TYPE", "USER_TRANSFER_ORDER")
                activity.startActivity(intent2)
                // Finishing removes the transfer screen, so back from history does not return to
                // it.
                activity.finish()
            }
            7 -> {
                val binding = target as WithdrawBinding
                val withdrawAmount = value as String
                binding.withdrawAmountText.text = withdrawAmount
            }
            10 -> {
                val dialog = target as AppDialogFragment
                dialog.e()
            }
            11 -> {
                val binding = target as SwipeListPanelBinding
                val s = value as String
                binding.panel.searchInput.setEditTextText(s)
            }
            17 -> {
                val binding = target as SpinnerPickerBinding
                val s = value as String
                binding.header.toolbar.setTitle(s)
            }
            18 -> {
                val activity = target as SpinnerPickerActivity
                val items = value as ArrayList<Any>
                val adapter = activity.adapterSource.k() as SpinnerPickerAdapter?
                adapter?.replaceItems(items)
            }
            20 -> {
                val viewModel = target as InboxViewModel
                val position = value as Int
                val bus = viewModel.eventBus
                val actionType = ActionType.SPINNER_SELECTION
                val intent = Intent()
                // The dropdown type is null when no spinner model has been emitted. The result is
                // still posted with that null.
                val type = viewModel.spinnerModel.k()?.dropDownType
                val spinnerOutputModel = SpinnerOutputModel(type, position)
                intent.putExtra("OBJECT", spinnerOutputModel)
                val action = ActionEvent(actionType, intent)
                bus.post(action)
                // The selection is posted before the close event, so the result is on the bus
                // before the picker closes.
                viewModel.closeEvent.f(Unit)
            }
            19 -> {
                val binding = target as SpinnerProviderPickerBinding
                val s = value as String
                binding.header.toolbar.setTitle(s)
            }
            21 -> {
                val viewModel = target as NotificationViewModel
                val position = value as Int
                val bus = viewModel.eventBus
                val actionType = ActionType.SPINNER_SELECTION
                val intent = Intent()
                // As in type 20, a missing provider model posts a null type.
                val type = viewModel.spinnerProviderModel.k()?.type
                val spinnerOutputModel = SpinnerOutputModel(type, position)
                intent.putExtra("OBJECT", spinnerOutputModel)
                val action = ActionEvent(actionType, intent)
                bus.post(action)
                viewModel.closeEvent.f(Unit)
            }
            22 -> {
                val activity = target as CustomAppNameAndIconActivity
                val position = value as Int
                val packageManager = activity.packageManager
                // Enable the selected launcher entry and disable the other ones.
                when (position) {
                    0 -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity,
                                "com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity"
                            ), 1, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity,
                                "com.evneren.gdlottos.CustomGmailLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity,
                                "com.evneren.gdlottos.CustomCameraLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity,
                                "com.evneren.gdlottos.CustomGameLauncherActivity"
                            ), 2, 1
                        )
                    }
                    1 -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity, "com.evneren.gdlottos.CustomGmailLauncherActivity"
                            ), 1, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity, "com.evneren.gdlottos.CustomCameraLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity, "com.evneren.gdlottos.CustomGameLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity,
                                "com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity"
                            ), 2, 1
                        )
                    }
                    2 -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity,
                                "com.evneren.gdlottos.CustomCameraLauncherActivity"
                            ), 1, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity, "com.evneren.gdlottos.CustomGmailLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity, "com.evneren.gdlottos.CustomGameLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity,
                                "com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity"
                            ), 2, 1
                        )
                    }
                    3 -> {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity, "com.evneren.gdlottos.CustomGameLauncherActivity"
                            ), 1, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity, "com.evneren.gdlottos.CustomGmailLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity, "com.evneren.gdlottos.CustomCameraLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                activity,
                                "com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity"
                            ), 2, 1
                        )
                    }
                }
            }
            23 -> {
                val activity = target as EditProfileActivity
                val s = value as String
                UiUtil.showDatePicker(
                    activity.packageContext,
                    s,
                    GenericDelegate(activity, 26),
                    true
                )
            }
            else -> {
                val binding = target as CardFormBinding2
                val text = value as String
                binding.firstInput.setEditTextText(text)
            }
        }
    }

    /**
     * Type 8 returns the adapter's bytes. Every other type runs i.a() and returns null.
     */
    override fun g(): Any? {
        when (type) {
            8 -> {
                val adapter = target as W3.d_2
                val bytes = adapter.b()
                return bytes
            }
            else -> {
                val adapter = target as V3.i_2
                adapter.i.a()
                return null
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // The target must be an Intent; the task itself is ignored.
        L.b(target as Intent)
    }

    override fun onSuccess(result: Any?) {
        (target as ResultCallback).invoke(result)
    }

    override fun then(task: Task<Any?>): Any? {
        when (type) {
            13 -> {
                // getResult rethrows a task failure caused by IOException as that IOException;
                // other failures surface unchanged.
                val result = task.getResult(IOException::class.java) as Bundle?
                if (result == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // Check order: "registration_id" first, then "unregistered"; the first non-null
                // string is returned. Only when both are absent is "error" consulted.
                var string = result.getString("registration_id")
                if (string == null) {
                    string = result.getString("unregistered")
                    if (string == null) {
                        val error = result.getString("error")
                        // The literal error "RST" is reported as INSTANCE_ID_RESET. Any other
                        // non-null error string becomes the exception message as is.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        // A bundle with none of the three keys is logged with a stack trace and
                        // treated like a null bundle.
                        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
            else -> {
                val repository = target as n6.e_2
                var success = task.isSuccessful
                // A failed task skips all side effects and returns false. A successful one returns
                // true even when the ABT or rollout publishing below fails, since those failures
                // are only logged.
                if (success) {
                    val configCacheClient = repository.c
                    // Both cache resets happen under their owner's lock. A concurrent reader then
                    // sees either the old state or the emptied one, never a half-cleared one.
                    synchronized(configCacheClient) { configCacheClient.c = Tasks.forResult(null) }
                    val store = configCacheClient.b
                    synchronized(store) { store.a.deleteFile(store.b) }
                    val fetchedConfigs = task.result as com.google.firebase.remoteconfig.internal.b_2?
                    if (fetchedConfigs != null) {
                        val fetchedRolloutsMap = fetchedConfigs.d
                        val abtIntegrationHelper = repository.a
                        if (abtIntegrationHelper != null) {
                            // JSON and t5.a_2 failures while updating experiments are logged and
                            // swallowed, so rollout publishing below still runs.
                            try {
                                val abtExperiments = n6.e_2.b(fetchedRolloutsMap)
                                abtIntegrationHelper.b(abtExperiments)
                            } catch (e: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.",
                                    e
                                )
                            } catch (e: t5.a_2) {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "Could not update ABT experiments.",
                                    e
                                )
                            }
                        }
                        val rolloutsStateSubscriptionsHandler = repository.j
                        try {
                            // If building the rollouts state throws n6.g_2, no subscriber is
                            // notified for this result. The method still returns true.
                            val rolloutsState =
                                rolloutsStateSubscriptionsHandler.b.a(fetchedConfigs)
                            val subscribers =
                                rolloutsStateSubscriptionsHandler.d.iterator()
                            while (subscribers.hasNext()) {
                                val remoteConfigRollout = subscribers.next() as r6.f_2
                                // Each subscriber is notified through the handler's executor, not
                                // on the calling thread.
                                rolloutsStateSubscriptionsHandler.c.execute(
                                    D5.g_2(16, remoteConfigRollout, rolloutsState)
                                )
                            }
                        } catch (e: n6.g_2) {
                            Log.w(
                                "FirebaseRemoteConfig",
                                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                                e
                            )
                        }
                    } else {
                        Log.e(
                            "FirebaseRemoteConfig",
                            "Activated configs written to disk are null."
                        )
                    }
                    success = true
                } else {
                    success = false
                }
                return success
            }
        }
    }

    override fun a(emitter: j7.b_2.a_2<Any?>) {
        val slider = target as Slider
        val sliderChangeListener = SliderChangeListener(emitter)
        slider.t.add(sliderChangeListener)
        val listenerRemover = SliderListenerRemover(slider, sliderChangeListener)
        val atomicReference = emitter
        val disposable = e7.a_2(listenerRemover)
        // Install the disposable on the emitter unless it has already been disposed.
        while (true) {
            // The inner loop retries the compare-and-set only while the reference still holds the
            // value just read. If another thread changed it, the outer loop re-reads it so a
            // concurrent dispose is not missed.
            val current = atomicReference.get() as b7.b_2?
            if (current === e7.b_2.DISPOSED) {
                // The emitter was disposed before this disposable was installed, so dispose it at
                // once. This runs listenerRemover, so the slider listener added above does not
                // linger.
                disposable.a()
                return
            }
            do {
                if (atomicReference.compareAndSet(current, disposable)) {
                    // The replaced disposable is disposed, so only the newest one stays installed.
                    // Any earlier one is released.
                    if (current != null) {
                        current.a()
                    }
                    return
                }
            } while (atomicReference.get() == current)
        }
    }
}
