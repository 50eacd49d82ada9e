package app.ui3

import android.view.View
import android.webkit.WebChromeClient
import app.ui.binding.WebPageBinding

/**
 * The web chrome client of an announcement's video: full screen puts the player's view over the
 * page (in overlayFrame) and hides the page until it ends.
 */
class VideoChromeClient(val binding: WebPageBinding) : WebChromeClient() {
    private var customView: View? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        customView = view
        binding.contentLayout.visibility = View.GONE
        binding.overlayFrame.addView(view)
    }

    override fun onHideCustomView() {
        customView?.let { binding.overlayFrame.removeView(it) }
        customView = null
        binding.contentLayout.visibility = View.VISIBLE
    }
}
