/*
 * Dispatches work on the integer type fixed at construction. As an RxJava Consumer, accept casts
 * target, and usually value, to the classes its branch expects, then updates a view model,
 * binding, activity or launcher component. As an ObservableOnSubscribe, subscribe turns changes on
 * a Slider target into emissions. The two fields are the only shared state, and the type must be
 * paired with a target of the class its branch casts to, or the cast throws ClassCastException.
 */
package app.main2

import app.ui.binding.SpinnerPickerBinding
import databinding.SpinnerProviderPickerBinding
import android.content.Intent
import app.device.ActionType
import app.inbox.InboxViewModel
import app.inbox.NotificationViewModel
import app.util.f
import app.util.k
import com.evneren.gdlottos.module.account.ui.activity.EditProfileActivity
import com.evneren.gdlottos.base.SpinnerOutputModel
import com.evneren.gdlottos.manager.ActionEvent

/**
 * Only accept reads type; subscribe always treats target as a Slider, whatever type was given.
 */
class CallbackDispatcher(
    val target: Any,
    val type: Int
) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.core.ObservableOnSubscribe<Any> {

    /** A type not listed here does nothing. */
    override fun accept(value: Any) {
        when (type) {
            0 -> {
                val vm = target as ContactUsViewModel
                val cover = vm.sessionManager.getCmsDataCover()
                // If the cover or its contactUs list is null, the branch ends without touching
                // contactUsList.
                cover?.contactUs?.let { items ->
                    val contactUsList = java.util.ArrayList<com.evneren.gdlottos.server.response.ContactUs>().apply {
                        // Nulls are dropped first, then every entry whose isActive is not exactly
                        // true is removed, so false and null both go; for [A(true), null, B(null),
                        // C(false)] only [A] remains.
                        addAll(items.filterNotNull())
                        removeIf { it.isActive != true }
                    }
                    if (vm.isListValid(contactUsList)) {
                        vm.contactUsList.f(contactUsList)
                    }
                }
            }
            1 -> {
                val vm = target as ContactUsViewModel2
                // The loading state is set before the request is built, so the screen shows it
                // while the call runs.
                vm.viewState.f(app.ui4.ViewState.DISPLAY_LOADING)
                val serviceCall = app.network.ConfigHolder.create(app.network.api.PackageApi::class.java, 60L).getCmsData()
                // The success and failure handlers share the view model and code 19, and
                // vm.observe gets both along with the CMS call.
                val success = app.callback.CallbackHandler(vm, 19)
                val failure = app.callback.ResponseHandler(vm, 19)
                vm.observe(serviceCall, success, failure)
            }
            2 -> {
                val vm = target as PromotionViewModel
                val index = value as Int
                // value must be an Int index; a null promotion or null content skips the message
                // update.
                vm.promotions.k()?.get(index)?.content?.let { content ->
                    vm.promotionMessage.f(content)
                }
            }
            22 -> {
                val activity = target as com.evneren.gdlottos.module.account.ui.activity.CustomAppNameAndIconActivity
                val position = value as Int
                val packageManager = activity.packageManager
                // Enable the selected launcher entry and disable the other ones.
                when (position) {
                    // Position 0 keeps the splash screen entry and disables the three Custom
                    // launcher entries.
                    0 -> {
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity,
                                "com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity"
                            ), 1, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity,
                                "com.evneren.gdlottos.CustomGmailLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity,
                                "com.evneren.gdlottos.CustomCameraLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity,
                                "com.evneren.gdlottos.CustomGameLauncherActivity"
                            ), 2, 1
                        )
                    }
                    1 -> {
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity, "com.evneren.gdlottos.CustomGmailLauncherActivity"
                            ), 1, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity, "com.evneren.gdlottos.CustomCameraLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity, "com.evneren.gdlottos.CustomGameLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity,
                                "com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity"
                            ), 2, 1
                        )
                    }
                    2 -> {
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity,
                                "com.evneren.gdlottos.CustomCameraLauncherActivity"
                            ), 1, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity, "com.evneren.gdlottos.CustomGmailLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity, "com.evneren.gdlottos.CustomGameLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity,
                                "com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity"
                            ), 2, 1
                        )
                    }
                    3 -> {
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity, "com.evneren.gdlottos.CustomGameLauncherActivity"
                            ), 1, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity, "com.evneren.gdlottos.CustomGmailLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity, "com.evneren.gdlottos.CustomCameraLauncherActivity"
                            ), 2, 1
                        )
                        packageManager.setComponentEnabledSetting(
                            android.content.ComponentName(
                                activity,
                                "com.evneren.gdlottos.module.authenticate.ui.activity.SplashScreenActivity"
                            ), 2, 1
                        )
                    }
                }
            }
            20 -> {
                val viewModel = target as InboxViewModel
                val position = value as Int
                val bus = viewModel.eventBus
                val actionType = ActionType.SPINNER_SELECTION
                val intent = Intent()
                // The type is null when the spinner model is absent and is passed on unchanged,
                // with the chosen position.
                val type = viewModel.spinnerModel.k()?.dropDownType
                val spinnerOutputModel = SpinnerOutputModel(type, position)
                // Listeners on the event bus read the SpinnerOutputModel back from the intent
                // under the key "OBJECT".
                intent.putExtra("OBJECT", spinnerOutputModel)
                val action = ActionEvent(actionType, intent)
                // The selection is posted before the close event, so it is on the bus when the
                // picker closes.
                bus.post(action)
                viewModel.closeEvent.f(Unit)
            }
            21 -> {
                val viewModel = target as NotificationViewModel
                val position = value as Int
                val bus = viewModel.eventBus
                val actionType = ActionType.SPINNER_SELECTION
                val intent = Intent()
                // Same flow as type 20, but the spinner type comes from spinnerProviderModel.type
                // instead of dropDownType.
                val type = viewModel.spinnerProviderModel.k()?.type
                val spinnerOutputModel = SpinnerOutputModel(type, position)
                intent.putExtra("OBJECT", spinnerOutputModel)
                val action = ActionEvent(actionType, intent)
                bus.post(action)
                viewModel.closeEvent.f(Unit)
            }
            23 -> {
                val activity = target as EditProfileActivity
                val s = value as String
                // value is the string passed to the picker, and the GenericDelegate built with the
                // activity and code 26 is handed over to receive the result.
                app.util.UiUtil.showDatePicker(
                    activity.packageContext,
                    s,
                    app.ui.GenericDelegate(activity, 26),
                    true
                )
            }
            24 -> {
                val binding = target as app.ui.binding.CardFormBinding2
                val text = value as String
                binding.firstInput.setEditTextText(text)
            }
            3 -> {
                val activity = target as com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity
                // An unchecked cast; entries may be null and each one still gets a page.
                val categoryList = value as ArrayList<com.evneren.gdlottos.server.response.HistoryMasterDataCover?>
                val binding = activity.binding
                val viewpager = binding.viewPager

                val fragmentManager = activity.supportFragmentManager
                val lifecycle = activity.lifecycle

                val pagerAdapter = app.ui4.FragmentCreatorAdapter(fragmentManager, lifecycle)

                // Pages are added in list order, one per category, so page i matches
                // categoryList[i].
                categoryList.forEach {
                    val function0 = app.ui.TaggedFunction0(it, 3)
                    pagerAdapter.addPage(function0)
                }
                viewpager.adapter = pagerAdapter

                // One page is kept alive on each side of the current one.
                viewpager.offscreenPageLimit = 1

                val tabLayout = binding.tabLayout
                // The tab handler gets the same list as the pages, so tab i lines up with page i.
                val callbackHandler = app.main2.CallbackHandler(categoryList, 2)
                // attach binds tabs to the pager that already has its adapter, which attach needs.
                com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewpager, callbackHandler).attach()
            }
            4 -> {
                val binding = target as app.ui.binding.DetailCardBinding
                val s = value as String
                // An empty string hides cardA, but textB is still set, so "" leaves an empty
                // hidden card and "<b>Hi</b>" shows it with HTML formatting.
                val isVisible = s.length > 0
                app.util.UiUtil.setVisibleIf(binding.cardA, isVisible, false)
                binding.textB.text = app.util.TextFormatUtil.toHtmlSpanned(s)
            }
            6 -> {
                val activity = target as com.evneren.gdlottos.module.wallet.ui.activity.TransferActivity
                val context = activity.packageContext
                val intent2 = Intent(context, com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity::class.java)

                // The extra is a string key-value pair and must match what HistoryActivity reads.
                intent2.putExtra("OPEN_TYPE", "USER_TRANSFER_ORDER")
                activity.startActivity(intent2)
                // finish drops the transfer screen, so Back from history does not return to it.
                activity.finish()
            }
            17 -> {
                val binding = target as SpinnerPickerBinding
                val s = value as String
                binding.header.toolbar.setTitle(s)
            }
            19 -> {
                val binding = target as SpinnerProviderPickerBinding
                val s = value as String
                binding.toolbarLayout.toolbar.setTitle(s)
            }
            else -> Unit
        }
    }

    /** Type 15: the target Slider's value changes, until the stream is disposed. */
    override fun subscribe(emitter: io.reactivex.rxjava3.core.ObservableEmitter<Any>) {
        // Each subscription adds its own listener. With two subscribers, two listeners are
        // attached and each is removed only when its own stream is disposed.
        val slider = target as com.google.android.material.slider.Slider
        val sliderChangeListener = app.util.SliderChangeListener(emitter)
        slider.addOnChangeListener(sliderChangeListener)
        // On dispose or completion the listener is removed, so the Slider no longer holds the
        // emitter.
        emitter.setCancellable { app.util.SliderListenerRemover(slider, sliderChangeListener).run() }
    }
}
