/*
 * Shows the details of one level stage picked by the integer argument stored under "INT". onCreate
 * reads that argument into stage. inflateBinding inflates the layout and gathers its required
 * views into a ProfileScrollBinding. onViewCreated then uses stage to set the visibility of three
 * containers and to fill in the texts and the icon. The lifecycle runs onCreate before
 * onViewCreated, so stage is settled before the views are filled; a stage outside 0 to 5 leaves
 * the texts and icon as the layout defines them.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.ui.binding.ProfileScrollBinding
import app.ui4.BaseBindingFragment
import app.util.TextFormatUtil
import app.util.setVisibleIf
import com.evneren.gdlottos.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class LevelDetailFragment : BaseBindingFragment<ProfileScrollBinding>() {
    /**
     * Stays null when the fragment has no arguments; in that case no branch of the when in
     * onViewCreated matches.
     */
    var stage: Int? = null

    /**
     * Looks up each required child in a fixed order and reassigns id before every lookup. When a
     * lookup returns null, control falls out of the nested ifs with id still naming the first
     * missing view. For example, if titleText is found but image is not, the exception names
     * R.id.image. The binding is built only when all seven children exist.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileScrollBinding {
        val view = inflater.inflate(R.layout.fragment_level_detail, container, false)
        var id = R.id.titleText
        val titleText: MaterialTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
        if (titleText != null) {
            id = R.id.image
            val image: SimpleDraweeView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
            if (image != null) {
                id = R.id.contentLayout
                val contentLayout: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                if (contentLayout != null) {
                    id = R.id.subtitleText
                    val subtitleText: MaterialTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                    if (subtitleText != null) {
                        id = R.id.leftRow
                        val leftRow: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                        if (leftRow != null) {
                            id = R.id.rightRow
                            val rightRow: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                            if (rightRow != null) {
                                id = R.id.levelText
                                // The binding's footerText is the view whose ID is levelText.
                                val footerText: MaterialTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                if (footerText != null) {
                                    // The root is cast to NestedScrollView, so the layout root
                                    // must be one or a ClassCastException is thrown.
                                    return ProfileScrollBinding(
                                        view as NestedScrollView,
                                        titleText,
                                        image,
                                        contentLayout,
                                        subtitleText,
                                        leftRow,
                                        rightRow,
                                        footerText,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when "INT" is absent, so arguments without that key give stage 0
        // rather than null.
        arguments?.apply {
            stage = getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding must be non-null here; otherwise the !! throws a NullPointerException.
        binding!!.apply {
            // The nested also blocks only give the four views local names. Each visibility call
            // below computes a Boolean from stage, and a null stage gives false for contentLayout
            // and leftRow and true for rightRow.
            subtitleText.also { subtitleTextView ->
                titleText.also { titleTextView ->
                    footerText.also { footerTextView ->
                        image.also { imageView ->
                            contentLayout.setVisibleIf(stage?.let { it == 0 } ?: false, false)
                            // Worked cases for contentLayout, leftRow and rightRow: stage 0 gives
                            // true, false, false; stage 4 gives false, true, true; stage 2 gives
                            // false, false, true.
                            leftRow.setVisibleIf(stage?.let { it == 4 } ?: false, false)
                            // The elvis default of true makes rightRow's condition true for every
                            // stage except 0, including null.
                            rightRow.setVisibleIf(stage?.let { it != 0 } ?: true, false)
                            // The branches fill different views. Stages 0 and 4 set only the icon,
                            // stages 1 to 3 set the footer, title, subtitle and icon, and stage 5
                            // sets all of these except the subtitle. Any view a branch skips keeps
                            // the value the layout gave it.
                            when (stage) {
                                0 -> {
                                    imageView.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(
                                            accountStore.context,
                                            R.drawable.lv1_icon_selected,
                                        )
                                    )
                                }

                                1 -> {
                                    // The tier argument equals stage, while the icon below is
                                    // numbered one higher, so stage 1 shows tier "1" with
                                    // lv2_icon_selected.
                                    footerTextView.text = getString(R.string.level_tier, "1")

                                    // The requirement string is passed through
                                    // TextFormatUtil.toHtmlSpanned before display, while the
                                    // subtitle below is assigned as a plain string.
                                    val detailText = getString(R.string.level_1_requirement)
                                    titleTextView.text = TextFormatUtil.toHtmlSpanned(detailText)
                                    subtitleTextView.text = getString(R.string.level_1_upgrade)
                                    imageView.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(
                                            accountStore.context,
                                            R.drawable.lv2_icon_selected,
                                        )
                                    )
                                }

                                2 -> {
                                    // Same steps as stage 1, using the level 2 strings and the lv3
                                    // icon.
                                    footerTextView.text = getString(R.string.level_tier, "2")

                                    val detailText = getString(R.string.level_2_requirement)
                                    titleTextView.text = TextFormatUtil.toHtmlSpanned(detailText)
                                    subtitleTextView.text = getString(R.string.level_2_upgrade)
                                    imageView.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(
                                            accountStore.context,
                                            R.drawable.lv3_icon_selected,
                                        )
                                    )
                                }

                                3 -> {
                                    // Same steps again, using the level 3 strings and the lv4
                                    // icon.
                                    footerTextView.text = getString(R.string.level_tier, "3")

                                    val detailText = getString(R.string.level_3_requirement)
                                    titleTextView.text = TextFormatUtil.toHtmlSpanned(detailText)
                                    subtitleTextView.text = getString(R.string.level_3_upgrade)
                                    imageView.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(
                                            accountStore.context,
                                            R.drawable.lv4_icon_selected,
                                        )
                                    )
                                }

                                4 -> {
                                    // Stage 4 changes only the icon; the footer, title and
                                    // subtitle keep their layout values.
                                    imageView.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(
                                            accountStore.context,
                                            R.drawable.lv5_icon_selected,
                                        )
                                    )
                                }

                                5 -> {
                                    // Stage 5 passes "5" as its tier and leaves subtitleText
                                    // unset.
                                    footerTextView.text = getString(R.string.level_tier, "5")

                                    val detailText = getString(R.string.level_5_requirement)
                                    titleTextView.text = TextFormatUtil.toHtmlSpanned(detailText)
                                    imageView.setImageDrawable(
                                        androidx.core.content.ContextCompat.getDrawable(
                                            accountStore.context,
                                            R.drawable.lv6_icon_selected,
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
