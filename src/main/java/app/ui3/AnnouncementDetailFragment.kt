/*
 * Shows one announcement: onCreate parses it from the "OBJECT" argument into announcementSubject,
 * and onViewCreated takes it from that subject and shows the first web view, the image view or the
 * second web view according to its type. The "content" type renders HTML with images scaled to the
 * view width, and the "image" type loads the mobile image URL. The "video" type builds an embed
 * iframe for the video id, which loads only when walletStore reports online. ExternalLinkClient
 * keeps http and https navigation inside the player and hands other schemes to an external
 * activity. onViewCreated then sizes the root frame from the window width.
 */
package app.ui3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.WebPageBinding
import app.ui4.BaseBindingFragment
import app.util.createBehaviorSubject
import app.util.f
import app.util.k
import app.util.setInvisibleOrGone
import com.evneren.gdlottos.server.response.Announcements
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.reflect.KClass

class AnnouncementDetailFragment : BaseBindingFragment<WebPageBinding>() {

    /**
     * Holds the iframe markup built in the "video" branch; it stays null for the other types and
     * is set even when the player is not loaded because the device is offline.
     */
    var videoHtml: String? = null
    /**
     * Filled in onCreate only when the "OBJECT" argument parses as an Announcements; otherwise it
     * stays empty and onViewCreated sees a null announcement.
     */
    val announcementSubject = createBehaviorSubject<Announcements>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): WebPageBinding {
        val view = inflater.inflate(2131427441, container, false)
        // missingId is updated before each lookup, so when a lookup returns null the exception
        // below names the first required view that is absent.
        var missingId = 2131230848
        val firstWeb = ViewBindings.findChildViewById<WebView>(view, 2131230848)
        if (firstWeb != null) {
            missingId = 2131230849
            val photoImage = ViewBindings.findChildViewById<SimpleDraweeView>(view, 2131230849)
            if (photoImage != null) {
                missingId = 2131230853
                val secondWeb = ViewBindings.findChildViewById<WebView>(view, 2131230853)
                if (secondWeb != null) {
                    // The root must be a FrameLayout, or this cast throws ClassCastException.
                    val overlayFrame = view as FrameLayout
                    missingId = 2131231331
                    val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131231331)
                    if (contentLayout != null) {
                        // The root is passed both as the binding root and as overlayFrame, so the
                        // layout params set at the end of onViewCreated apply to the whole page.
                        return WebPageBinding(overlayFrame, firstWeb, photoImage, secondWeb, overlayFrame, contentLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments nothing is published, and onViewCreated gets no announcement.
        val arguments = arguments ?: return
        // Reads "OBJECT" according to the extra's type
        val itemClass: KClass<*> = Announcements::class
        val value: Any? = if (itemClass == String::class) {
            arguments.getString("OBJECT")
        } else if (itemClass == Int::class) {
            arguments.getInt("OBJECT", 0)
        } else if (itemClass == Double::class) {
            arguments.getDouble("OBJECT", 0.0)
        } else if (itemClass == Boolean::class) {
            arguments.getBoolean("OBJECT", false)
        } else if (Parcelable::class.java.isAssignableFrom(Announcements::class.java)) {
            // API 33 and later uses the type-checked getParcelable. Older versions read an untyped
            // Parcelable and safe-cast it, so a parcel of another class becomes null.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("OBJECT", Announcements::class.java)
            } else {
                arguments.getParcelable<Parcelable>("OBJECT") as? Announcements
            }
        } else {
            null
        }
        // A null or mismatched value skips publishing rather than throwing.
        val item = value as? Announcements
        item?.let { announcementSubject.f(it) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This may be null; then the when below matches no branch and the views keep their layout
        // visibility.
        val announcement = announcementSubject.k()

        val binding = (binding!! as WebPageBinding)
        val imageView = binding.photoImage
        val webView1 = binding.firstWeb
        val webView2 = binding.secondWeb
        // This runs for every type, so the second web view shows a blank page unless the video
        // branch loads the player into it.
        webView2.loadUrl("about:blank")

        // Types other than these three strings leave the view visibilities as inflated.
        when (announcement?.type) {
            "content" -> {
                webView1.visibility = View.VISIBLE
                imageView.setInvisibleOrGone(false)
                webView2.setInvisibleOrGone(false)

                // The content view gets no zoom, no wide viewport and overview mode, and
                // JavaScript is not enabled here, unlike the video player.
                webView1.settings.loadsImagesAutomatically = true
                webView1.settings.domStorageEnabled = true
                webView1.settings.databaseEnabled = true
                webView1.settings.builtInZoomControls = false
                webView1.settings.displayZoomControls = false
                webView1.settings.useWideViewPort = false
                webView1.settings.setSupportZoom(false)
                webView1.settings.loadWithOverviewMode = true
                // The style prefix caps every img at 100% of the view width with automatic height,
                // so large images shrink while keeping their aspect ratio.
                webView1.loadDataWithBaseURL(
                    null,
                    "<style>img{display: inline;height: auto;max-width: 100%}</style>${announcement?.content}",
                    "text/html",
                    "UTF-8",
                    null
                )
                webView1.webChromeClient = ScreenRunnable(binding)
            }
            "image" -> {
                webView1.setInvisibleOrGone(false)
                imageView.visibility = View.VISIBLE
                webView2.setInvisibleOrGone(false)
                // The null-safe chain passes null to setImageURI when either image or mobile is
                // missing.
                imageView.setImageURI(announcement?.image?.mobile)
            }
            "video" -> {
                webView1.setInvisibleOrGone(false)
                imageView.setInvisibleOrGone(false)
                webView2.visibility = View.VISIBLE

                // The video id is inserted directly into the embed src, and the iframe fills the
                // whole web view at 100% width and height.
                videoHtml = "<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/${announcement?.video}\" frameborder=\"0\" allowfullscreen></iframe>"

                val playerWeb = binding.secondWeb

                // When offline, the player view stays on about:blank and no client is attached.
                if (walletStore.isOnline()) {
                    playerWeb.settings.javaScriptEnabled = true
                    playerWeb.settings.loadsImagesAutomatically = true
                    playerWeb.settings.builtInZoomControls = true
                    playerWeb.settings.displayZoomControls = false
                    playerWeb.settings.domStorageEnabled = true
                    playerWeb.settings.databaseEnabled = true
                    playerWeb.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    playerWeb.webChromeClient = VideoChromeClient(binding)
                    // Lets ExternalLinkClient decide whether a navigation from the player stays in
                    // the web view or goes to another app.
                    playerWeb.webViewClient = ExternalLinkClient()
                    // Loads with no base URL. The empty fallback applies only if videoHtml is
                    // null, and it was assigned just above.
                    playerWeb.loadData(videoHtml ?: "", "text/html", "utf-8")
                }
            }
        }

        val activity = activity
        val availableWidth: Double? = if (activity != null) {
            // API 30 and later reads the current window bounds, while older versions read the
            // default display metrics. Both give a width in pixels.
            val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.windowManager.currentWindowMetrics.bounds.width()
            } else {
                DisplayMetrics().also { dm ->
                    activity.windowManager.defaultDisplay.getMetrics(dm)
                }.widthPixels
            }
            // This takes 80% of the width, the same percentage AnnouncementTabsFragment passes to
            // setDialogWidthPercent, minus 32 converted by settingsStore.dpToPx. For example, 1080
            // px with dpToPx(32f) = 96 gives 864 - 96 = 768.
            width * 0.8 - settingsStore.dpToPx(32f)
        } else {
            null
        }

        // The height is 1.33 times the available width, truncated by toInt. For example, 768 *
        // 1.33 = 1021.44 becomes 1021.
        val targetHeight = availableWidth?.let { (it * 1.33).toInt() }

        // Without an attached activity, no width is known, and the frame falls back to
        // match_parent in both directions.
        val params = if (targetHeight != null) {
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, targetHeight)
        } else {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        binding.overlayFrame.layoutParams = params
    }

    /**
     * This is an inner class so it can call requireActivity and startActivity on the enclosing
     * fragment.
     */
    inner class ExternalLinkClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // URLUtil.isNetworkUrl accepts http and https URLs, and returning false lets the web
            // view load them itself.
            if (URLUtil.isNetworkUrl(url)) return false

            return try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Queries for handling activities first. If none match, it returns false and
                // leaves the URL to the web view instead of launching.
                val resolvers = requireActivity().packageManager.queryIntentActivities(browserIntent, 0)

                if (resolvers.isNotEmpty()) {
                    startActivity(browserIntent)
                    true
                } else false
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }

}
