/*
 * Shows the progress screen for one level stage taken from the integer argument "INT". onCreate
 * stores that value in stage. inflateBinding collects the image, six row containers and the level
 * text into a LevelProgressBinding. onViewCreated passes true to setVisibleIf only for the row
 * whose number equals stage, then sets the level text and icon for that stage. When stage is null
 * or outside 0 to 5, every row gets false and the text and icon keep their layout values.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.ui.binding.LevelProgressBinding
import app.ui4.BaseBindingFragment
import app.util.setVisibleIf
import com.evneren.gdlottos.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class LevelProgressFragment : BaseBindingFragment<LevelProgressBinding>() {
    /**
     * Stays null until onCreate finds arguments; a missing "INT" key still yields 0, because
     * Bundle.getInt defaults to 0.
     */
    var stage: Int? = null

    /**
     * Lookups run in the order image, row4, row3, row0, row5, row2, row1, levelText, which matches
     * the constructor's argument order. id is reassigned before each lookup, so on failure it
     * names the first missing view. For example, if row4 and row3 are found but row0 is absent,
     * the exception reports R.id.row0.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LevelProgressBinding {
        val view = inflater.inflate(R.layout.fragment_level_progress, container, false)
        var id = R.id.image
        val image: SimpleDraweeView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
        if (image != null) {
            id = R.id.row4
            val row4: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
            if (row4 != null) {
                id = R.id.row3
                val row3: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                if (row3 != null) {
                    id = R.id.row0
                    val row0: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                    if (row0 != null) {
                        id = R.id.row5
                        val row5: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                        if (row5 != null) {
                            id = R.id.row2
                            val row2: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                            if (row2 != null) {
                                id = R.id.row1
                                val row1: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                if (row1 != null) {
                                    id = R.id.levelText
                                    // The binding's titleText is the view whose ID is levelText.
                                    val titleText: MaterialTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                    if (titleText != null) {
                                        // The root must be a NestedScrollView, or the cast throws
                                        // a ClassCastException.
                                        return LevelProgressBinding(
                                            view as NestedScrollView,
                                            image,
                                            row4,
                                            row3,
                                            row0,
                                            row5,
                                            row2,
                                            row1,
                                            titleText,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the numeric id is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            stage = getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding must be non-null here; otherwise the !! throws.
        binding!!.apply {
            image.also { imageView ->
                titleText.also { textView ->
                    row0.setVisibleIf(stage?.let { it == 0 } ?: false, false)
                    // Each row's condition is true only when stage equals that row's number, so at
                    // most one of the six gets true; stage 3, for example, gives true only to
                    // row3.
                    row1.setVisibleIf(stage?.let { it == 1 } ?: false, false)
                    row2.setVisibleIf(stage?.let { it == 2 } ?: false, false)
                    row3.setVisibleIf(stage?.let { it == 3 } ?: false, false)
                    row4.setVisibleIf(stage?.let { it == 4 } ?: false, false)
                    row5.setVisibleIf(stage?.let { it == 5 } ?: false, false)
                    // In every branch the icon is level_icon_lv followed by stage plus one. The
                    // text comes from level_tier with a number, or from the separate level_2 and
                    // level_4 strings for stages 1 and 4.
                    when (stage) {
                        0 -> {
                            // Stage 0 formats level_tier with "1", one higher than the stage
                            // itself.
                            textView.text = getString(R.string.level_tier, "1")
                            imageView.setImageDrawable(
                                androidx.core.content.ContextCompat.getDrawable(
                                    accountStore.context,
                                    R.drawable.level_icon_lv1,
                                )
                            )
                        }

                        1 -> {
                            // Stage 1 uses the standalone level_2 string instead of level_tier.
                            textView.text = getString(R.string.level_2)
                            imageView.setImageDrawable(
                                androidx.core.content.ContextCompat.getDrawable(
                                    accountStore.context,
                                    R.drawable.level_icon_lv2,
                                )
                            )
                        }

                        2 -> {
                            // Stages 2 and 3 each pass their own number to level_tier, unlike
                            // stage 0.
                            textView.text = getString(R.string.level_tier, "2")
                            imageView.setImageDrawable(
                                androidx.core.content.ContextCompat.getDrawable(
                                    accountStore.context,
                                    R.drawable.level_icon_lv3,
                                )
                            )
                        }

                        3 -> {
                            textView.text = getString(R.string.level_tier, "3")
                            imageView.setImageDrawable(
                                androidx.core.content.ContextCompat.getDrawable(
                                    accountStore.context,
                                    R.drawable.level_icon_lv4,
                                )
                            )
                        }

                        4 -> {
                            // Stage 4 uses the standalone level_4 string.
                            textView.text = getString(R.string.level_4)
                            imageView.setImageDrawable(
                                androidx.core.content.ContextCompat.getDrawable(
                                    accountStore.context,
                                    R.drawable.level_icon_lv5,
                                )
                            )
                        }

                        5 -> {
                            // Stage 5 passes "4" to level_tier, while its icon is level_icon_lv6.
                            textView.text = getString(R.string.level_tier, "4")
                            imageView.setImageDrawable(
                                androidx.core.content.ContextCompat.getDrawable(
                                    accountStore.context,
                                    R.drawable.level_icon_lv6,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
