/*
 * Shows a page from the intent inside the app and routes what the page asks for to native code.
 * onCreate reads the URL and title extras and builds the binding. Only when the device is online
 * does it configure the WebView with a chrome client for JS dialogs and progress, a client for
 * link and certificate handling, and a JavaScript bridge. Non-http(s) links leave the app as
 * ACTION_VIEW intents, and the page can close the screen through the bridge.
 */
package com.evneren.gdlottos.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import com.evneren.gdlottos.R
import com.evneren.gdlottos.manager.ActionEvent
import app.ui.binding.WebProgressBinding
import app.device.ActionType
import app.ui4.BaseActivity
import app.ui4.DialogShowColorListener
import app.ui4.DialogShowListener
import app.device.ActionEventBus
import app.device.NetworkChecker
import app.util.setVisibleIf
import org.koin.android.ext.android.inject

class BaseWebViewActivity : BaseActivity() {
    /**
     * Caption from the TITLE extra; when it is null, titleId is used instead, and -1 there means
     * no resource.
     */
    private var title: String? = ""
    private var titleId: Int? = -1
    private var url: String = "about:blank"

    private lateinit var binding: WebProgressBinding

    private val authStore = inject<NetworkChecker>()
    private val actionBus = inject<ActionEventBus>()

    fun getActivityContext() = this
    fun getContextProvider() = accountHolder

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun showHomeAsUp(): Boolean {
        return true
    }

    /**
     * Back steps through the page history first and leaves the screen only once there is none.
     */
    override fun onBackPressed() {
        val webView = binding.webView
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // A missing URL extra keeps the current value, TITLE may become null, and TITLE_ID
            // falls back to -1.
            url = it.getStringExtra("URL") ?: url
            title = it.getStringExtra("TITLE")
            titleId = it.getIntExtra("TITLE_ID", -1)
        }

        // Binds the layout's progress bar and web view, failing fast when either is missing
        val view = layoutInflater.inflate(2131427356, null, false)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131231538)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231538))
        val webView = ViewBindings.findChildViewById<WebView>(view, 2131231826)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231826))
        // The binding is assigned before the offline return below, because onDestroy and the
        // progress callback read it unconditionally.
        binding = WebProgressBinding(view as LinearLayout, progressBar, webView)
        bindLayout(binding)

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://$url"
        }

        // TITLE text wins over TITLE_ID; if TITLE is null and TITLE_ID is -1, no title is set.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            (this@BaseWebViewActivity.title ?: titleId.takeUnless { it == -1 }?.let { getString(it) })?.let { setTitle(it) }
        }

        // Returning here leaves the WebView unconfigured and blank; nothing in this class loads it
        // later.
        if (!authStore.value.isOnline()) { //Disable WebViewActivity while OFFLINE
            return
        }

        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                databaseEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webChromeClient = AlertWebChromeClient()
            // Both clients are set before loadUrl, so the first navigation already goes through
            // the link and certificate handling.
            webViewClient = LinkWebViewClient()
            loadUrl(this@BaseWebViewActivity.url)
            // Exposes JavascriptBridge to the page as window.jsInterface; only its
            // @JavascriptInterface methods are callable from script.
            addJavascriptInterface(JavascriptBridge(), "jsInterface")

            // Downloads are handed to whichever app handles ACTION_VIEW for the URL; the user
            // agent, content disposition and MIME type are ignored.
            setDownloadListener { downloadURL, userAgent, contentDisposition, mimetype, _ ->
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(downloadURL)

                startActivity(i)
            }
        }
    }

    /**
     * Detaches the bridge and chrome client and destroys the WebView before the base teardown, so
     * page callbacks stop before the activity goes away.
     */
    override fun onDestroy() {
        binding.webView.apply {
            stopLoading()
            removeJavascriptInterface("jsInterface")
            removeAllViews();
            webChromeClient = null;
            destroy()
        }

        super.onDestroy()
    }

    override fun onStart() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onStart()
    }

    /**
     * Called from page JavaScript on a WebView background thread, not the main thread. Both
     * overloads post DEPOSIT_FINISH on the action bus and then finish this screen; the
     * one-argument form shows the page's text as a toast first.
     */
    internal inner class JavascriptBridge {
        @JavascriptInterface
        fun backToApp() {
            actionBus.value.post(ActionEvent(ActionType.DEPOSIT_FINISH))
            finish()
        }

        @JavascriptInterface
        fun backToApp(message: String) {
            showToast(message)
            actionBus.value.post(ActionEvent(ActionType.DEPOSIT_FINISH))
            finish()
        }
    }

    /**
     * Keeps http and https navigation inside the WebView and hands every other scheme to an
     * external app.
     */
    private inner class LinkWebViewClient : WebViewClient() {

        /**
         * Returns true when an app took the URL, so the WebView drops the navigation; returns
         * false when no app can handle it, so the WebView tries to load it itself.
         */
        private fun launchExternalIntent(value: String): Boolean {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(value))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

                return true
            } catch (e: ActivityNotFoundException) {
                // Do nothing
            }

            return false
        }

        /**
         * Older overload: a network URL returns false and loads in place, and anything else goes
         * to launchExternalIntent.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (URLUtil.isNetworkUrl(url)) {
                return false
            }

            return launchExternalIntent(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // With a null request this is the text "null", which isn't a network URL, so it goes
            // to launchExternalIntent.
            val value = request?.url.toString()

            return when {
                value.startsWith("lobbymegarelease://") -> launchExternalIntent(value)
                value.startsWith("lobbykiss://") -> launchExternalIntent(value)
                !URLUtil.isNetworkUrl(value) -> launchExternalIntent(value)
                else -> false
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // The primary error picks the sentence, and other codes use the generic message. Then
            // the localized continue question and "?" are appended, e.g. SSL_EXPIRED gives "The
            // certificate has expired. <continue_question>?".
            val message = "SSL Certificate error."
            val messageBuilder = StringBuilder()
            when (error.primaryError) {
                SslError.SSL_UNTRUSTED -> messageBuilder.append("The certificate authority is not trusted.")
                SslError.SSL_EXPIRED -> messageBuilder.append("The certificate has expired.")
                SslError.SSL_IDMISMATCH -> messageBuilder.append("The certificate hostname mismatch.")
                SslError.SSL_NOTYETVALID -> messageBuilder.append("The certificate is not yet valid.")
                else -> messageBuilder.append(message)
            }
            messageBuilder.append(" ")
            messageBuilder.append(getString(R.string.continue_question))
            messageBuilder.append("?")

            val activity = this@BaseWebViewActivity
            val builder = AlertDialog.Builder(activity.getActivityContext())
            builder.setTitle("SSL Certificate Error")
            builder.setMessage(messageBuilder.toString())
            // Both buttons cancel the handler, so the page with the certificate error is not
            // loaded whichever button the user picks.
            builder.setPositiveButton(activity.getString(R.string.text_ok)) { _, _ ->
                handler.cancel()
            }
            builder.setNegativeButton(activity.getString(R.string.cancel)) { _, _ ->
                handler.cancel()
            }
            val dialog = builder.create()
            dialog.setOnShowListener(DialogShowColorListener(dialog, activity))
            dialog.show()
        }
    }

    private inner class AlertWebChromeClient : WebChromeClient() {

        /**
         * A null cancelHandler gives an OK-only dialog, which onJsAlert uses; onJsConfirm passes
         * both handlers.
         */
        private fun showAlert(title: String?, message: String?, okHandler: (() -> Unit), cancelHandler: (() -> Unit)?) {
            val activity = this@BaseWebViewActivity
            val builder = AlertDialog.Builder(activity.getActivityContext())
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(activity.getString(R.string.text_ok)) { _, _ -> okHandler() }
            if (cancelHandler != null) {
                builder.setNegativeButton(activity.getString(R.string.cancel)) { _, _ -> cancelHandler() }
            }
            val dialog = builder.create()
            dialog.setOnShowListener(DialogShowListener(dialog, activity))
            dialog.show()
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
            showAlert(url, message, { result.confirm() }, null)
            // Returning true tells the WebView that the app shows the dialog itself and will
            // settle the JsResult.
            return true
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
            showAlert(url, message, { result.confirm() }, { result.cancel() })
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            binding.progressBar.apply {
                // The bar is visible only while loading: values 0 to 99 show it, and 100 hides it.
                val isShowProgress = newProgress >= 0 && newProgress < 100
                setVisibleIf(isShowProgress, false)
                progress = newProgress
            }
        }
    }
}
