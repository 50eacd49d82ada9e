/*
 * Base class for bottom sheet dialogs: `onCreateView` builds the subclass's view binding, and
 * `onViewCreated` looks up the optional state layouts, the buttons and the swipe-refresh view by
 * id, then records whether Google Play services are available. `onCreate` must run before
 * `observe` or `bindViewModel`, because both add subscriptions to `disposeBag`, which `onCreate`
 * creates and `onDestroy` disposes. ViewModel streams reach `observe`, which subscribes them with
 * errors ignored. `showLayout` then switches which state layout is shown, dismissing any pending
 * loading dialog first.
 */
package app.ui4

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import app.util.f
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.getKoinScope

/**
 * Shared base for bottom sheet dialogs with injected services, state layouts
 * and a loading dialog.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
abstract class BaseBottomSheetFragment<T : androidx.viewbinding.ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Resolves the strongly-typed view binding for this dialog.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so it is non-null only while the view
     * exists.
     */
    var binding: T? = null
    /**
     * `showLayout` dismisses this dialog and drops the reference; `onDestroyView` dismisses it
     * only when it is added and keeps the reference.
     */
    var loadingDialog: LoadingDialogFragment? = null
    var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null

    /**
     * Each of these is looked up by id in `onViewCreated` and stays null when the inflated layout
     * has no view with that id.
     */
    var loadingLayout: RelativeLayout? = null
    @JvmField var progressLayout: LinearLayout? = null
    @JvmField var contentLayout: LinearLayout? = null
    var emptyLayout: LinearLayout? = null
    var errorLayout: LinearLayout? = null
    var actionButton: MaterialButton? = null
    var retryButton: MaterialButton? = null

    /**
     * Written in `onViewCreated` from the Play services availability check; it stays false before
     * that runs.
     */
    var isPlayServicesAvailable = false

    /**
     * Assigned in `onCreate`, so reading it earlier, for example in `observe`, throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var disposeBag: LifecycleDisposable

    val availability: com.google.android.gms.common.GoogleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance()

    /**
     * Each service is resolved from the Koin scope on first access; synchronized lazy makes
     * concurrent first reads resolve it once.
     */
    val primaryService: SessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<SessionManager>() }
    val settingsService: AppHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<AppHelper>() }
    val sessionService: ActionEventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<ActionEventBus>() }
    val adsService: ResourceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<ResourceHelper>() }
    val billingService: NetworkChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<NetworkChecker>() }
    val analyticsService: BluetoothPrinterManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<BluetoothPrinterManager>() }
    val networkService: SessionHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<SessionHolder>() }

    /**
     * One subject of each kind per fragment instance; a swipe-to-refresh gesture feeds
     * `dismissSignal`.
     */
    @JvmField val reloadSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    @JvmField val clickSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    @JvmField val retrySignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    val dismissSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()

    init {
        RxViewUtil.createPublishSubject<Unit>()
    }

    /**
     * Dismisses the loading dialog, hides the state layouts and shows the requested one.
     */
    fun showLayout(targetLayout: LinearLayout?) {
        // `dismissAllowingStateLoss` avoids an exception when the host state was already saved;
        // clearing the field stops a later call from dismissing it again.
        loadingDialog?.let {
            it.dismissAllowingStateLoss()
            loadingDialog = null
        }

        loadingLayout?.visibility = View.VISIBLE

        // All four state layouts are reset through `UiUtil.setInvisibleOrGone` before the target
        // is made visible, so passing null leaves every one of them in that reset state.
        listOf(progressLayout, contentLayout, emptyLayout, errorLayout).forEach { layout ->
            layout?.let { UiUtil.setInvisibleOrGone(it, false) }
        }

        targetLayout?.visibility = View.VISIBLE
    }

    /**
     * Hooks ViewModels into signal subscriptions.
     */
    fun bindViewModel(viewModel: BaseViewModel) {
        // Each stream and its Alt twin get consumers of two classes with the same step number (0,
        // 1 or 2); all six go through `observe`, so errors are ignored and they are disposed on
        // destroy.
        observe(viewModel.viewStateEvent, BottomSheetEventConsumer(this, 0))
        observe(viewModel.viewStateEventAlt, FragmentMessageConsumer(this, 0))
        observe(viewModel.intEvent, BottomSheetEventConsumer(this, 1))
        observe(viewModel.intEventAlt, FragmentMessageConsumer(this, 1))
        observe(viewModel.messageEvent, BottomSheetEventConsumer(this, 2))
        observe(viewModel.messageEventAlt, FragmentMessageConsumer(this, 2))
    }

    /**
     * Posts the message to the main thread.
     */
    fun showMessage(content: String?) {
        // Null or empty text is dropped; any exception from posting is swallowed.
        if (!content.isNullOrEmpty()) {
            try {
                // Posting through a main-looper `Handler` lets callers on any thread show the
                // message on the UI thread.
                Handler(Looper.getMainLooper()).post(AuthRunnable(this, content, 0))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * `true` clears `FLAG_NOT_TOUCHABLE` so the activity window takes touches again; `false` sets
     * it so touches are ignored. It requires an attached activity.
     */
    fun setKeepScreenOn(disabled: Boolean) {
        if (disabled) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to `ON_DESTROY`, matching the explicit dispose in `onDestroy`.
        this.disposeBag =
            LifecycleDisposable(this, Lifecycle.Event.ON_DESTROY)
        activity?.takeUnless { it.isFinishing }?.let {
            // Fails early when the fragment has no context
            requireContext()
        }
    }

    /**
     * Final so subclasses supply only `createBinding`; the returned root becomes the dialog
     * content.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bound = createBinding(inflater, container)
        binding = bound
        return bound.root
    }

    final override fun onDestroy() {
        // Subscriptions are disposed before the superclass tears down, so no consumer runs against
        // a destroyed fragment.
        disposeBag.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The `isAdded` check avoids dismissing a dialog that was never shown or is already gone.
        loadingDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayout = view.findViewById(R.id.loadingLayout)
        progressLayout = view.findViewById(R.id.progressLayout)
        contentLayout = view.findViewById(R.id.contentLayout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        retryButton = view.findViewById(R.id.retryButton)
        errorLayout = view.findViewById(R.id.errorLayout)
        actionButton = view.findViewById(R.id.actionButton)

        val refreshLayout = view.findViewById<LottieAnimatorSwipeRefreshLayout>(R.id.swipeRefresh)
        this.swipeRefreshLayout = refreshLayout

        // The listener is attached only when the layout has a `swipeRefresh` view; it calls `f` on
        // `dismissSignal` with `Unit`.
        refreshLayout?.setOnRefreshListener { dismissSignal.f(Unit) }

        val availabilityResult = availability.isGooglePlayServicesAvailable(requireContext(), com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // 0 means the services are available
        if (availabilityResult == 0) {
            // Forces the lazy injection of the helper
            settingsService
            // The helper is forced only when the check succeeds; any other result code leaves it
            // unresolved.
            isPlayServicesAvailable = true
        } else {
            isPlayServicesAvailable = false
        }
    }

    /**
     * Supplying this error consumer keeps stream errors from reaching RxJava's global error
     * handler, though the stream still ends at the first error.
     */
    object IgnoreErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(value: Throwable) {}
    }

    /**
     * Subscribes with the error-ignoring consumer and an empty completion action, and ties the
     * subscription to `disposeBag`.
     */
    fun <T : Any> observe(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) {
        val disposable = source.subscribe(consumer, IgnoreErrorConsumer, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        RxViewUtil.addTo(disposable, disposeBag)
    }

    companion object {
        /**
         * Fetches remote config under the fragment's `disposeBag`, with a callback built from step
         * 1, the fragment and both flags; `disposeBag` must already be initialized.
         */
        fun defaultBind(fragment: BaseBottomSheetFragment<*>, forceRefresh: Boolean = false, isRetry: Boolean = false) {
            RemoteConfigHelper.fetchRemoteConfig(
                disposeBag = fragment.disposeBag,
                callback = ViewEventFunction(1, fragment, forceRefresh, isRetry)
            )
        }
    }
}
