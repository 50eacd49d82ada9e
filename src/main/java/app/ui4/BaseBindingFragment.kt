/*
 * A base fragment that inflates the view binding through the subclass's inflateBinding, ties
 * view-model streams and the remote-config fetch to a lifecycle-bound disposable, and switches
 * between layouts found by fixed ids. onCreate must run before bind, subscribe or copyToClipboard,
 * because disposeBag and packageContext are lateinit and set there. onDestroyView disposes every
 * subscription and replaces the bag, so bindings made for one view never outlive it.
 */
package app.ui4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.device.ActionEventBus
import app.device.AppHelper
import app.device.BluetoothPrinterManager
import app.device.ClockProvider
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
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

abstract class BaseBindingFragment<T : androidx.viewbinding.ViewBinding> : Fragment() {
    /**
     * Holds every subscription made by bind and subscribe. onDestroyView disposes it and then
     * replaces it with a new instance.
     */
    lateinit var disposeBag: LifecycleDisposable

    /**
     * Each store is resolved from Koin lazily, on first access, not when the fragment is
     * constructed.
     */
    protected val mainStore: SessionManager by inject()
    protected val settingsStore: AppHelper by inject()
    protected val userStore: ActionEventBus by inject()
    protected val accountStore: ResourceHelper by inject()
    protected val walletStore: NetworkChecker by inject()
    protected val gameStore: BluetoothPrinterManager by inject()
    protected val ticketStore: SessionHolder by inject()
    protected val noticeStore: ClockProvider by inject()

    @JvmField val loadingSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    @JvmField val errorSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    @JvmField val successSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    protected val emptySubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()
    protected val dialogSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = RxViewUtil.createPublishSubject()

    lateinit var packageContext: Context
    var binding: T? = null
    @JvmField var loadingDialog: LoadingDialogFragment? = null
    @JvmField var baseLayout: RelativeLayout? = null
    @JvmField var contentLayout: LinearLayout? = null
    @JvmField var errorLayout: LinearLayout? = null
    @JvmField var noInternetLayout: LinearLayout? = null
    @JvmField var emptyLayout: LinearLayout? = null
    @JvmField var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null
    var retryButton: MaterialButton? = null
    @JvmField var reloadButton: MaterialButton? = null
    /**
     * Stays false until onViewCreated runs the Play services check; ViewClickHandler2 reads it to
     * choose its branch.
     */
    var playServicesAvailable = false
    private val googleApiAvailability: com.google.android.gms.common.GoogleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance()

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    protected fun subscribe(showLoading: Boolean = false, showContent: Boolean = false) {
        // disposeBag goes with the request so the fetch is bound to this fragment, and both flags
        // go to ViewEventFunction with 3. Because disposeBag is lateinit, calling this before
        // onCreate throws.
        RemoteConfigHelper.fetchRemoteConfig(disposeBag, ViewEventFunction(3, this, showLoading, showContent))
    }

    /**
     * subscribeWithDefaults reads bit 1 for showLoading and bit 2 for showContent. For example,
     * flags 2 gives subscribe(true, false) and flags 0 gives subscribe(true, true), unlike the
     * false defaults of subscribe itself.
     */
    companion object {
        // Set bits switch an option off, as in BaseScreenFragment.emitWithFlags.
        fun subscribeWithDefaults(owner: BaseBindingFragment<*>, flags: Int) = owner.subscribe((flags and 1) == 0, (flags and 2) == 0)
    }

    /**
     * Connects the view model's six streams to StateConsumer or DialogConsumer, with selectors 0
     * to 2. These subscriptions are disposed with the view, so a new view needs this call again.
     */
    fun bindBaseViewModel(viewModel: BaseViewModel) {
        viewModel.loadingState.bind(StateConsumer(this, 0))
        viewModel.messageEvent.bind(DialogConsumer(this, 0))
        viewModel.successEvent.bind(StateConsumer(this, 1))
        viewModel.errorEvent.bind(DialogConsumer(this, 1))
        viewModel.emptyEvent.bind(StateConsumer(this, 2))
        viewModel.noInternetEvent.bind(DialogConsumer(this, 2))
    }

    /**
     * Declared as a member extension, so only this class and its subclasses can call it. An
     * upstream error ends that stream quietly and no more items reach the consumer.
     */
    protected fun <V : Any> io.reactivex.rxjava3.core.Observable<V>.bind(consumer: io.reactivex.rxjava3.functions.Consumer<in V>) {
        // Errors are swallowed so that the stream subscription stays silent
        val disposable = subscribe(consumer, io.reactivex.rxjava3.functions.Consumer<Throwable> { }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        RxViewUtil.addTo(disposable, disposeBag)
    }

    /** Runs [consumer] for each item until the view is destroyed. */
    protected fun <V : Any> observe(source: io.reactivex.rxjava3.core.Observable<V>, consumer: io.reactivex.rxjava3.functions.Consumer<in V>) = source.bind(consumer)

    /**
     * Null or empty messages are dropped. Any other message goes to MessageRunnable with selector
     * 2, posted on the main looper, so callers on any thread can use this.
     */
    fun showSnackbarMessage(message: String?) {
        if (message != null && !TextUtils.isEmpty(message)) {
            try {
                Handler(Looper.getMainLooper()).post(MessageRunnable(this, message, 2))
            } catch (e: Exception) {
                // Posting failures are ignored
            }
        }
    }

    fun setTouchBlocked(blocked: Boolean) {
        if (blocked) {
            requireActivity().window.clearFlags(16)
        } else {
            requireActivity().window.setFlags(16, 16)
        }
    }

    /**
     * Dismisses and forgets any loading dialog, shows baseLayout, and passes each present state
     * layout to UiUtil.setInvisibleOrGone before making layout visible. Because the hiding comes
     * first, the chosen layout ends visible even when it is one of the four; a null layout shows
     * none of them.
     */
    fun showState(layout: LinearLayout?) {
        if (loadingDialog != null) {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
        baseLayout?.visibility = View.VISIBLE
        for (view in listOf(contentLayout, errorLayout, emptyLayout, noInternetLayout)) {
            if (view != null) {
                UiUtil.setInvisibleOrGone(view, false)
            }
        }
        layout?.visibility = View.VISIBLE
    }

    /**
     * text becomes the clip label and value the copied content. packageContext must have been set
     * in onCreate, or the toast call throws.
     */
    fun copyToClipboard(text: String?, value: String?) {
        (requireActivity().getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText(text, value))
        Toast.makeText(packageContext, getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposeBag = LifecycleDisposable(this, Lifecycle.Event.ON_DESTROY)
        // packageContext is set only while the activity is present and not finishing; otherwise it
        // stays uninitialized.
        if (activity != null && !requireActivity().isFinishing) {
            packageContext = requireContext()
        }
    }

    /**
     * Declared final so every subclass inflates through inflateBinding. binding keeps the result
     * until onDestroyView clears it.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedBinding = inflateBinding(inflater, container)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        disposeBag.dispose()
        // The fragment can get another view later, so that view's subscriptions go into a bag that
        // has not been disposed.
        disposeBag = LifecycleDisposable(this, Lifecycle.Event.ON_DESTROY)
        // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy.
        binding = null
        if (loadingDialog != null && loadingDialog!!.isAdded) {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById returns null when the layout lacks an id, which is why every state view
        // field is nullable and null-checked.
        baseLayout = view.findViewById(R.id.baseLayout)
        contentLayout = view.findViewById(R.id.contentLayout)
        errorLayout = view.findViewById(R.id.errorLayout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        retryButton = view.findViewById(R.id.retryButton)
        noInternetLayout = view.findViewById(R.id.noInternetLayout)
        reloadButton = view.findViewById(R.id.reloadButton)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        // A pull-to-refresh calls f on emptySubject with Unit.
        swipeRefreshLayout?.setOnRefreshListener { emptySubject.f(Unit) }
        // The flag is true only when the availability check returns 0; any other result makes it
        // false.
        playServicesAvailable = if (googleApiAvailability.isGooglePlayServicesAvailable(requireContext(), com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            // Resolves the settings store before the flag is set
            settingsStore.javaClass
            true
        } else {
            false
        }
    }
}
