package app.ui

import B1.i_2
import H4.D_2
import H4.J0_2
import H4.K0_2
import H4.b0_2
import H4.j1_2
import H4.n0_2
import H4.v1_2

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.widget.Toast

import com.evneren.gdlottos.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import com.evneren.gdlottos.server.response.ErrorInfo
import com.evneren.gdlottos.server.response.ErrorResponse
import com.evneren.gdlottos.server.response.GeneralError
import com.evneren.gdlottos.server.response.RootResponse
import com.google.android.gms.internal.firebase_auth_api.zzadk
import com.google.android.gms.measurement.internal.zzog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.firebase.auth.internal.RecaptchaActivity
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.TypeAdapter

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

import okhttp3.MediaType
import okhttp3.ResponseBody

import app.ui.binding.SwipeListBinding
import app.json.JsonProvider
import app.network.ApiErrorHandler
import app.util.DatePickListener
import app.util.DateFormatUtil
import app.util.DialogController

/**
 * Shared callback object; [kind] selects which of the callbacks below it serves.
 */
@Suppress("UNCHECKED_CAST")
class MultiHandler(@JvmField val kind: Int) : DatePickListener, OnCompleteListener<Any?>, DialogController,
    R3.b_2<Any?>, S5.a_2, OnSuccessListener<Any?>, Continuation<Any?, Any?>, b8.f_2<ResponseBody, Any?>,
    io.reactivex.rxjava3.functions.Consumer<Throwable> {
    @JvmField
    var ref: Any? = null

    @JvmField
    var aux: Any? = null

    constructor(kind: Int, ref: Any?, aux: Any?) : this(kind) {
        this.ref = ref
        this.aux = aux
    }

    /**
     * Kind 7 keeps the URI in ref and the scion in aux. The trigger methods read them back in that
     * order.
     */
    constructor(scion: j1_2, uri: zzog) : this(7) {
        ref = uri
        aux = scion
    }

    /**
     * A width or height of -1 means no size, and aux is left null.
     */
    constructor(width: Int, height: Int, colorSpace: ColorSpace?) : this(20) {
        ref = colorSpace
        aux = if (width != -1 && height != -1) {
            kotlin.Pair(Integer.valueOf(width), Integer.valueOf(height))
        } else {
            null
        }
    }

    constructor(strategies: Array<S5.a_2>) : this(10) {
        ref = strategies
        aux = h3.s_2()
    }

    /**
     * Pool layout: ref tracks the pooled values and aux holds the size buckets in recency order.
     */
    constructor() : this(19) {
        ref = HashSet<Any?>()
        aux = q3.g_2<Any?>()
    }

    constructor(source: d6.b_2) : this(18) {
        // The map is wrapped to synchronize every single call on it.
        aux = Collections.synchronizedMap(HashMap<Any?, Any?>())
        ref = source
    }

    private fun doNothing() {}

    private fun ignore() {}

    private fun skip() {}

    /**
     * The reader is cached on the body, so a later read reuses it instead of opening the source
     * again. The charset comes from the content type and defaults to UTF-8.
     */
    override fun a(value: ResponseBody): Any? {
        val body = value
        var reader = body.a
        if (reader == null) {
            val source = body.h()
            val type: MediaType? = body.g()
            val charset = type?.a(Charsets.UTF_8) ?: Charsets.UTF_8
            reader = ResponseBody.BomAwareReader(source, charset)
            body.a = reader
        }
        val jsonReader = A6.a_2(reader)
        jsonReader.b = false
        try {
            val result = (aux as TypeAdapter<*>).b(jsonReader)
            // Any content after the first JSON value is rejected. The body is closed in the
            // finally block on success and on failure alike.
            if (jsonReader.g0() != A6.b_2.END_DOCUMENT) {
                throw com.google.gson.j_2("JSON document was not fully consumed.")
            }
            return result
        } finally {
            body.close()
        }
    }

    /**
     * The order of checks matters. SocketTimeoutException is an IOException, so it must be tested
     * before the generic IOException branch, or it would be reported with code 502.
     */
    override fun accept(throwable: Throwable) {
        val handler = ref as ApiErrorHandler
        val respond = aux as (ErrorInfo) -> Unit
        val defaultMessageRes: Int? = 2131821150
        val defaultCode: Int? = 0
        throwable.message
        if (throwable is b8.j_2) {
            val response = throwable.a
            val errorBody: ResponseBody? = response?.c
            val body: String? = errorBody?.m()
            // A missing response counts as status 0. A 401 logs out, restarts at the splash screen
            // and shows a toast; respond is never called.
            if ((if (response != null) response.a.d else 0) == 401) {
                handler.sessionManager.logout()
                val context = handler.context
                val intent = Intent(context, CustomSplashScreenActivity::class.java)
                intent.setFlags(268468224)
                context.startActivity(intent)
                Toast.makeText(context, context.getString(2131821096), 1).show()
                return
            }
            // The error body is parsed as ErrorResponse first, then as RootResponse. If both
            // throw, including on a null body, the default title and code are used.
            val info: ErrorInfo = try {
                val payload = JsonProvider.getInstance().fromJson(ErrorResponse::class.java, body) as ErrorResponse
                val code: Int? = payload.code
                val message: String? = payload.message
                val error: GeneralError? = payload.error
                ErrorInfo(message = message, code = code, error = error)
            } catch (unused: Exception) {
                try {
                    val basicPayload = JsonProvider.getInstance().fromJson(RootResponse::class.java, body) as RootResponse
                    val code: Int? = basicPayload.code
                    val message: String? = basicPayload.message
                    ErrorInfo(message = message, code = code)
                } catch (unused2: Exception) {
                    ErrorInfo(title = defaultMessageRes, code = defaultCode)
                }
            }
            respond.invoke(info)
            return
        }
        if (throwable is SocketTimeoutException) {
            respond.invoke(ErrorInfo(title = Integer.valueOf(2131821129), code = defaultCode))
            return
        }
        if (throwable is IOException) {
            respond.invoke(ErrorInfo(title = Integer.valueOf(2131820986), code = Integer.valueOf(502)))
            return
        }
        respond.invoke(ErrorInfo(title = defaultMessageRes, code = defaultCode))
    }

    /**
     * Takes the newest bitmap from the bucket for this size. A bitmap that is recycled or
     * immutable is still removed from the pool, and null is returned.
     */
    fun getBitmap(size: Int): Bitmap? {
        val bucketMap = aux as q3.g_2<Any?>
        var value: Any?
        synchronized(bucketMap) {
            val bucket = bucketMap.a.get(size) as q3.g_2.a_2<Any?>?
            if (bucket == null) {
                value = null
            } else {
                value = bucket.c.pollFirst()
                // Move the used bucket to the head of the recency list
                if (bucketMap.b != bucket) {
                    bucketMap.a(bucket)
                    val head = bucketMap.b
                    if (head == null) {
                        bucketMap.b = bucket
                        bucketMap.c = bucket
                    } else {
                        bucket.d = head
                        head.a = bucket
                        bucketMap.b = bucket
                    }
                }
            }
        }
        // The tracking set is locked on this, after the bucket map's lock is released, so the two
        // locks are never held together.
        if (value != null) {
            synchronized(this) {
                (ref as HashSet<Any?>).remove(value)
            }
        }
        val bitmap = value as Bitmap?
        if (bitmap != null && isReusable(bitmap)) {
            // Reused pixels are cleared to 0 so no earlier image shows through.
            bitmap.eraseColor(0)
            return bitmap
        }
        return null
    }

    override fun onDatePicked(time: Long) {
        (ref as SwipeListBinding).dateLayout.dateView.setEditTextText(DateFormatUtil.formatDate(time, "yyyy-MM-dd"))
        (aux as CyraDexViewModel).selectedDate.f(DateFormatUtil.formatDate(time, "yyyy-MM-dd"))
    }

    /**
     * Traces of 1024 elements or fewer are returned unchanged. If the strategies leave more than
     * 1024, the fallback trimmer in aux is applied.
     */
    override fun d(stacktrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stacktrace.size <= 1024) {
            return stacktrace
        }
        val strategies = ref as Array<S5.a_2>
        var trimmed = stacktrace
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.d(stacktrace)
        }
        if (trimmed.size > 1024) {
            return (aux as h3.s_2).d(trimmed)
        }
        return trimmed
    }

    /**
     * Kinds 5 and 6 forward the selected position. Any other kind assumes a SettingActivity ref
     * and a Unit aux.
     */
    override fun onConfirm() {
        when (kind) {
            5 -> {
                (ref as CyraDexActivity).selectedPosition.f(aux as Int?)
                return
            }
            6 -> {
                (ref as CyraDexConfirmationActivity).selectedPosition.f(aux as Int?)
                return
            }
            else -> {
                (ref as SettingActivity).confirmAction.f(aux as Unit)
                return
            }
        }
    }

    fun onTriggerRegistrationFailed(e: Throwable) {
        val uri = ref as zzog
        val scion = aux as j1_2
        scion.f()
        scion.p = false
        val service: J0_2 = scion.a
        val outcome: Int
        // When this check is false, or the throwable has no message, every failure takes the
        // delayed-retry path.
        if (service.i.o(null, D_2.T0)) {
            val message = e.message
            scion.u = false
            if (message != null) {
                // An IllegalStateException, a "garbage collected" message or a
                // ServiceUnavailableException class name counts as retriable. A message that also
                // contains "Background" sets scion.u.
                if (e is IllegalStateException || message.contains("garbage collected")
                    || e.javaClass.simpleName == "ServiceUnavailableException"
                ) {
                    if (message.contains("Background")) {
                        scion.u = true
                    }
                    outcome = 1
                } else if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    outcome = 3
                } else {
                    outcome = 2
                }
            } else {
                outcome = 2
            }
        } else {
            outcome = 2
        }
        // outcome 1..3 becomes index 0..2. Index 0 requeues the URI and resets the delay. Index 1
        // requeues and schedules a delayed retry. Index 2 drops the URI for good. With the delay
        // starting at 1, retries wait 1 s, 2 s, 4 s and so on, until the delay exceeds D_2.q0.
        // Then it resets to 1 and no retry is scheduled.
        val index = outcome - 1
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return
                }
                scion.zzj().f.c(
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                    b0_2.j(service.j().m()), e
                )
                // The URI is persisted before the delay is reset and scion.E() runs.
                persistTriggerUri()
                scion.q = 1
                scion.E()
                return
            }
            // The URI is queued again before the limit check, so it stays queued even when no
            // retry is scheduled.
            scion.z().add(uri)
            if (scion.q > D_2.q0.a(null)) {
                scion.q = 1
                scion.zzj().p.c(
                    "registerTriggerAsync failed. May try later. App ID, throwable",
                    b0_2.j(service.j().m()), b0_2.j(e.toString())
                )
                return
            }
            scion.zzj().p.d(
                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                b0_2.j(service.j().m()), b0_2.j(scion.q.toString()), b0_2.j(e.toString())
            )
            val delaySeconds = scion.q
            // The retry runner is created once and reused for later retries.
            if (scion.r == null) {
                scion.r = v1_2(scion, service, 0)
            }
            // Multiplying by 1000L keeps the millisecond delay in Long arithmetic.
            scion.r.b(delaySeconds * 1000L)
            // Exponential back-off for the next retry
            scion.q = scion.q shl 1
            return
        }
        scion.zzj().p.c(
            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
            b0_2.j(service.j().m()), b0_2.j(e.toString())
        )
        scion.q = 1
        scion.z().add(uri)
    }

    override fun get(): Any? {
        when (kind) {
            // Kind 9 builds Q3.j_2. Every other kind builds W3.h_2 from the providers in ref and
            // aux.
            9 -> {
                val context = (ref as R3.c_2<*>).a as Context
                val factory = (aux as C5.k_2<*>).get()
                return Q3.j_2(context, factory as Q3.i_2)
            }
            else -> {
                val wallClock = s5.b_2()
                val clock = z2.a_2(10, 0.toByte())
                val config = W3.e_2.a
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                val schemaManager = (ref as t7.a_2<*>).get()
                val packageName = aux as t7.a_2<*>
                return W3.h_2(wallClock, clock, config, schemaManager as W3.k_2, packageName)
            }
        }
    }

    fun onAnalyticsMessage(id: Int, extras: Bundle) {
        val text = "Analytics listener received message. ID: " + id + ", Extras: " + extras
        // The verbose message is written only when the tag is loggable at level 2.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", text, null)
        }
        val name = extras.getString("name")
        if (name != null) {
            // A missing params bundle becomes empty, so such events go to the aux receiver.
            val params = extras.getBundle("params") ?: Bundle()
            // Events whose "_o" is "clx" go to the ref receiver, all others to aux. A null
            // receiver drops the event.
            val receiver: H5.b_2? = if ("clx" == params.getString("_o")) {
                ref as H5.c_2?
            } else {
                aux as H5.d_2?
            }
            receiver?.b(name, params)
        }
    }

    override fun onCancel() {
        val currentKind = kind
    }

    /**
     * Takes the last entry of the least recently used bucket. A bucket left empty is unlinked and
     * removed from the map under its key.
     */
    fun pollLeastRecent(): Any? {
        val bucketMap = aux as q3.g_2<Any?>
        var value: Any?
        synchronized(bucketMap) {
            val tail = bucketMap.c
            if (tail == null) {
                value = null
            } else {
                value = tail.c.pollLast()
                if (tail.c.isEmpty()) {
                    bucketMap.a(tail)
                    bucketMap.a.remove(tail.b)
                }
            }
        }
        if (value != null) {
            synchronized(this) {
                (ref as HashSet<Any?>).remove(value)
            }
            return value
        }
        return value
    }

    fun persistTriggerUri() {
        val scion: K0_2 = aux as j1_2
        val uris: SparseArray<Long> = scion.d().n()
        val uri = ref as zzog
        // put replaces any earlier timestamp for the same source key, so each source keeps one
        // entry.
        uris.put(uri.c, uri.b)
        val storage: n0_2 = scion.d()
        val sources = IntArray(uris.size())
        val timestamps = LongArray(uris.size())
        // Both arrays are filled in the SparseArray's ascending key order, so index i in each
        // refers to the same source.
        for (i in 0 until uris.size()) {
            sources[i] = uris.keyAt(i)
            timestamps[i] = uris.valueAt(i)
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sources)
        bundle.putLongArray("uriTimestamps", timestamps)
        storage.v.b(bundle)
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // If a custom tabs service exists, the returned URI opens in a tab; otherwise it opens
            // in a browser window tagged with the package name. With no VIEW handler at all,
            // zzadk.zzb is called instead.
            1 -> {
                val activity = ref as GenericIdpActivity
                val packageName = aux as String
                val viewIntent = Intent("android.intent.action.VIEW")
                if (activity.packageManager.resolveActivity(viewIntent, 0) != null) {
                    val services: List<ResolveInfo>? = activity.packageManager
                        .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
                    if (services != null && !services.isEmpty()) {
                        val tabIntent = Intent("android.intent.action.VIEW")
                        // A new Intent has no extras, so the session key is always added here with
                        // a null binder.
                        if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                            val session = Bundle()
                            session.putBinder("android.support.customtabs.extra.SESSION", null)
                            tabIntent.putExtras(session)
                        }
                        tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                        tabIntent.putExtras(Bundle())
                        tabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
                        tabIntent.setData(task.result as Uri?)
                        androidx.core.content.ContextCompat.startActivity(activity, tabIntent, null)
                    } else {
                        val browserIntent = Intent("android.intent.action.VIEW", task.result as Uri?)
                        browserIntent.putExtra("com.android.browser.application_id", packageName)
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
                        browserIntent.addFlags(1073741824)
                        browserIntent.addFlags(268435456)
                        activity.startActivity(browserIntent)
                    }
                } else {
                    Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
                    zzadk.zzb(activity, packageName)
                }
                return
            }
            2 -> {
                val activity = ref as RecaptchaActivity
                val packageName = aux as String
                val viewIntent = Intent("android.intent.action.VIEW")
                if (activity.packageManager.resolveActivity(viewIntent, 0) != null) {
                    val services: List<ResolveInfo>? = activity.packageManager
                        .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
                    if (services != null && !services.isEmpty()) {
                        val tabIntent = Intent("android.intent.action.VIEW")
                        if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                            val session = Bundle()
                            session.putBinder("android.support.customtabs.extra.SESSION", null)
                            tabIntent.putExtras(session)
                        }
                        tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                        tabIntent.putExtras(Bundle())
                        tabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                        tabIntent.addFlags(1073741824)
                        tabIntent.addFlags(268435456)
                        tabIntent.setData(task.result as Uri?)
                        androidx.core.content.ContextCompat.startActivity(activity, tabIntent, null)
                    } else {
                        val browserIntent = Intent("android.intent.action.VIEW", task.result as Uri?)
                        browserIntent.putExtra("com.android.browser.application_id", packageName)
                        browserIntent.addFlags(1073741824)
                        browserIntent.addFlags(268435456)
                        activity.startActivity(browserIntent)
                    }
                } else {
                    Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
                    zzadk.zzb(activity, packageName)
                }
                return
            }
            else -> {
                // Any other kind removes the completion source from owner.e while holding owner.f.
                val owner = ref as m5.e_2
                val taskCompletionSource = aux as TaskCompletionSource<*>
                synchronized(owner.f) {
                    owner.e.remove(taskCompletionSource)
                    return
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val instanceId = ref as FirebaseInstanceId
        val cachedToken = aux as com.google.firebase.iid.a_2.a_3?
        val token = (result as b6.f_2).a()
        // Listeners are notified only when there is no cached token or the token has changed.
        if (cachedToken == null || token != cachedToken.a) {
            for (listener in instanceId.h as ArrayList<c6.a_2.a_3>) {
                listener.a(token)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kind 13 removes the pending key under the deduplicator's lock and passes the same
            // task through.
            13 -> {
                val deduplicator = ref as i_2
                val key = aux as Pair<*, *>
                synchronized(deduplicator) {
                    (deduplicator.b as androidx.collection.ArrayMap<Any?, Any?>).remove(key)
                    return task
                }
            }
            else -> {
                val rpc = ref as l4.b_2
                val data = aux as Bundle
                var next: Task<*> = task
                // Only a successful response containing "google.messenger" causes data to be sent
                // again through rpc. Failures and all other results pass through unchanged.
                if (task.isSuccessful) {
                    val response = task.result as Bundle?
                    if (response != null && response.containsKey("google.messenger")) {
                        next = rpc.b(data).onSuccessTask(l4.i_2.c, l4.d_2.b)
                    }
                }
                return next
            }
        }
    }

    companion object {
        @JvmStatic
        fun isReusable(bitmap: Bitmap?): Boolean {
            if (bitmap == null) {
                return false
            }
            if (bitmap.isRecycled) {
                D2.a_2.i("BitmapPoolBackend", "Cannot reuse a recycled bitmap: %s", bitmap)
                return false
            }
            if (!bitmap.isMutable) {
                D2.a_2.i("BitmapPoolBackend", "Cannot reuse an immutable bitmap: %s", bitmap)
                return false
            }
            return true
        }
    }
}
