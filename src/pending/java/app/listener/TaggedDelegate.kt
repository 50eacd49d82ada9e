/*
 * A single callback object implements many unrelated listener, factory and continuation
 * interfaces, and each acts on the untyped target it was built with. Most methods cast target to
 * the one type they expect and forward to it, so the object must be built with a target that
 * matches the callback it is registered for; a mismatched target fails with a ClassCastException.
 * Where one method serves several callers (onConfirmed, get, accept), kind picks the branch. The
 * larger paths fit window insets for an AppCompat delegate, back off token refreshes, persist the
 * install referrer and read a registration Bundle.
 */
package app.listener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.ViewUtils
import banner.BannerSlider
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.evneren.gdlottos.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import common.ActionListener
import common.DateFormats
import common.DatePickListener
import common.OptionSelectionListener
import contentcompat.ContextColors
import dialog.DialogHostFragment
import dialog.WebPromptDialog
import events.EventLogger
import factory.ContextModule
import factory.InstanceFactory
import fido.CredentialCallback
import filter.DateFilterViewModel
import form.InputViewModel
import graphicscompat.InsetValues
import measurement.ConsentParser
import measurement.ConsentStatus
import measurement.EventInterceptor
import measurement.MeasurementScope
import org.json.JSONException
import org.json.JSONObject
import platform.RefreshException
import platform.WallClock
import reactive.Mapper
import reactive.Receiver
import runtime.CreationContext
import sdk.Executor
import sdk.SdkException
import settings.DefaultSettingsTransform
import settings.Settings
import settings.SettingsTransform
import settings.SettingsV3Transform
import shield.CrashGuard
import slider.SliderViewModel
import source.ContextSource
import state.ValueHolder
import tasks.SimpleTask
import time.ClockProvider
import timing.UptimeClock
import viewcompat.InsetsListener
import viewcompat.ViewCompatHelper
import viewcompat.WindowInsetsWrapper
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.concurrent.ConcurrentHashMap

/**
 * One callback object for many listener types; [kind] selects the behaviour
 * where a single method serves several callers.
 */
class TaggedDelegate constructor(val target: Any?, val kind: Int) :
    OnFailureListener,
    com.google.android.gms.common.api.internal.o_2,
    Mapper,
    OptionSelectionListener,
    EventInterceptor,
    DatePickListener,
    InstanceFactory,
    Receiver,
    ActionListener,
    InsetsListener,
    Continuation<Any, Any>,
    com.google.gson.internal.i_2,
    WebPromptDialog.OnCompleteListener,
    InstallReferrerStateListener {

    /**
     * owner is not stored; only target and kind reach the primary constructor.
     */
    constructor(kind: Int, owner: Any?, target: Any?) : this(target, kind)

    /**
     * Kind 27 gets an empty ConcurrentHashMap as target; every other kind gets a new SimpleTask,
     * which setException can later complete.
     */
    constructor(kind: Int) : this(
        if (kind == 27) ConcurrentHashMap<Any, Any>() else SimpleTask<Any>(),
        kind)

    /**
     * The callback argument is dropped; the referrer client becomes target and kind is fixed at
     * 26, so onInstallReferrerSetupFinished can read from the client and close it.
     */
    constructor(referrerClient: InstallReferrerClient, callback: EventLogger.InstallReferrer.Callback) :
        this(referrerClient, 26)

    /**
     * Only calls with a null or empty origin are accepted. They are logged on the MeasurementScope
     * target as an auto-origin event named _err, stamped with the current wall-clock time; any
     * other origin throws.
     */
    override fun interceptEvent(origin: String?, name: String?, params: Bundle?) {
        val scope = target as MeasurementScope
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        scope.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * Wraps the pending TaskCompletionSource in a CredentialCallback, so the service's answer
     * completes that task. It then passes the callback and the PublicKeyCredentialCreationOptions
     * held in target to the client's service.
     */
    override fun accept(o1: Any?, o2: Any?) {
        val client: com.google.android.gms.common.internal.c_2 = o1 as zzp
        val fidoTca: TaskCompletionSource<*> = o2 as TaskCompletionSource<*>
        val fidoCallback = CredentialCallback(fidoTca)
        val service: zzs = client.service as zzs
        service.zzc(fidoCallback,
            target as PublicKeyCredentialCreationOptions)
    }

    /**
     * A non-empty string is valid; an empty one is valid only when required holds false. For
     * example, an empty string gives true when required is false, and false when required is true
     * or null. A null input fails the String cast.
     */
    override fun apply(o: Any?): Any {
        val s = o as String
        return s.isNotEmpty() || (target as InputViewModel).required.getValue() == false
    }

    /**
     * Each of the three option callbacks pushes the chosen position into its own subject on the
     * activity.
     */
    override fun onFirstOptionSelected(position: Int) {
        (target as CyraDexConfirmationActivity).firstOption.onNext(position)
    }

    /**
     * The picked epoch millis are formatted as yyyy-MM-dd before they are emitted, so subscribers
     * receive a date string rather than a timestamp.
     */
    override fun onDatePicked(timeMillis: Long) {
        (target as DateFilterViewModel).selectedDate.onNext(DateFormats.format(timeMillis, "yyyy-MM-dd"))
    }

    /**
     * Sets delegate.C's margins and the status guard view K from the incoming insets, then
     * dispatches the result to view. Example: a top inset of 80 that the sub-decor leaves at 80
     * sets C's top margin to 80 and creates or resizes K to 80 high, shown. With P false, the
     * returned insets then have top 0 and the other three sides copied.
     */
    override fun onApplyInsets(view: View?, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        var result = insets
        // Kept so the code can tell at the end whether the top changed and new insets must be
        // built.
        val originalTop = insets.getTop()

        val delegate = target as AppCompatDelegateImpl
        val mContext = delegate.r
        // Top inset handed on to the content; cleared when the status guard takes it
        var newInsetTop = insets.getTop()
        // Every branch below assigns this exactly once before it is read.
        val showStatusGuard: Boolean

        val actionBar = delegate.C
        // Only a C whose layout params carry margins is adjusted. Otherwise no guard is shown, and
        // the insets pass on with their top unchanged.
        if (actionBar != null && actionBar.layoutParams is ViewGroup.MarginLayoutParams) {
            val lp = delegate.C
                .layoutParams as ViewGroup.MarginLayoutParams

            // Starts as changed; branches clear it when nothing differs, so C's layout params are
            // reassigned only when needed.
            var mlpChanged = true

            if (delegate.C.isShown) {
                // The two Rects are created on the first shown pass and reused on every later
                // call.
                if (delegate.k0 == null) {
                    delegate.k0 = Rect()
                    delegate.l0 = Rect()
                }
                val insetsRect = delegate.k0
                val contentInsets = delegate.l0
                // Kotlin's indexed assignment calls Rect.set(left, top, right, bottom), which
                // loads all four incoming insets.
                insetsRect[insets.getLeft(), insets.getTop(), insets.getRight()] =
                    insets.getBottom()

                // Let the sub-decor compute which part of the insets it fits
                val subDecor = delegate.I
                // API 29 and later use the ViewUtils helper. Older versions reach
                // View.computeFitSystemWindows by reflection, which writes back into insetsRect.
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtils.a_2.a(subDecor, insetsRect, contentInsets)
                } else {
                    // ViewUtils.a marks the lookup as attempted, so a missing method is looked up
                    // and logged only once. ViewUtils.b then stays null and the invoke below is
                    // skipped.
                    if (!ViewUtils.a) {
                        ViewUtils.a = true
                        try {
                            ViewUtils.b = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!ViewUtils.b.isAccessible) {
                                ViewUtils.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val computeMethod: Method? = ViewUtils.b
                    if (computeMethod != null) {
                        try {
                            // A failed invoke is only logged, which leaves insetsRect holding the
                            // raw insets.
                            computeMethod.invoke(subDecor, insetsRect, contentInsets)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                // After the fit, these three sides of insetsRect become C's margins; the bottom is
                // not used.
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right

                // get system window insets from content frame
                val rootInsets: WindowInsetsWrapper? = ViewCompatHelper.RootInsets.get(delegate.I)
                // Missing root insets count as zero side margins for the guard view.
                val rootLeft = rootInsets?.getLeft() ?: 0
                val rootRight = rootInsets?.getRight() ?: 0

                // Set the margins to the new content insets
                if (lp.topMargin == top && lp.leftMargin == left && lp.rightMargin == right) {
                    // Identical margins skip the layout params reassignment further down.
                    mlpChanged = false
                } else {
                    lp.topMargin = top
                    lp.leftMargin = left
                    lp.rightMargin = right
                }

                if (top > 0 && delegate.K == null) {
                    // Need to create the top inset view
                    delegate.K = View(mContext)
                    delegate.K.visibility = View.GONE

                    val lpt = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        lp.topMargin, Gravity.TOP or Gravity.LEFT)
                    lpt.leftMargin = rootLeft
                    lpt.rightMargin = rootRight
                    delegate.I.addView(delegate.K, -1, lpt)

                } else if (delegate.K != null) {
                    // We already have the view. Check that the height is correct
                    val lp2 = delegate.K
                        .layoutParams as ViewGroup.MarginLayoutParams

                    // An existing K is resized only when its height or side margins differ, so
                    // unchanged insets do not reassign its layout params.
                    if (lp2.height != lp.topMargin || lp2.leftMargin != rootLeft || lp2.rightMargin != rootRight) {
                        // Currently incorrect size, update
                        lp2.height = lp.topMargin
                        lp2.leftMargin = rootLeft
                        lp2.rightMargin = rootRight
                        delegate.K.layoutParams = lp2
                    }
                }

                // The inset view is now added and laid-out. We can query its visibility now
                val insetView = delegate.K
                // Whenever K exists at this point the guard is shown, even when top is 0.
                showStatusGuard = insetView != null

                // The background colour is set only while K is not yet visible, not on every pass.
                if (showStatusGuard && insetView.visibility != View.VISIBLE) {
                    val guard = delegate.K
                    // Status guard colour for a light or a dark status bar
                    guard.setBackgroundColor(
                        if (guard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
                            ContextColors.getColor(mContext, 2131034118)
                        else
                            ContextColors.getColor(mContext, 2131034117))
                }

                // Unless the action mode overlays the content, the guard takes the top inset
                if (!delegate.P && showStatusGuard) {
                    newInsetTop = 0
                }
            } else if (lp.topMargin != 0) {
                // reset the margin
                lp.topMargin = 0
                // C is hidden, so a non-zero top margin is cleared and no guard is shown.
                showStatusGuard = false
            } else {
                // Hidden with no margin: there is nothing to update.
                showStatusGuard = false
                mlpChanged = false
            }

            if (mlpChanged) {
                delegate.C.layoutParams = lp
            }
        } else {
            showStatusGuard = false
        }

        // K is never removed; each pass only toggles it between VISIBLE and GONE.
        if (delegate.K != null) {
            delegate.K.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
        }

        // New insets are built only when the guard has taken the top inset, with only the top
        // replaced.
        if (originalTop != newInsetTop) {
            // Update the inset and tell the insets to consume them
            val left1 = insets.getLeft()
            val right1 = insets.getRight()
            val bottom1 = insets.getBottom()
            val sdkInt = Build.VERSION.SDK_INT
            // The builder is chosen by API level (30, 29 or older), and each one starts from the
            // incoming insets.
            val builder: WindowInsetsWrapper.Builder = if (sdkInt >= 30) {
                WindowInsetsWrapper.Api30Builder(insets)
            } else if (sdkInt >= 29) {
                WindowInsetsWrapper.Api29Builder(insets)
            } else {
                WindowInsetsWrapper.LegacyBuilder(insets)
            }
            builder.setInsets(InsetValues.of(left1, newInsetTop, right1, bottom1))
            result = builder.build()
        }

        // Now dispatch the insets to the view
        val platformInsets: WindowInsets? = result.toPlatformInsets()
        // Insets that cannot be converted to platform insets are returned as built, without being
        // dispatched.
        if (platformInsets != null) {
            val applied = ViewCompatHelper.InsetsDispatch.applyToView(view, platformInsets)
            // When the view changed or consumed the insets, the result is rewrapped so the caller
            // gets what the view left.
            if (!applied.equals(platformInsets)) {
                result = WindowInsetsWrapper.wrap(view, applied)
            }
        }
        return result
    }

    override fun onThirdOptionSelected(position: Int) {
        (target as CyraDexConfirmationActivity).thirdOption.onNext(position)
    }

    /**
     * Kind 9 confirms on SettingActivity; every other kind assumes target is a
     * CustomAppNameAndIconActivity.
     */
    override fun onConfirmed() {
        when (kind) {
            9 -> {
                (target as SettingActivity).confirmClicked.onNext(Unit)
            }
            else -> {
                (target as CustomAppNameAndIconActivity).confirmClicked.onNext(Unit)
            }
        }
    }

    /**
     * The host activity finishes with RESULT_OK and the bundle's extras, or an empty Bundle when
     * bundle is null. If the fragment has no activity, nothing happens.
     */
    override fun onComplete(bundle: Bundle?, error: SdkException?) {
        val parent = (target as DialogHostFragment).activity ?: return
        val intent = Intent().apply { putExtras(bundle ?: Bundle()) }
        parent.setResult(Activity.RESULT_OK, intent)
        parent.finish()
    }

    /**
     * Kind 10 builds a CreationContext from the module's context. Any other kind returns the
     * package name from the ContextSource target and throws NullPointerException when that name is
     * null.
     */
    override fun get(): Any {
        return when (kind) {
            10 -> {
                val context = (target as ContextModule).context as Context
                CreationContext(context, WallClock(), UptimeClock(10, 0.toByte()))
            }
            else -> {
                val packageName = ((target as ContextSource).get() as Context).packageName
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                packageName
            }
        }
    }

    /**
     * Builds an empty EnumMap for Gson from the Type held in target. The Type must be a
     * ParameterizedType whose first argument is a Class, so EnumMap<Color, String> gives a map
     * keyed by Color; a raw type or a wildcard key throws j_2.
     */
    override fun h(): Any {
        val actualType = target as Type
        if (actualType !is ParameterizedType) {
            throw com.google.gson.j_2(
                "Invalid EnumMap type: $actualType")
        }
        val keyType: Type = actualType.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw com.google.gson.j_2(
                "Invalid EnumMap type: $actualType")
        }
        // The cast to Class<Nothing> only satisfies EnumMap's Enum bound; at run time the key
        // class is passed through unchanged.
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any>(keyType as Class<Nothing>)
    }

    override fun onSecondOptionSelected(position: Int) {
        (target as CyraDexConfirmationActivity).secondOption.onNext(position)
    }

    override fun onCancelled() {
        // No action for any kind.
    }

    /**
     * Reads settings_version, which must be present and an integer or a JSONException is thrown.
     * Version 3 gets SettingsV3Transform; any other number is logged and falls back to the default
     * transform. Target supplies the ClockProvider used while building.
     */
    @Throws(JSONException::class)
    fun parseSettings(jsonObject: JSONObject): Settings {
        val settingsVersion = jsonObject.getInt("settings_version")
        val transform: SettingsTransform = when (settingsVersion) {
            3 -> {
                SettingsV3Transform()
            }
            else -> {
                Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.",
                    null)
                DefaultSettingsTransform()
            }

        }

        return transform.buildFromJson(target as ClockProvider, jsonObject)
    }

    /**
     * Completes the SimpleTask target with an error: it marks the task complete, stores the
     * exception, wakes threads waiting on the lock and calls notifyCompletion. A call on an
     * already complete task throws IllegalStateException after leaving the lock.
     */
    fun setException(exception: Exception) {
        val task = target as SimpleTask<*>
        // The completion check and the writes share one lock, so two concurrent callers cannot
        // both complete the task.
        synchronized(task.lock) {
            if (!task.complete) {
                task.complete = true
                task.error = exception
                (task.lock as Object).notifyAll()
                task.notifyCompletion()
                return
            }
        }
        throw IllegalStateException("Cannot set the error on a completed task.")
    }

    /**
     * Only a RefreshException reschedules a refresh; any other exception is ignored.
     */
    override fun onFailure(e: Exception) {
        if (e is RefreshException) {
            val logger = TokenRefresher.logger
            logger.log("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as TokenRefreshManager).refresher as TokenRefresher
            // Double the delay up to 960 seconds; any other value falls back to 30 seconds
            val delaySeconds = refresher.refreshDelaySeconds.toInt()
            // Trace: 30 becomes 60, 240 becomes 480, 480 becomes 960, 960 stays 960, and an
            // unexpected 45 becomes 30.
            refresher.refreshDelaySeconds =
                if (delaySeconds != 30 && delaySeconds != 60 && delaySeconds != 120
                    && delaySeconds != 240 && delaySeconds != 480) {
                    if (delaySeconds != 960) 30L else 960L
                } else {
                    2L * refresher.refreshDelaySeconds
                }
            val currentTimeMillis = System.currentTimeMillis()
            // The next refresh time is now plus the new delay, so a delay of 60 gives now + 60000
            // ms; the same delay is used to post refreshTask on the handler.
            refresher.nextRefreshTimeMillis = refresher.refreshDelaySeconds * 1000L + currentTimeMillis
            logger.log("Scheduling refresh for " + refresher.nextRefreshTimeMillis)
            refresher.handler.postDelayed(refresher.refreshTask, refresher.refreshDelaySeconds * 1000L)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Nothing to do when the referrer service disconnects.
    }

    /**
     * If CrashGuard flags this object, the method returns before the try and the connection is
     * left open. Past that point, any Throwable goes to CrashGuard.handle, and the finally block
     * ends the client connection on every path, including the early return after a
     * RemoteException.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            when (responseCode) {
                // The referrer string is stored only if it contains fb or facebook, but the OK
                // branch always records is_referrer_updated as true.
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // Get the install referrer from the InstallReferrer API.
                    val response: ReferrerDetails = try {
                        (target as InstallReferrerClient).installReferrer
                    } catch (e: RemoteException) {
                        // A RemoteException leaves is_referrer_updated unwritten.
                        return
                    }
                    val referrerUrl = response.installReferrer

                    if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                        val sharedPreferences =
                            Executor.getApplicationContext().getSharedPreferences(
                                "com.facebook.sdk.appEventPreferences",
                                Context.MODE_PRIVATE)
                        sharedPreferences
                            .edit()
                            .putString("install_referrer", referrerUrl)
                            .apply()
                    }
                    Executor
                        .getApplicationContext()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
                // An unsupported feature is also recorded as updated; any other response code
                // writes nothing.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    Executor
                        .getApplicationContext()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handle(t, this)
        } finally {
            (target as InstallReferrerClient).endConnection()
        }
    }

    /**
     * Reads the registration Bundle. registration_id wins, then unregistered; an error of RST maps
     * to INSTANCE_ID_RESET, and any other error becomes the IOException message. A null Bundle, or
     * one with none of these keys, gives SERVICE_NOT_AVAILABLE, and a failed task's IOException is
     * rethrown by getResult.
     */
    override fun then(task: Task<Any>): Any {
        val result = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        val registrationId = result.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = result.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = result.getString("error")
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        Log.w("FirebaseInstanceId", "Unexpected response: $result", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    companion object {

        /**
         * Maps a one-character consent code to a kind-6 delegate whose target is the parsed
         * ConsentStatus. A null, empty or longer string gives UNINITIALIZED, so "ab" is never
         * parsed.
         */
        @JvmStatic
        fun fromStatus(value: String?): TaggedDelegate {

            val valueEnum = if (TextUtils.isEmpty(value) || value!!.length > 1
            ) ConsentStatus.UNINITIALIZED else ConsentParser.fromCode(value[0])

            return TaggedDelegate(valueEnum, 6)
        }
    }

    /**
     * Kind 14 pushes the slider's Float, 22 runs the target function with t, and 23 restores the
     * holder's default value. Any other kind advances a BannerSlider.
     */
    override fun accept(t: Any?) {

        when (kind) {
            14 -> {
                val data = t as Float
                (target as SliderViewModel).sliderValue.onNext(data)
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (Any?) -> Any?
                action.invoke(t)
            }
            23 -> {
                val holder = target as ValueHolder
                holder.currentValue = holder.defaultValue
            }
            else -> {
                // Advance to the next page, wrapping back to the first one
                val slider = target as BannerSlider
                val pager = slider.viewPagerToView
                val currentItem = pager.currentItem
                // A null or empty dataList gives -1, so the pager resets to 0. With 3 items, page
                // 1 moves to 2 and page 2 wraps to 0.
                val lastIndex = (slider.dataList?.size ?: 0) - 1
                if (currentItem < lastIndex) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    pager.currentItem = 0
                }
            }
        }
    }

}
