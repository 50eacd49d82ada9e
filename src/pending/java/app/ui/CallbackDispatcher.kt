package app.ui

import app.callback.PackageViewModel
import app.callback.ReferralViewModel
import app.callback.ReferralViewModel2
import app.main.AppsFlyerViewModel
import app.main.ContactViewModel
import app.register.SocialRegisterFormFragment
import app.ui.adapter.ContactUsCardAdapter
import app.ui.binding.ButtonSpinnerBinding
import app.ui.binding.CurrencyFieldBinding
import app.ui.binding.DailyCheckInBinding
import app.ui.binding.NestedPanelBinding
import app.ui.binding.SearchFormBinding
import app.ui.callbacks.BlogPageChangeListener
import app.ui.callbacks.ComponentFactory
import app.ui.callbacks.MultiCallback
import app.ui3.PartnershipFragment
import app.ui4.FragmentCreatorAdapter
import app.util.formatAmountString
import app.util.setVisibleIf
import app.util.showFragment
import app.article.ui.ArticleDetailFragment
import app.article.ui.ArticleListFragment
import app.article.ui.PackageTabsFragment
import app.article.ui.PromotionDetailFragment
import app.article.ui.SectionListFragment

import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.common.data.AppsFlyerData
import com.evneren.gdlottos.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.gdlottos.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.gdlottos.module.bet.ui.activity.BetThreeActivity
import com.evneren.gdlottos.module.main.ui.activity.BlogActivity
import com.evneren.gdlottos.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.gdlottos.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.evneren.gdlottos.module.main.ui.activity.PromotionActivity
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.gdlottos.server.response.AllBlogCover
import com.evneren.gdlottos.server.response.Article
import com.evneren.gdlottos.server.response.BetTwoData
import com.evneren.gdlottos.server.response.Category
import com.evneren.gdlottos.server.response.Currency
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayoutMediator

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Shared callback whose behaviour is selected by [kind]; [target] is the object the selected branch works on.
class CallbackDispatcher(val target: Any, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any>, H5.a_2, d6.a_2.a_3, Continuation<Any?, Any?> {
    /**
     * The branch is chosen by kind, and target and value must have the types that branch casts to,
     * or a ClassCastException is thrown. Any kind without its own branch falls to the final else.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val fragment = target as InputFragment
                val input = value as String
                // Only an empty string is rejected; whitespace-only input is submitted as is.
                if (input.isEmpty()) {
                    fragment.showError(fragment.getString(R.string.please_fill_in_the_blank))
                } else {
                    fragment.submitValue("", input)
                }
            }
            1 -> {
                val fragment = target as RenameUserFragment
                val text = value as String
                val f = StringInputFragment()
                val args = Bundle()
                args.putString("STRING", text)
                f.arguments = args
                f.l(fragment.childFragmentManager, StringInputFragment::class.java.getSimpleName())
            }
            2 -> {
                val fragment = target as StringInputFragment
                fragment.f(false, false)
            }
            3 -> {
                val vm = target as ReferralViewModel2
                vm.referralCover.k()?.referrerLink?.let { link ->
                    vm.referralText.f(link)
                }
            }
            4 -> {
                val vm = target as PackageViewModel
                val key = value as String
                vm.selectedRankKey.f(key)
            }
            5 -> {
                val vm = target as ReferralViewModel
                vm.loadReferrals()
            }
            6 -> {
                val binding = target as CurrencyFieldBinding
                val currency = value as Currency
                binding.mobileInput.setCountryCode(currency.mobileCode, currency.flag)
            }
            7 -> {
                val activity = target as ResetPasswordActivity
                val item = value as SpinnerModel
                val pickerIntent = Intent(activity, SpinnerPickerActivity::class.java)
                pickerIntent.putExtra("OBJECT", item)
                activity.startActivity(pickerIntent)
            }
            8 -> {
                val binding = target as SearchFormBinding
                val currency = value as Currency
                binding.inputD.setCountryCode(currency.mobileCode, currency.flag)
            }
            9 -> {
                val fragment = target as SocialRegisterFormFragment
                val item = value as SpinnerModel
                val pickerIntent = Intent(fragment.context, SpinnerPickerActivity::class.java)
                pickerIntent.putExtra("OBJECT", item)
                fragment.startActivity(pickerIntent)
            }
            10 -> {
                val binding = target as ButtonSpinnerBinding
                val currency = value as Currency
                binding.amountInput.setEditTextText(currency.country)
            }
            14 -> {
                val binding = target as NestedPanelBinding
                val amount = value as Double
                binding.headerBlock.titleText.setText(amount.toString().formatAmountString())
            }
            15 -> {
                val activity = target as BetThreeActivity
                val it = value as BetTwoData
                val orderIntent = Intent(activity.packageContext, OrderDetailActivity::class.java)
                orderIntent.putExtra("OBJECT", it)
                activity.startActivity(orderIntent)
                // Finishing after launching the order details means Back does not return to this
                // screen.
                activity.finish()
            }
            17 -> {
                val fragment = target as PartnershipFragment
                val url = value as String
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                fragment.startActivity(intent)
            }
            19 -> {
                val vm = target as ContactViewModel
                val position = value as Int
                val items = vm.partnerships.k()
                // getOrNull turns a missing list, an out-of-range position, or a null or empty
                // link into the error message instead of an exception.
                val url = items?.getOrNull(position)?.linkUrl
                if (!url.isNullOrEmpty()) {
                    vm.linkUrl.f(url)
                } else {
                    vm.errorMessage.f("Unexpected error")
                }
            }
            20 -> {
                val vm = target as AppsFlyerViewModel
                val manager = vm.appsFlyerManager
                val session = manager.sessionManager
                val params = HashMap<String, String>()
                params.put("gdlottos_currency", session.getCurrency().toString())
                // Kotlin's toString on a null value yields the text "null", so a missing currency
                // or user is logged as "null" rather than skipped.
                params.put("gdlottos_username", session.getUserCover()?.username.toString())
                manager.logEvent(AppsFlyerData("claim_daily_check_in", params))
            }
            21 -> {
                val activity = target as BlogActivity
                val cover = value as AllBlogCover
                val categories = cover.categories
                if (categories != null) {
                    val articles = cover.articles
                    val relay = activity.pageChangeRelay
                    val binding = activity.binding
                    val pager = binding.pager
                    // "All" is inserted at index 0 before pages are built. This keeps page, tab
                    // and category indexes aligned across the adapter, the page listener and the
                    // tab callback, which all share this list. When categories is null, no pager
                    // setup happens at all.
                    categories.add(0, Category("", activity.getString(R.string.all)))
                    val fragmentManager = activity.getSupportFragmentManager()
                    val lifecycle = activity.getLifecycle()
                    val adapter = FragmentCreatorAdapter(fragmentManager, lifecycle)
                    categories.forEach { adapter.addPage(ComponentFactory(0, it, articles)) }
                    pager.setAdapter(adapter)
                    relay.f(BlogPageChangeListener(activity, categories, binding))
                    val listener = relay.k()
                    pager.a(listener!!)
                    val tabs = binding.tabs
                    val callback = MultiCallback(activity, binding, categories)
                    TabLayoutMediator(tabs, pager, callback).a()
                    // Keeps one page on each side of the current one alive.
                    pager.setOffscreenPageLimit(1)
                }
            }
            22 -> {
                val activity = target as ChangeDisplayFontSizeActivity
                val restartIntent = Intent(activity.packageContext, CustomSplashScreenActivity::class.java)
                // CLEAR_TASK with NEW_TASK drops the whole back stack, so the app restarts from
                // the splash screen. Unlike the language branch below, this one does not also call
                // finish.
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(restartIntent)
            }
            23 -> {
                val activity = target as ChangeLanguageActivity
                val splashIntent = Intent(activity.packageContext, CustomSplashScreenActivity::class.java)
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(splashIntent)
                activity.finish()
            }
            24 -> {
                val activity = target as MainActivity
                activity.startActivity(Intent(activity.packageContext, SettingActivity::class.java))
            }
            25 -> {
                val activity = target as PromotionActivity
                val id = value as String
                val fragment = PromotionDetailFragment()
                val bundle = Bundle()
                bundle.putString("STRING", id)
                fragment.arguments = bundle
                val fm = activity.getSupportFragmentManager()
                fragment.showFragment(fm)
            }
            26 -> {
                val binding = target as DailyCheckInBinding
                val show = value as Boolean
                val content = binding.contentLayout
                val loading = binding.loadingLayout
                // Content and loading layouts are always toggled in opposite directions, so
                // exactly one of them is visible.
                content.setVisibleIf(show, false)
                loading.setVisibleIf(!show, false)
            }
            27 -> {
                val fragment = target as ArticleListFragment
                val it = value as Article
                val detail = ArticleDetailFragment()
                val bundle = Bundle()
                bundle.putParcelable("OBJECT", it)
                detail.arguments = bundle
                val fm = fragment.getChildFragmentManager()
                detail.showFragment(fm)
            }
            28 -> {
                val fragment = target as SectionListFragment
                val sectionItems = value as ArrayList<ContactModel>
                val adapter = fragment.adapterHolder.k()
                (adapter as ContactUsCardAdapter?)?.replaceItems(sectionItems)
            }
            else -> {
                val fragment = target as PackageTabsFragment
                fragment.f(false, false)
            }
        }
    }

    // Posts the gzip-compressed JSON batch; connection failures map to 500, encoding failures to 400.
    @Throws(IOException::class)
    fun sendRequest(request: N3.b_2.a_2): N3.b_2.b_3 {
        val backend = target as N3.b_2
        val url = request.a
        val tag = T3.a_2.c("CctTransportBackend")
        // Level 4 is Log.INFO, so the URL is logged only when INFO is enabled for this tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // 30000 ms is a 30 s connect timeout. The read timeout comes from the backend instead.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.g)
        connection.setDoOutput(true)
        // Must stay false, or HttpURLConnection would follow redirects itself and the redirect
        // branch below could never see a 3xx code.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.c
        // The API key header is sent only when the request carries one.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing order matters: the GZIP stream closes before the connection stream, which
            // writes the gzip trailer. The encoder buffer is flushed first so all JSON reaches the
            // compressor.
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoderConfig = backend.a.a
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val encoder = X5.f_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
                    encoder.h(request.b)
                    encoder.j()
                    encoder.b.flush()
                }
            }
        } catch (e: ConnectException) {
            T3.a_2.b(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return N3.b_2.b_3(500, null, 0L)
        } catch (e: UnknownHostException) {
            T3.a_2.b(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return N3.b_2.b_3(500, null, 0L)
        } catch (e: V5.b_2) {
            T3.a_2.b(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return N3.b_2.b_3(400, null, 0L)
        } catch (e: IOException) {
            T3.a_2.b(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return N3.b_2.b_3(400, null, 0L)
        }
        // Read only after the request body is fully written and closed, because this call sends
        // the request.
        val responseCode = connection.getResponseCode()
        val statusTag = T3.a_2.c("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        T3.a_2.a(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        T3.a_2.a(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
        // Redirects are not followed here, so 301, 302 and 307 fall through to the end and return
        // the Location header as a URL for the caller to retry against. Any other non-200 code
        // returns at once with no body read.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return N3.b_2.b_3(responseCode, null, 0L)
            }
            // The body is only parsed on 200. The value read from it becomes the third field,
            // which is 0L on every other path.
            connection.getInputStream().use { inputStream ->
                val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    val waitMillis = O3.E_2.a(BufferedReader(InputStreamReader(it))).a
                    return N3.b_2.b_3(responseCode, null, waitMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return N3.b_2.b_3(responseCode, URL(location), 0L)
    }

    override fun a(bundle: Bundle?) {
        val mgr = (target as F5.b_2).a
        mgr.a(bundle)
    }

    override fun d(component: d6.b_2) {
        when (kind) {
            // Kind 12 stores the native component. Every other kind registers target as a
            // subscriber on the component.
            12 -> {
                val handler = target as G5.c_2
                // Level 3 is Log.DEBUG.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                handler.b.set(component.get() as G5.a_2)
            }
            else -> {
                val updater = target as G5.d_2
                (component.get() as q6.a_2).a(updater)
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

    /**
     * The task argument is ignored; the continuation's result is whatever target's call returns.
     */
    override fun then(task: Task<Any?>): Any? {
        val runnable = target as J5.n_2
        val result = runnable.call()
        return result
    }
}
