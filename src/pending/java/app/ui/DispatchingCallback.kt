package app.ui

import android.content.Context
import android.content.Intent
import android.os.Trace
import android.view.View
import android.widget.EditText

import app.ui4.BaseActivity
import app.ui4.BaseBindingFragment
import app.ui4.BaseScreenFragment
import app.ui4.FragmentCreatorAdapter
import app.cyradex.BetTwoViewModel
import app.panel.DailyCheckInFragment
import app.panel.PanelFormFragment
import app.referral.ReferralPageListener
import app.remoteconfig.CallbackConsumers
import app.tabs.TabStrategyCallback
import app.task.DeferredCallable
import app.ui.binding.CyraDexConfirmationBinding
import app.ui.binding.BetTwoFormBinding
import app.ui.binding.ButtonBarSpinnerBinding
import app.ui.binding.DailyCheckInBinding
import app.ui.binding.EditProfileBinding
import app.ui.binding.FormBinding
import app.ui.binding.HistoryBinding
import app.ui.binding.MyReferralBinding
import app.ui.binding.OrderDetailBinding
import app.ui.binding.ResetPasswordBinding
import app.ui.binding.SpinnerFormBinding
import app.ui.binding.SpinnerProviderBinding
import app.ui.binding.SwipeListPanelBinding
import app.ui.binding.SwipeTabBinding
import app.ui.binding.TransferBinding
import app.ui.binding.WithdrawBinding
import app.util.DisposableUtil
import app.util.LifecycleDisposable
import app.util.UiUtil
import app.util.ValidationHelper

import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.common.activity.SpinnerProviderPickerActivity
import com.evneren.gdlottos.module.account.model.ReferralModel
import com.evneren.gdlottos.module.account.ui.activity.ChangePasswordActivity
import com.evneren.gdlottos.module.account.ui.activity.MyReferralActivity
import com.evneren.gdlottos.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.gdlottos.module.bet.model.BetTwoModel
import com.evneren.gdlottos.module.bet.model.BetTwoSelectedIndexModel
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.gdlottos.module.bet.ui.activity.BetTwoActivity
import com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.gdlottos.module.wallet.ui.activity.TransferActivity
import com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity
import com.evneren.gdlottos.server.response.Package
import com.evneren.gdlottos.server.response.User
import com.evneren.gdlottos.util.ValidateModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayoutMediator

import java.util.Locale
import java.util.Objects

import wallet.history.HistoryFragment

/**
 * Callback shared by several screens and components; [kind] selects the behaviour each method runs.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : io.reactivex.rxjava3.functions.Consumer<Any?>,
    M.c_2.a_2,
    d6.a_2.a_3<Any?>,
    X3.b_2.a_2<Any?>,
    OnFailureListener,
    OnCompleteListener<Any?>,
    D5.d_2<Any?> {

    /**
     * Each branch casts first, second and item to the types its kind expects, so pairing a kind
     * with the wrong objects fails with ClassCastException on the first cast.
     */
    override fun accept(item: Any?) {
        when (kind) {
            0 -> {
                val fragment = first as TabPagerFragment
                val binding = second as SwipeTabBinding
                val packages = item as ArrayList<Package>
                val childFragmentManager = fragment.childFragmentManager
                val pagerCallback = fragment.pagerCallback
                val adapter = FragmentCreatorAdapter(childFragmentManager, fragment.lifecycle)
                for (pkg in packages) {
                    adapter.addPage(PageCreator(pkg, 0))
                }
                val viewPager = binding.viewPager
                // The adapter is attached before TabLayoutMediator runs, because the mediator
                // reads pages from the pager's adapter.
                viewPager.adapter = adapter
                pagerCallback.f(PagerTitleListener(binding, fragment, packages))
                // This throws if pagerCallback holds no value when it is read.
                viewPager.a(pagerCallback.k()!!)
                TabLayoutMediator(binding.tabLayout, viewPager, TabConfigurator(0)).a()
                viewPager.requestFocus()
            }
            1 -> {
                val binding = first as EditProfileBinding
                val fragment = second as EditProfileFragment
                val user = item as User
                UiUtil.show(binding.profileLayout)
                val packageName = user.packageName
                if (packageName != null) {
                    fragment.userPackage.f(packageName)
                }
                binding.usernameTextView.text = user.username
                // A null packageName leaves the format argument null rather than skipping the
                // text.
                val displayPackage = user.packageName?.let { kotlin.text.m_2.d(it, Locale.getDefault()) }
                binding.packageTextView.text = fragment.getString(2131821058, displayPackage)
                binding.nameTextView.setTextViewValue(user.name)
                binding.emailTextView.setTextViewValue(user.email)
                binding.dobTextView.setTextViewValue(user.dob ?: "-")
                val gender = user.gender
                var genderLabel = "-"
                if (!gender.isNullOrEmpty()) {
                    // Only the exact string "m" selects the first label. Any other non-empty
                    // value, including "M", gets the second.
                    genderLabel = fragment.getString(if (user.gender == "m") 2131820886 else 2131820797)
                }
                binding.genderTextView.setTextViewValue(genderLabel)
            }
            2 -> {
                val binding = first as FormBinding
                val screen: BaseScreenFragment = second as FormFragment
                val model = item as ValidateModel
                binding.validateEditText.setValue(ValidationHelper.toValidateLabel(screen.requireScreenContext(), model))
            }
            5 -> {
                val binding = first as ResetPasswordBinding
                val activity = second as ResetPasswordActivity
                val model = item as ValidateModel
                binding.validateEditText.setValue(ValidationHelper.toValidateLabel(activity, model))
            }
            6 -> {
                val binding = first as CyraDexConfirmationBinding
                val activity = second as CyraDexConfirmationActivity
                val list = item as ArrayList<*>
                // The empty view shows only for an empty list. If the adapter holder is empty, the
                // items are not set.
                UiUtil.setVisible(binding.emptyState.emptyView, list.isEmpty(), false)
                activity.confirmationAdapter.k()?.setItems(list)
            }
            7 -> {
                val binding = first as BetTwoFormBinding
                val activity = second as BetTwoActivity
                val model = item as BetTwoSelectedIndexModel
                val lastIndex = model.lastIndex
                val selectedIndex = model.selectedIndex
                // If either index is null, no row is recoloured or refocused.
                if (lastIndex != null && selectedIndex != null) {
                    // The range includes lastIndex. If the container has fewer children,
                    // getChildAt returns null and the focus calls are skipped, but setRowColor
                    // still runs for that index.
                    for (index in 0..lastIndex) {
                        val childAt = binding.betContainer.getChildAt(index)
                        val view: View? = childAt?.findViewById<EditText>(2131231249)
                        if (selectedIndex == index) {
                            activity.setRowColor(index, 2131034163)
                            view?.requestFocus()
                        } else {
                            activity.setRowColor(index, 2131034197)
                            view?.clearFocus()
                        }
                    }
                }
            }
            8 -> {
                val rows = first as ArrayList<BetTwoModel>
                val viewModel = second as BetTwoViewModel
                val betTwoModel = viewModel.betTwoModel
                // A null item throws here. An empty string splits into one empty line, so it
                // yields one blank row plus padding.
                val lines = (item as String?)!!.split("\n")
                var index = 0
                // Fewer than 50 lines: one row per line, then blank rows pad the list to 25. For
                // example, 3 lines give rows 0–2 with text and rows 3–24 blank. At 25 to 49 lines
                // the padding loop runs zero times.
                if (lines.size < 50) {
                    for (line in lines) {
                        // The same index and text go both into rows and out through betTwoModel,
                        // so both stay in the same order.
                        rows.add(BetTwoModel(index, line))
                        betTwoModel.f(BetTwoModel(index, line))
                        index++
                    }
                    for (position in lines.size until 25) {
                        rows.add(BetTwoModel(position, ""))
                        betTwoModel.f(BetTwoModel(position, ""))
                    }
                } else {
                    // 50 or more lines: every index from 50 up to size − 1 is pushed to
                    // overflowIndex before any row is added. For example, 52 lines emit 50 and 51,
                    // and exactly 50 lines emit nothing. All lines still become rows.
                    for (position in 50 until lines.size) {
                        viewModel.overflowIndex.f(position)
                    }
                    for (line in lines) {
                        rows.add(BetTwoModel(index, line))
                        betTwoModel.f(BetTwoModel(index, line))
                        index++
                    }
                }
            }
            9 -> {
                val fragment = first as HistoryFragment
                val binding = second as HistoryBinding
                val status = item as String
                binding.statusTextView.text = fragment.getString(2131820597, status)
            }
            10 -> {
                val binding = first as OrderDetailBinding
                val activity = second as OrderDetailActivity
                val list = item as ArrayList<*>
                // The list layout shows only when there is at least one order.
                UiUtil.setVisible(binding.listLayout, list.size > 0, false)
                activity.orderAdapter.k()?.setItems(list)
            }
            11 -> {
                val binding = first as TransferBinding
                val activity = second as TransferActivity
                val model = item as ValidateModel
                binding.validateEditText.setValue(ValidationHelper.toValidateLabel(activity, model))
            }
            12 -> {
                val binding = first as WithdrawBinding
                val activity: BaseActivity = second as WithdrawActivity
                val visible = item as Boolean
                // The drawable is chosen from the two resources by the visible flag.
                binding.toggleImageView.setImageDrawable(activity.drawableHelper().getToggleDrawable(2131165536, visible, 2131165537))
            }
            16 -> {
                val binding = first as DailyCheckInBinding
                val fragment = second as DailyCheckInFragment
                val model = item as ValidateModel
                val context = fragment.requireContext()
                binding.validateSpinner.setValue(ValidationHelper.toValidateLabel(context, model))
            }
            17 -> {
                val binding = first as SwipeListPanelBinding
                val fragment: BaseBindingFragment = second as PanelFormFragment
                val model = item as ValidateModel
                binding.panel.validateEditText.setValue(ValidationHelper.toValidateLabel(fragment.requireHostContext(), model))
            }
            21 -> {
                val binding = first as ButtonBarSpinnerBinding
                val context: Context = second as SpinnerPickerActivity
                val titleRes = item as Int
                binding.toolbarLayout.toolbar.setTitle(context.getString(titleRes))
            }
            22 -> {
                val binding = first as SpinnerProviderBinding
                val context: Context = second as SpinnerProviderPickerActivity
                val titleRes = item as Int
                binding.toolbarLayout.toolbar.setTitle(context.getString(titleRes))
            }
            24 -> {
                val binding = first as SpinnerFormBinding
                val activity = second as ChangePasswordActivity
                val model = item as ValidateModel
                binding.validateEditText.setValue(ValidationHelper.toValidateLabel(activity, model))
            }
            else -> {
                val activity = first as MyReferralActivity
                val binding = second as MyReferralBinding
                val referrals = item as ArrayList<ReferralModel>
                val supportFragmentManager = activity.supportFragmentManager
                val pagerCallback = activity.pagerCallback
                val adapter = FragmentCreatorAdapter(supportFragmentManager, activity.lifecycle)
                for (referral in referrals) {
                    val fragment = referral.fragment
                    // Referrals without a fragment get no page but stay in the list given to the
                    // page listener and tab strategy.
                    if (fragment != null) {
                        adapter.addPage(PageCreator(fragment, 9))
                    }
                }
                pagerCallback.f(ReferralPageListener(activity, referrals, binding))
                val viewPager = binding.viewPager
                viewPager.adapter = adapter
                // Swiping is turned off while the adapter, page callback and starting page are set
                // up, and turned back on at the end. Keep the two assignments paired.
                viewPager.isUserInputEnabled = false
                viewPager.a(pagerCallback.k()!!)
                viewPager.offscreenPageLimit = 1
                // This jumps to the stored tab without animation. It throws if selectedTab holds
                // no value.
                viewPager.c((activity.selectedTab.k()!! as Number).toInt(), false)
                TabLayoutMediator(binding.tabLayout, viewPager, TabStrategyCallback(activity, binding, referrals, 7)).a()
                viewPager.isUserInputEnabled = true
            }
        }
    }

    /**
     * Kind 20 builds the result from the name and a value derived from the container's Context.
     * Every other kind creates the component inside a trace section named by label.
     */
    override fun c(container: D5.u_2): Any? {
        return when (kind) {
            20 -> {
                val name = first as String
                val version = (second as m6.e_2.a_2<Context>).a(container.a(Context::class.java))
                m6.a_2(name, version)
            }
            else -> {
                val label = first as String
                val component = second as D5.a_2<*>
                try {
                    Trace.beginSection(label)
                    component.f.c(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * The provider goes to the first handler, then the second. If the first throws, the second
     * never sees it.
     */
    override fun d(provider: d6.b_2<Any?>) {
        val firstHandler = first as d6.a_2.a_3<Any?>
        val secondHandler = second as d6.a_2.a_3<Any?>
        firstHandler.d(provider)
        secondHandler.d(provider)
    }

    /**
     * Kind 13 returns a lookup result. Kind 14 and the default run for their side effects and
     * return null.
     */
    override fun g(): Any? {
        when (kind) {
            13 -> {
                val firebase = first as V3.i_2
                val transportContext = second as P3.j_2
                return firebase.c.F(transportContext)
            }
            14 -> {
                val firebase = first as V3.i_2
                val events = second as Iterable<*>
                firebase.c.i(events)
                return null
            }
            else -> {
                val firebase = first as V3.i_2
                // Each map entry is reported with its count widened to Long, the INVALID_PAYLOD
                // reason and its key. An empty map reports nothing.
                for ((key, value) in second as HashMap<String, Int>) {
                    firebase.i.m(value.toLong(), S3.c_2.a_2.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    override fun onCancel() {
        val transition = first as D0.j_2
        val completion = second as androidx.fragment.app.j_2
        // The transition is cancelled before the completion runs, so the completion sees it
        // already stopped.
        transition.cancel()
        completion.run()
    }

    override fun onComplete(task: Task<Any?>) {
        // The receiver, intent and finished task are handed to one static call.
        com.google.firebase.messaging.h_2.b(first as com.google.firebase.messaging.h_2, second as Intent, task)
    }

    override fun onFailure(e: Exception) {
        val disposables = first as LifecycleDisposable
        val onFinished = second as () -> Unit
        // onFinished runs through a deferred source, so it starts only when the observer
        // subscribes.
        val source = k7.d_2(DeferredCallable(onFinished, 3))
        val scheduler = r7.a_2.b
        // A null scheduler fails here with a clear message instead of deeper in the chain.
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Subscription and delivery both use the same scheduler.
        val subscribeOn = k7.f_2(source, scheduler)
        val observable: a7.i_2<*> = k7.e_2(subscribeOn, scheduler)
        val onNext = CallbackConsumers.UnitCallbackConsumer<Any?>(onFinished)
        // onFinished is given to both the success and error consumers.
        val onError = CallbackConsumers.ErrorLogConsumer<Any?>(onFinished)
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver<Any?>(onNext, onError)
        observable.a(observer)
        // The observer is registered with disposables so that owner can dispose it.
        DisposableUtil.addTo(observer, disposables)
        e.message
    }
}
