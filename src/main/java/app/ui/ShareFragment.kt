/*
 * Shows a referral screen whose copy and share buttons drive ReferralViewModel2 and whose views
 * follow that view model's outputs. inflateBinding builds the ActionButtonBinding by hand.
 * onViewCreated wires the loading subject and throttled clicks into the view model. Its observers
 * then turn referral text into a share chooser, a link into a clipboard copy, and cover data into
 * the message and icon. Becoming visible pushes loadingSubject, which runs refresh().
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import app.ui4.BaseBindingFragment
import app.callback.ReferralViewModel2
import app.ui.binding.ActionButtonBinding
import app.util.RxViewUtil
import app.util.loadBingUrl
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareFragment : BaseBindingFragment<ActionButtonBinding>() {

    private val viewModel: ReferralViewModel2 by viewModel()

    override fun inflateBinding(
        viewLayoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ActionButtonBinding {
        // Each lookup sets missingId first, so when a child is absent the error names the first
        // one not found and no later lookup runs.
        val view = viewLayoutInflater.inflate(2131427449, viewGroup, false)
        // id reported when a required child view is missing
        var missingId = 2131231020
        val copyButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131231020)
        if (copyButton != null) {
            missingId = 2131231560
            val leftIcon = ViewBindings.findChildViewById<ImageView>(view, 2131231560)
            if (leftIcon != null) {
                missingId = 2131231576
                val message = ViewBindings.findChildViewById<TextView>(view, 2131231576)
                if (message != null) {
                    missingId = 2131231635
                    val shareImageView = ViewBindings.findChildViewById<ImageView>(view, 2131231635)
                    if (shareImageView != null) {
                        return ActionButtonBinding(
                            view as RelativeLayout,
                            copyButton,
                            leftIcon,
                            message,
                            shareImageView
                        )
                    }
                }
            }
        }
        // Reached only when a lookup returned null; resolving the resource name makes the message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBaseViewModel(viewModel)
        // Throws if binding is still null at this point.
        val binding = binding!!
        viewModel.run {
            lifecycleDisposable.onNext(this@ShareFragment.disposeBag)
            subscribe(this@ShareFragment.loadingSubject) { refresh() }
            // Taps on actionButton feed copyClick and taps on rightIcon feed shareClick, each
            // passing first through throttleClicks with an argument of 500.
            subscribe(RxViewUtil.throttleClicks(binding.actionButton, 500L)) { copyClick.onNext(Unit) }
            subscribe(RxViewUtil.throttleClicks(binding.rightIcon, 500L)) { shareClick.onNext(Unit) }
        }
        observe(viewModel.referralText) { payload ->
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, payload)
                // Inside apply, this is the ACTION_SEND intent. The null title leaves the
                // chooser's heading to the system.
                startActivity(Intent.createChooser(this, null))
            }
        }
        // A copy click publishes the link, which goes to the clipboard.
        observe(viewModel.referralLink) { link ->
            copyToClipboard("", link)
        }
        // The same referrerLink string is shown as the message text and passed to loadBingUrl for
        // the icon.
        observe(viewModel.referralCover) { cover ->
            binding.messageText.text = cover.referrerLink
            binding.leftIcon.loadBingUrl(cover.referrerLink)
        }
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Only the change to visible starts a load, so hiding the fragment does not refresh it.
        if (visible) {
            loadingSubject.onNext(Unit)
        }
    }

}
