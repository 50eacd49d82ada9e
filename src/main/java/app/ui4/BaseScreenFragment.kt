/*
 * Supplies a base DialogFragment whose subclasses provide a view binding and get injected helpers,
 * Rx subjects and state-layout handling. onCreate builds the dispose bag, so observe,
 * bindViewModel and emitWithFlags need onCreate to have run first. onCreateView styles the dialog
 * window and inflates the binding, and onViewCreated looks up the state views and checks Play
 * Services. Subscriptions made through observe live until onDestroy disposes the bag, while the
 * binding and the loading dialog are released in onDestroyView. showStateLayout dismisses the
 * loading dialog and switches which state panel is visible.
 */
package app.ui4

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.device.ActionEventBus
import app.device.AppHelper
import app.device.BluetoothPrinterManager
import app.device.NetworkChecker
import app.device.ResourceHelper
import app.device.SessionHolder
import app.device.SessionManager
import app.remoteconfig.RemoteConfigHelper
import app.util.LifecycleDisposable
import app.util.RxViewUtil
import app.util.UiUtil
import app.util.ValidationHelper
import app.util.f
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

// Base dialog fragment: injects the shared helpers from Koin, owns the dispose
// bag of its subscriptions, shows the loading dialog and switches between the
// state layouts.
abstract class BaseScreenFragment<T : androidx.viewbinding.ViewBinding> : DialogFragment() {
    /**
     * Set in onCreate only when the fragment has an activity that is not finishing; otherwise it
     * stays uninitialized and any read throws UninitializedPropertyAccessException.
     */
    lateinit var packageContext: Context
    val sessionStore: SessionManager by inject()
    val appConfig: AppHelper by inject()
    val preferences: ActionEventBus by inject()
    /**
     * Created in onCreate and disposed in onDestroy; subscriptions from observe and emitWithFlags
     * are added to it, so those calls fail before onCreate.
     */
    lateinit var disposeBag: LifecycleDisposable
    val userRepository: ResourceHelper by inject()
    val gameRepository: NetworkChecker by inject()
    val dataRepository: BluetoothPrinterManager by inject()
    val remoteRepository: SessionHolder by inject()
    /**
     * Set by onViewCreated from the Play Services check; ClickHandler reads it to choose between
     * emitWithFlags and closeSignal.
     */
    var playServicesAvailable = false
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: T? = null
    @JvmField val retrySignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()

    val apiAvailability: com.google.android.gms.common.GoogleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
    /**
     * Dismissed by showStateLayout and onDestroyView.
     */
    @JvmField var childDialog: LoadingDialogFragment? = null
    @JvmField var swipeRefresh: LottieAnimatorSwipeRefreshLayout? = null
    @JvmField val refreshSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    @JvmField var overlayLayout: RelativeLayout? = null
    var panelLayout1: LinearLayout? = null
    @JvmField var panelLayout2: LinearLayout? = null
    var panelLayout3: LinearLayout? = null
    @JvmField var panelLayout4: LinearLayout? = null
    @JvmField val closeSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    var retryButton: MaterialButton? = null
    /**
     * Emits once each time the swipe refresh layout reports a refresh.
     */
    val clickSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    @JvmField var cancelButton: MaterialButton? = null

    companion object {
        fun emitWithFlags(owner: BaseScreenFragment<*>, flags: Int) {
            // A set bit turns its option off: flags 1 gives needWrite false and needRead true,
            // flags 0 gives both true, and flags 3 gives both false.
            val needWrite = (flags and 1) == 0
            val needRead = (flags and 2) == 0
            RemoteConfigHelper.fetchRemoteConfig(
                disposeBag = owner.disposeBag,
                callback = ViewEventFunction(2, owner, needWrite, needRead),
            )
        }
    }

    /**
     * Subscribes to six view-model subjects, each with its own consumer kind; each subscription
     * lives in disposeBag until onDestroy, so a second call adds duplicate observers.
     */
    fun bindViewModel(vm: BaseViewModel) {
        observe(vm.loadingSubject, FragmentEventConsumer(this, 0))
        observe(vm.errorSubject, MessageConsumer(this, 0))
        observe(vm.successSubject, FragmentEventConsumer(this, 1))
        observe(vm.emptySubject, MessageConsumer(this, 1))
        observe(vm.dialogSubject, FragmentEventConsumer(this, 2))
        observe(vm.messageIdSubject, MessageConsumer(this, 2))
    }

    /**
     * Used as the error handler in observe, so an upstream error ends that subscription with no
     * crash and no report.
     */
    object IgnoreErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(e: Throwable) {
        }
    }

    /**
     * Passing false sets FLAG_NOT_TOUCHABLE on the activity window so it ignores touches; passing
     * true clears the flag.
     */
    fun setTouchBlocked(block: Boolean) {
        if (!block) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            )
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun postMessage(msg: String?) {
        if (msg == null || TextUtils.isEmpty(msg)) return
        try {
            // Posting to the main looper lets this be called from any thread; any exception raised
            // while posting is dropped.
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, msg, 1))
        } catch (e: Exception) {
        }
    }

    fun <T : Any> observe(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) {
        // The empty action means completion does nothing.
        val subscription = source.subscribe(consumer, IgnoreErrorConsumer, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        RxViewUtil.addTo(subscription, disposeBag)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must exist before observe, bindViewModel or emitWithFlags are called.
        disposeBag = LifecycleDisposable(this, Lifecycle.Event.ON_DESTROY)
        if (activity != null && !requireActivity().isFinishing) {
            packageContext = requireContext()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // getDialog is null when the fragment is not shown as a dialog, and then the window
        // styling is skipped.
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dialogWindow = dialog.window
            // The no-title feature has to be requested before the window content is set, so it
            // comes before inflation.
            dialogWindow?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroy() {
        // Ends every subscription from observe and emitWithFlags before the base class tears down.
        disposeBag.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance survives.
        binding = null
        val loading = childDialog
        // Only a loading dialog that is still added is dismissed; the reference itself is kept.
        if (loading != null && loading.isAdded) {
            childDialog?.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not once, so it is applied again each time the fragment becomes
        // started.
        ValidationHelper.setDialogWidthPercent(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup returns null when the subclass layout lacks that id, which is why all these
        // fields are nullable and used with safe calls.
        overlayLayout = view.findViewById(R.id.states_root_view)
        panelLayout1 = view.findViewById(R.id.empty_state_layout)
        panelLayout2 = view.findViewById(R.id.error_state_layout)
        panelLayout3 = view.findViewById(R.id.loading_state_layout)
        retryButton = view.findViewById(R.id.retry_button)
        panelLayout4 = view.findViewById(R.id.success_state_layout)
        cancelButton = view.findViewById(R.id.cancel_button)
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout)
        val swipeRefresh = swipeRefresh
        if (swipeRefresh != null) {
            // Refresh gestures become clickSignal emissions rather than being handled here.
            swipeRefresh.setOnRefreshListener { clickSignal.f(Unit) }
        }
        val context = requireContext()
        val version = com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
        // Zero is ConnectionResult.SUCCESS, so only an available, current Play Services sets the
        // flag to true.
        if (apiAvailability.isGooglePlayServicesAvailable(context, version) == 0) {
            // Resolves the injected helper
            appConfig
            playServicesAvailable = true
        } else {
            playServicesAvailable = false
        }
    }

    /**
     * Example: passing panelLayout2 dismisses any loading dialog, shows overlayLayout, runs every
     * non-null panel through UiUtil.setInvisibleOrGone, then makes panelLayout2 visible; passing
     * null makes no panel visible in this call.
     */
    fun showStateLayout(visibleLayout: LinearLayout?) {
        val c = childDialog
        if (c != null) {
            c.dismiss()
            // Cleared so onDestroyView does not find it again.
            childDialog = null
        }
        overlayLayout?.setVisibility(View.VISIBLE)
        for (root in arrayOf(panelLayout1, panelLayout2, panelLayout3, panelLayout4)) {
            if (root != null) {
                UiUtil.setInvisibleOrGone(root, false)
            }
        }
        visibleLayout?.setVisibility(View.VISIBLE)
    }
}
