/*
 * Shows event products in a horizontally spaced RecyclerView row, each with a background image, a
 * logo and an optional animated "hot" marker. onCreateViewHolder inflates the item, looks up four
 * child views and bundles them with the root in an EventProductBinding held by a ScaleAnimHolder.
 * onBindViewHolder sets margins, images and the hot state for one position and starts the scale
 * animation. onViewAttachedToWindow starts that animation again whenever a holder returns to the
 * screen, so it replays after scrolling and not only on bind.
 */
package adapter2

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.server.response.EventProduct
import com.facebook.drawee.view.SimpleDraweeView
import app.ui.binding.EventProductBinding
import app.util.UiUtil
import ui.animation.ScaleAnimHolder

class EventProductAdapter : BaseListAdapter<EventProduct>() {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val holder = holder as ScaleAnimHolder
        val item = items[position]

        with(holder.binding) {
            // The first item gets extra space at its start
            if (holder.b() == 0) {
                val firstItemParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                firstItemParams.setMargins(
                    holder.appHelper.dpToPx(20.0f),
                    0,
                    holder.appHelper.dpToPx(12.0f),
                    0
                )
                eventProductLayout.layoutParams = firstItemParams
            } else {
                // The others keep only the 12dp on the right, also when recycled from the first.
                val itemParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                itemParams.setMargins(0, 0, holder.appHelper.dpToPx(12.0f), 0)
                eventProductLayout.layoutParams = itemParams
            }
            // Both image URIs come from the item; a null item passes null to both views.
            backgroundImageView.setImageURI(item?.background)
            logoImageView.setImageURI(item?.logo)
            holder.startScaleAnimation()

            // Each branch sets both the background and the hot image's visibility, because a
            // recycled holder may come from an item of the other kind.
            if (item?.hot == true) {
                hotBackgroundLayout.background = androidx.core.content.ContextCompat.getDrawable(holder.accountStore().context, 2131165378)
                // The cast assumes the drawable resource inflates to an AnimationDrawable; any
                // other drawable type throws ClassCastException here.
                val animationDrawable = hotBackgroundLayout.background as AnimationDrawable
                animationDrawable.apply {
                    // Frames fade in over 10 ms and fade out over 1000 ms, and start() runs the
                    // animation on each bind of a hot item.
                    setEnterFadeDuration(10)
                    setExitFadeDuration(1000)
                    start()
                }
                hotImageView.visibility = View.VISIBLE
            } else {
                // Clearing the background drops the AnimationDrawable, so a non-hot item does not
                // keep a recycled animation.
                hotBackgroundLayout.background = null
                UiUtil.setInvisibleOrGone(hotImageView, true)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Only ScaleAnimHolder instances are animated; other holder types are ignored.
        if (holder is ScaleAnimHolder) {
            holder.startScaleAnimation()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewType = ScaleAnimHolder.VIEW_TYPE
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427483, parent, false)
        // Holds the id of the child view looked up last, for the error message
        var missingId = 2131230866
        val backgroundImageView: SimpleDraweeView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131230866)
        if (backgroundImageView != null) {
            missingId = 2131231009
            val hotBackgroundLayout: ConstraintLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231009)
            if (hotBackgroundLayout != null) {
                missingId = 2131231195
                val logoImageView: SimpleDraweeView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231195)
                if (logoImageView != null) {
                    missingId = 2131231221
                    val hotImageView: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231221)
                    if (hotImageView != null) {
                        // The root view goes into the binding twice, as its root and as
                        // eventProductLayout, whose layout params onBindViewHolder replaces.
                        val eventProductLayout = view as ConstraintLayout
                        val binding = EventProductBinding(
                            eventProductLayout,
                            backgroundImageView,
                            hotBackgroundLayout,
                            logoImageView,
                            hotImageView,
                            eventProductLayout
                        )
                        return ScaleAnimHolder(binding)
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null; missingId then holds the id of the
        // view that failed, e.g. the logo id when only the logo is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
