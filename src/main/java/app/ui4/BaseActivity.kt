/*
 * Serves as the common parent of the app's screens. It scales the display density and font size of
 * each subclass's resources, applies the saved language, and sets up the content view, toolbar and
 * edge-to-edge insets through bindLayout. View models are wired in through onBindViewModel, whose
 * loading, message, error, offline and close events drive toasts, the state layouts and finish.
 * All of those subscriptions are held in disposeBag, so onCreate must run first because it creates
 * the bag. bindLayout must run before showContentLayout can find its layouts, and shared dialogs
 * cover permissions, app settings, forced exit and version updates.
 */
package app.ui4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import app.article.ui.AppVersionDialog
import app.device.ActionEventBus
import app.device.ActionType
import app.device.AppHelper
import app.device.BluetoothPrinterManager
import app.device.ClockProvider
import app.device.NetworkChecker
import app.device.ResourceHelper
import app.device.SessionHolder
import app.device.SessionManager
import app.remoteconfig.RemoteConfigHelper
import app.util.DialogController
import app.util.LifecycleDisposable
import app.util.addTo
import app.util.createPublishSubject
import app.util.hideKeyboard
import app.util.setInvisibleOrGone
import app.util.showCommonDialog
import app.util.showDialog
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.evneren.gdlottos.server.response.AppVersionCover
import com.google.android.material.button.MaterialButton
import java.util.Locale
import org.koin.android.ext.android.inject

/**
 * Subclasses supply the up-arrow setting and the title through the two abstract functions, which
 * bindLayout reads only when the layout has a view with id toolbar.
 */
@Suppress("LeakingThis")
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Injected lazily through Koin; attachBaseContext reads it for density and font scale before
     * onCreate runs.
     */
    val sessionManager: SessionManager by inject()

    /**
     * Consulted for Play services in onCreate and, through hasUpdate, for both version checks in
     * checkAppVersion.
     */
    private val versionChecker: AppHelper by inject()

    val eventBus: ActionEventBus by inject()

    val accountHolder: ResourceHelper by inject()

    private val networkChecker: NetworkChecker by inject()

    val printerManager: BluetoothPrinterManager by inject()

    val sessionHolder: SessionHolder by inject()

    private val clockProvider: ClockProvider by inject()

    abstract fun showHomeAsUp(): Boolean

    abstract fun getToolbarTitle(): String

    /**
     * Holds the menu passed to onCreateOptionsMenu; it stays null until the framework has created
     * the menu.
     */
    var optionsMenu: Menu? = null

    /**
     * Set to this activity in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var packageContext: Context

    /**
     * Created in onCreate, so every helper below that adds to it fails if called before that.
     */
    lateinit var disposeBag: LifecycleDisposable

    var permissionGranted: Boolean = false

    /**
     * showContentLayout dismisses it and clears the reference, while hideLoadingEvents only
     * dismisses it and keeps the reference.
     */
    var loadingDialog: LoadingDialogFragment? = null

    /**
     * The overlay, state layouts and buttons are looked up in bindLayout and stay null when the
     * layout has no view with that id.
     */
    var overlayLayout: RelativeLayout? = null

    var emptyLayout: LinearLayout? = null

    var errorLayout: LinearLayout? = null

    var offlineLayout: LinearLayout? = null

    var retryLayout: LinearLayout? = null

    var retryButton: MaterialButton? = null

    var cancelButton: MaterialButton? = null

    /**
     * A PublishSubject keeps no past items, so only observers subscribed at the moment of emission
     * see a signal.
     */
    val showLoadingSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createPublishSubject()

    val showErrorSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createPublishSubject()

    val navigateSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createPublishSubject()

    val navigateUpSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createPublishSubject()

    val showMessageSignal: io.reactivex.rxjava3.subjects.PublishSubject<String?> = createPublishSubject()

    val shouldCloseSignal: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = createPublishSubject()

    private val apiAvailability: com.google.android.gms.common.GoogleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance()

    final override fun attachBaseContext(newBase: Context) {
        // Copying the configuration leaves newBase's own configuration untouched while density and
        // font scale are overridden on the copy.
        val configuration = android.content.res.Configuration(newBase.resources.configuration)
        with(configuration) {
            // With a stable density of 420 and a factor of 1.05, densityDpi becomes 441.
            densityDpi = (DisplayMetrics.DENSITY_DEVICE_STABLE * sessionManager.getDpi()).toInt()
            fontScale = sessionManager.getFontScaleType()
        }
        // Handing the overridden context to super makes every resource this activity loads use the
        // scaled density and font scale; the function is final so subclasses can't bypass it.
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    /**
     * Needs onCreate to have run first, because each subscription below is added to the
     * lateinit disposeBag. All of them end at ON_DESTROY.
     */
    fun onBindViewModel(viewModel: BaseViewModel) {
        // These handlers have no observeOn, so they run on whichever thread the view model emits
        // on, unlike observe.
        viewModel.run {
            // Only dismisses; loadingDialog keeps its reference here.
            hideLoadingEvents.subscribe { loadingDialog?.dismissAllowingStateLoss() }.addTo(disposeBag)
            // A null message shows nothing.
            showMessageEvents.subscribe { message ->
                message?.let { showToast(it) }
            }.addTo(disposeBag)
            showErrorEvents.subscribe {
                showToast(getString(R.string.something_went_wrong_please_try_again))
            }.addTo(disposeBag)
            // Offline and no-internet both go through showContentLayout, which also drops the
            // loading dialog; they differ only in which layout is left visible.
            showOfflineEvents.subscribe {
                showContentLayout(offlineLayout)
            }.addTo(disposeBag)
            shouldCloseEvents.subscribe { finish() }.addTo(disposeBag)
            showNoInternetEvents.subscribe {
                showContentLayout(retryLayout)
            }.addTo(disposeBag)
        }
    }

    fun observeViewModel(viewModel: BaseViewModel) = onBindViewModel(viewModel)

    /** Runs [onNext] on the main thread for each item until this activity is destroyed. */
    fun <T : Any> observe(source: io.reactivex.rxjava3.core.Observable<T>, onNext: (T) -> Unit) {
        // Switching to the main thread lets onNext touch views; the error callback only reads the
        // throwable's message.
        source.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onNext(it) }, { it.message }).addTo(disposeBag)
    }

    /**
     * Adapts an RxJava Consumer to the lambda form, so both overloads share the same thread switch
     * and disposal.
     */
    fun <T : Any> observe(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) =
        observe(source) { consumer.accept(it) }

    /** [observe] under the name the order detail screen calls. */
    fun <T : Any> subscribe2(source: io.reactivex.rxjava3.core.Observable<T>, onNext: (T) -> Unit) = observe(source, onNext)

    fun <T : Any> bindTo(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = observe(source, consumer)

    /** [observe] for the streams of nullable type the screens pass with a consumer. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("subscribeAny")
    fun subscribe(source: io.reactivex.rxjava3.core.Observable<*>, consumer: io.reactivex.rxjava3.functions.Consumer<in Any>) {
        (source as io.reactivex.rxjava3.core.Observable<Any>).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(consumer) { it.message }.addTo(disposeBag)
    }

    /**
     * Another name for shouldCloseSignal; both refer to the same subject.
     */
    val closeSignal get() = shouldCloseSignal

    /**
     * Asks for the master data (countries, currencies, OTP rules) that the login and join tabs
     * read: the splash's view model loads it on LOGIN_ACTIVITY, and the splash opens the main
     * screen once it is stored.
     */
    fun startProcess() = eventBus.post(ActionEvent(ActionType.LOGIN_ACTIVITY))

    /** Opens the main screen in place of this one. */
    fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing right after startActivity removes this screen from the back stack, so back
        // from the main screen doesn't return here.
        finish()
    }

    /** A dialog that can't be dismissed: this version must be updated before the app goes on. */
    fun showForceRegisterDialog(message: String) {
        showCommonDialog(
            supportFragmentManager,
            CommonDialogModel(
                title = getString(R.string.app_name),
                subTitle = message,
                isCancelable = false,
                positiveButtonLabel = getString(R.string.ok_caps),
            ),
            object : DialogController {
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, so either button closes them.
                override fun onPositiveClick() = finishAffinity()

                override fun onNegativeClick() = finishAffinity()
            },
        )
    }

    fun bindLayout(binding: androidx.viewbinding.ViewBinding) {
        // The layout is set first so the findViewById lookups below find the views of this
        // binding.
        setContentView(binding.root)
        val color = androidx.core.content.ContextCompat.getColor(accountHolder.context, R.color.dark_blue)
        val systemBarStyle = SystemBarStyle.light(color, color)
        // The same dark_blue light style is used for both the status bar and the navigation bar.
        enableEdgeToEdge(systemBarStyle, systemBarStyle)
        // Pads the root at the top by the top system window inset, keeping left and right padding
        // and zeroing the bottom: a 63 px inset gives top padding 63 and bottom 0. Returning
        // windowInsets unconsumed lets children still receive them.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val statusBarTop = view.rootWindowInsets?.systemWindowInsetTop ?: 0
            binding.root.setPadding(view.paddingLeft, statusBarTop, view.paddingRight, 0)
            windowInsets
        }

        overlayLayout = findViewById(R.id.overlayLayout)
        emptyLayout = findViewById(R.id.emptyLayout)
        errorLayout = findViewById(R.id.errorLayout)
        offlineLayout = findViewById(R.id.offlineLayout)

        retryButton = findViewById(R.id.retryButton)
        retryLayout = findViewById(R.id.retryLayout)
        cancelButton = findViewById(R.id.cancelButton)

        // The toolbar is optional: without one no support action bar is set, and the abstract
        // title and up-arrow functions are not called here.
        this.findViewById<Toolbar?>(R.id.toolbar)?.apply {
            title = getToolbarTitle()
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(showHomeAsUp())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageContext = this
        // Every observe, onBindViewModel and bindDisposeBag call adds to this bag, so none of them
        // may run before this line.
        disposeBag = LifecycleDisposable(this, Lifecycle.Event.ON_DESTROY)

        // Apply the saved app language to the resources when it differs from the current locale
        val appSession = sessionHolder.sessionManager
        // The current locale's language code is compared with the saved value as they stand: a
        // saved "cn" against a current "zh" still differs, so the update runs again on each
        // onCreate.
        val language = resources.configuration.locale.language
        if (language != appSession.getLanguage()) {
            // Maps the saved code to a locale language: "cn" becomes "zh", "ms" stays, and any
            // other value falls back to "en".
            val localeLanguage = when (appSession.getLanguage()) {
                "cn" -> "zh"
                "ms" -> "ms"
                else -> "en"
            }
            val appResources = resources
            val displayMetrics = appResources.displayMetrics
            val configuration = appResources.configuration
            configuration.setLocale(Locale(localeLanguage))
            // updateConfiguration changes this activity's resources in place, and
            // onConfigurationChanged is then called directly with the new configuration.
            appResources.updateConfiguration(configuration, displayMetrics)
            onConfigurationChanged(configuration)
        }

        // True only when GoogleApiAvailability reports SUCCESS (0) and
        // versionChecker.checkPlayServices also passes.
        permissionGranted =
            apiAvailability.isGooglePlayServicesAvailable(this, com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0 && versionChecker.checkPlayServices()

        eventBus.events.subscribe {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Stored for later access; the super call still decides whether the menu is shown.
        optionsMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow hides the keyboard and finishes this screen; returning true stops
        // super from handling the home item too.
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private var isResumed = true

    final override fun onPause() {
        super.onPause()
        isResumed = false
    }

    final override fun onResume() {
        super.onResume()
        isResumed = true
    }

    final override fun onStop() {
        try {
            hideKeyboard()
            super.onStop()
        } catch (e: Exception) {
            e.message
        }
    }

    fun copyToClipboard(label: String?, text: String?) {
        // The confirmation toast follows setting the clip; a null label or text is passed to
        // ClipData as it is.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        showToast(getString(R.string.copied_to_clipboard))
    }

    fun showContentLayout(targetLayout: LinearLayout? = null) {
        // Any loading dialog is dismissed and forgotten before the state layouts change.
        loadingDialog?.let {
            it.dismissAllowingStateLoss()
            loadingDialog = null
        }

        // The overlay is made visible on every call, also when targetLayout is null.
        overlayLayout?.visibility = View.VISIBLE

        // listOfNotNull skips layouts the current binding lacks, so bindLayout may leave any of
        // them null.
        val layouts = listOfNotNull(
            emptyLayout,
            errorLayout,
            offlineLayout,
            retryLayout,
        )

        for (layout in layouts) {
            layout.setInvisibleOrGone(false)
        }
        // Setting the target after the loop means the loop can't leave it hidden; with null, all
        // four only get setInvisibleOrGone(false) and none is made visible.
        targetLayout?.visibility = View.VISIBLE
    }

    // Blocks or restores touch input on the whole window
    fun setTouchEnabled(isEnabled: Boolean) {
        // FLAG_NOT_TOUCHABLE stays on the window until a later call with true clears it; the early
        // return keeps the flag from being cleared right after it is set.
        if (!isEnabled) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            )
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun showPermissionDialog(message1: String, message2: String, permission: Array<String>) {
        val dialogTitle = getString(R.string.app_name)
        // The app name is put in front and the parts are joined with single spaces.
        val finalMessage = getString(R.string.app_name) + " " + message1 + " " + message2

        showCommonDialog(
            supportFragmentManager,
            CommonDialogModel(
                title = dialogTitle,
                subTitle = finalMessage,
                isCancelable = false,
                positiveButtonLabel = getString(R.string.ok_caps),
            ),
            object : DialogController {
                override fun onPositiveClick() {
                    // Request code 1 tags the result passed to onRequestPermissionsResult; the
                    // dialog can't be cancelled, so only its buttons close it.
                    androidx.core.app.ActivityCompat.requestPermissions(this@BaseActivity, permission, 1)
                }

                override fun onNegativeClick() {
                    // Declining finishes this screen.
                    finish()
                }
            },
        )
    }

    fun showSettingsDialog(message: String) {
        val dialogTitle = getString(R.string.app_name)
        val appName = getString(R.string.app_name)
        val openSettings = getString(R.string.open_settings)
        val toContinue = getString(R.string.to_continue)
        val finalMessage = "$appName $message $openSettings $toContinue"

        showCommonDialog(
            supportFragmentManager,
            CommonDialogModel(
                title = dialogTitle,
                subTitle = finalMessage,
                isCancelable = false,
                positiveButtonLabel = getString(R.string.settings),
                negativeButtonLabel = getString(R.string.cancel_caps),
            ),
            object : DialogController {
                override fun onPositiveClick() {
                    // Opens this app's details page in system settings; the activity is not
                    // finished, so the user returns to it afterwards.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", this@BaseActivity.packageName, null)
                    }
                    this@BaseActivity.startActivity(intent)
                }

                override fun onNegativeClick() {
                    finish()
                }
            },
        )
    }

    fun checkAppVersion(appVersionCover: AppVersionCover) {
        // A positive result from hasUpdate counts as an available update; a null version is passed
        // as an empty string.
        val hasUpdate = versionChecker.hasUpdate(appVersionCover.latestVer.orEmpty()) > 0
        val isForceUpdate = versionChecker.hasUpdate(appVersionCover.forceUpdateVer.orEmpty()) > 0

        // Only hasUpdate on latestVer decides whether the dialog shows; isForceUpdate is just
        // handed to it, so a newer forceUpdateVer alone still posts APP_UP_TO_DATE.
        if (hasUpdate) {
            AppVersionDialog().apply {
                arguments = Bundle().apply {
                    // The flag and the cover go in under the literal keys BOOLEAN and OBJECT.
                    putBoolean("BOOLEAN", isForceUpdate)
                    putParcelable("OBJECT", appVersionCover)
                }
            }.showDialog(supportFragmentManager)
        } else {
            eventBus.post(ActionEvent(ActionType.APP_UP_TO_DATE))
        }
    }

    fun showToast(message: String?) {
        // Null or empty messages produce no toast.
        if (message.isNullOrEmpty()) return
        try {
            // Posting to the main looper lets callers on any thread request a toast.
            Handler(Looper.getMainLooper()).post(NoticeRunnable(this, message, 1))
        } catch (_: Exception) { }
    }

    fun bindDisposeBag(showDialog: Boolean = false, isFirstLaunch: Boolean = false) {
        // The fetch is tied to disposeBag; on failure neither the error message nor maintenance is
        // read, and both flags are only passed through.
        RemoteConfigHelper.fetchRemoteConfig(disposeBag) { success ->
            if (success) {
                RemoteConfigHelper.getErrorMessage(showDialog)
                RemoteConfigHelper.getMaintenance(isFirstLaunch)
            }
        }
    }

    companion object {
        const val defaultFlags = 0
    }
}
