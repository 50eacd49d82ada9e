package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.article.ui.PackageTabsFragment
import app.main2.AppUpdateViewModel
import app.util.DateFormatUtil
import app.util.DateSelectedListener
import app.util.DialogActionListener
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.account.ui.activity.EditProfileActivity
import com.evneren.gdlottos.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import org.json.JSONObject
import wallet.history.HistoryFragment
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.EnumSet

/**
 * Shared callback object: [kind] selects which screen or service it acts for, [target] is the object it works on.
 */
class GenericDelegate(private var target: Any?, private val kind: Int) :
    DialogActionListener,
    Continuation<Any?, Any?>,
    zzv,
    B6.f_2,
    T.k_2<T.u_2, U.g_2>,
    io.reactivex.rxjava3.functions.Consumer<Any>,
    R3.b_2<Any>,
    DateSelectedListener,
    ObjectConstructor<Any?>,
    com.google.android.gms.common.api.internal.o_2<Any, Any>,
    w3.B_2.d_2 {

    /**
     * target is left null, and flag does not change the object built.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Kind 8 gets a HashMap and kind 21 an ArrayList. Every other kind gets an I6.i_2, which e()
     * casts target back to.
     */
    constructor(kind: Int) : this(
        when (kind) {
            8 -> HashMap<Any?, Any?>()
            21 -> ArrayList<Any?>()
            else -> I6.i_2()
        },
        kind
    ) {
        if (kind == 8) {
            HashMap<Any?, Any?>()
        }
    }

    /**
     * Kind 10 with target set to the settings cache file under fileStore.c, as read by
     * loadCachedSettings.
     */
    constructor(fileStore: P5.d_2) : this(File(fileStore.c, "com.crashlytics.settings.json"), 10)

    /**
     * Resumes with failure only when continuation.w() is true. onResult uses the same gate for
     * success.
     */
    override fun a(e: U.g_2) {
        val continuation = target as N7.l_2<Any?>
        if (continuation.w()) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    /**
     * response is completed with null right after service.zad is called with code 1 and the
     * telemetry parcel.
     */
    override fun accept(client: Any, source: Any) {
        val response = source as TaskCompletionSource<Any?>
        val service: zaa = (client as p4.d_2).getService() as p4.a_2
        val data = target as TelemetryData
        val parcel = service.zaa()
        zac.zac(parcel, data)
        service.zad(1, parcel)
        response.setResult(null)
    }

    override fun onDateSelected(time: Long) {
        // Kind 18 sends the date to HistoryFragment, and every other kind sends it to
        // EditProfileActivity. Both format it as yyyy-MM-dd.
        when (this.kind) {
            18 -> {
                val historyFragment = target as HistoryFragment
                val request = DateFormatUtil.formatDate(time, "yyyy-MM-dd")
                historyFragment.resetSubject.f(request)
            }
            else -> {
                val editProfileActivity = target as EditProfileActivity
                val request = DateFormatUtil.formatDate(time, "yyyy-MM-dd")
                editProfileActivity.messageSubject.f(request)
            }
        }
    }

    /**
     * Only UPC_A is accepted. It is passed on as EAN_13 with "0" and contents, because UPC-A is
     * EAN-13 with a leading zero. For example, 12 digits 012345678905 become 13 digits
     * 0012345678905.
     */
    override fun e(contents: String?, format: B6.a_2?, width: Int, height: Int, hints: EnumMap<*, *>?): E6.b_2 {
        if (format != B6.a_2.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + format)
        } else {
            return (target as I6.i_2).e(
                androidx.credentials.playservices.controllers.a_2.j("0", contents),
                B6.a_2.EAN_13,
                width,
                height,
                hints
            )
        }
    }

    /**
     * Any kind not listed falls through to the WithdrawActivity cast, so a wrong target throws
     * ClassCastException.
     */
    override fun dispatch() {
        when (this.kind) {
            0 -> {
                val request = target as EditProfileFragment
                request.unitEvents.f(Unit)
            }
            11 -> {
                val packageTabsFragment = target as PackageTabsFragment
                packageTabsFragment.proceedEvent.f(Unit)
            }
            15 -> {
                val orderDetailActivity = target as OrderDetailActivity
                orderDetailActivity.printClickRelay.f(Unit)
            }
            9 -> {
                val settingActivity = target as SettingActivity
                // The session is cleared before the splash screen starts and this activity
                // finishes.
                settingActivity.sessionManager.value.clearSession()
                val intent = Intent(settingActivity.packageContext, CustomSplashScreenActivity::class.java)
                settingActivity.startActivity(intent)
                settingActivity.finish()
            }
            else -> {
                val request = target as WithdrawActivity
                request.refreshSignal.f(Unit)
            }
        }
    }

    override fun g(bundle: Bundle?, error: i2.o_2?) {
        (target as w3.g_2).m(bundle, error)
    }

    override fun get(): Any {
        val context = (target as t7.a_2<*>).get() as Context
        return W3.k_2(context, W3.k_2.d, "com.google.android.datatransport.events")
    }

    /**
     * Kind 19 builds the object through UnsafeAllocator, so no constructor runs. Failure is
     * rethrown with the cause kept.
     */
    override fun construct(): Any? {
        when (this.kind) {
            19 -> {
                val instanceType = target as Class<*>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(instanceType)
                } catch (e: Exception) {
                    throw RuntimeException(
                        ("Unable to create instance of " + instanceType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."),
                        e
                    )
                }
            }
            else -> {
                val setType = target as Type
                // The element class must be known. A raw EnumSet, or a wildcard or type-variable
                // argument, throws JsonIOException. EnumSet<Color> yields an empty EnumSet of
                // Color.
                if (setType !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: $setType")
                } else {
                    val args = setType.actualTypeArguments
                    val enumType = args[0]
                    if (enumType !is Class<*>) {
                        throw JsonIOException("Invalid EnumSet type: $setType")
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        return EnumSet.noneOf(enumType as Class<Nothing>)
                    }
                }
            }
        }
    }

    override fun onCancel() {
        // Cancelling the dialog needs no action.
    }

    /**
     * Returns null when the file is missing or any step throws, for example on invalid JSON.
     */
    fun loadCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        var settings: JSONObject? = null
        try {
            val settingsFile = target as File
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } else {
                stream = FileInputStream(settingsFile)
                val cached = J5.g_2.i(stream)
                settings = JSONObject(cached)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // This runs on every path, including when stream is still null.
            J5.g_2.b(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    override fun onResult(result: T.u_2) {
        val continuation = target as N7.l_2<Any?>
        if (continuation.w()) {
            continuation.resumeWith(Result.success(result))
        }
    }

    /**
     * A failed task still produces a value: wrapper.b gets "NO_RECAPTCHA". A successful result
     * must be a String.
     */
    override fun then(task: Task<Any?>): Any? {
        val wrapper = target as C5.w_2
        if (!task.isSuccessful()) {
            var exception = task.getException()
            com.google.android.gms.common.internal.m_2.h(exception)
            // exception!! throws if the task failed without an exception.
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception!!.message + "\n\n Failing open with a fake token.")
            return wrapper.b("NO_RECAPTCHA")
        } else {
            return wrapper.b(task.getResult() as String)
        }
    }

    override fun zza(level: zzs, message: String, args: List<Any?>, firstFlag: Boolean, secondFlag: Boolean) {
        val host: H4.K0_2 = target as H4.w0_2
        // ERROR and WARN each map to three loggers: firstFlag takes priority, then secondFlag
        // picks between the other two.
        val logger: H4.d0_2 = when (level) {
            zzs.DEBUG -> {
                host.zzj().t
            }
            zzs.ERROR -> {
                if (firstFlag) {
                    host.zzj().i
                } else if (!secondFlag) {
                    host.zzj().o
                } else {
                    host.zzj().f
                }
            }
            zzs.WARN -> {
                if (firstFlag) {
                    host.zzj().q
                } else if (!secondFlag) {
                    host.zzj().r
                } else {
                    host.zzj().p
                }
            }
            zzs.VERBOSE -> host.zzj().u
            else -> host.zzj().s
        }
        // Only one to three args are passed through. With zero or more than three, only the
        // message is logged.
        when (args.size) {
            1 -> logger.b(message, args[0])
            2 -> logger.c(message, args[0], args[1])
            3 -> logger.d(message, args[0], args[1], args[2])
            else -> logger.a(message)
        }
    }

    /**
     * value is ignored. Every call sends the same error text, false, and 0.0f to the three
     * outputs.
     */
    override fun accept(value: Any) {
        val viewModel = this.target as AppUpdateViewModel
        viewModel.errorMessage.f(R.string.something_wrong_happened)
        viewModel.isDownloadVisible.f(false)
        viewModel.downloadProgress.f(0.0f)
    }
}
