/*
 * Shows a modal message dialog whose icon, title, subtitle and two button labels come from a
 * CommonDialogModel passed in the fragment arguments. onCreate reads the model from the arguments,
 * passes it to modelHolder.f and sets whether the dialog can be dismissed. onViewCreated then
 * calls modelHolder.k() and, when that gives a model, fills the views built by createBinding and
 * hides any view whose content is missing. onCreate must therefore run before onViewCreated for
 * the views to be filled, and the two buttons are wired to click handlers whether or not a model
 * was found.
 */
package app.ui4

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.device.ResourceHelper
import app.ui.binding.DialogBinding
import app.util.ColorCompat
import app.util.DialogController
import app.util.RxViewUtil
import app.util.UiUtil
import app.util.f
import app.util.k
import app.util.setThrottledClick
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class CommonDialogFragment : BaseScreenFragment<androidx.viewbinding.ViewBinding>() {

    /**
     * onCreate and onViewCreated share this field; no other code in this class touches it.
     */
    val modelHolder = RxViewUtil.createBehaviorSubject<CommonDialogModel>()
    var controller: DialogController? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.fragment_dialog, parent, false)
        // missingId is moved on just before each lookup, so the exception names the first absent
        // view; for example, if icon and sub_title are found but negative_button is not, the
        // message names negative_button.
        var missingId = R.id.icon
        val icon = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.sub_title
            val subTitle = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.sub_title) as MaterialTextView?
            if (subTitle != null) {
                missingId = R.id.negative_button
                val negativeButton = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.negative_button) as MaterialButton?
                if (negativeButton != null) {
                    missingId = R.id.positive_button
                    val positiveButton = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.positive_button) as MaterialButton?
                    if (positiveButton != null) {
                        missingId = R.id.title
                        val title = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.title) as MaterialTextView?
                        if (title != null) {
                            // The root is cast to LinearLayout, so a layout with a different root
                            // view type fails here with a ClassCastException rather than with the
                            // message below.
                            return DialogBinding(
                                root as LinearLayout,
                                icon,
                                subTitle,
                                negativeButton,
                                positiveButton,
                                title
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the method returns here, leaving modelHolder untouched and
        // isCancelable at its default.
        val args = arguments ?: return
        // API 33 and later go through ExtrasHelper; older releases use the deprecated untyped
        // getParcelable under the key "OBJECT", and the safe cast turns a value of any other type
        // into null.
        val model = if (Build.VERSION.SDK_INT >= 33)
            ExtrasHelper.getCommonDialogModel(args)
        else
            @Suppress("DEPRECATION") (args.getParcelable<Parcelable>("OBJECT") as? CommonDialogModel)
        if (model != null) modelHolder.f(model)
        // Only an explicit false blocks dismissal; a missing model and a true flag both give true.
        isCancelable = model?.isCancelable != false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding as DialogBinding
        val m = modelHolder.k()
        // With no model the views keep what the layout defines, but the buttons below are still
        // wired.
        if (m != null) {
            val iconRes = m.iconId
            val title = m.title
            val subTitle = m.subTitle
            val posLabel = m.positiveButtonLabel
            val negLabel = m.negativeButtonLabel

            // Each text view is shown only when its text is non-null and non-empty, so a model
            // with just a title and a positive label shows only those two views.
            b.title.text = title
            UiUtil.setVisibleIf(b.title, !title.isNullOrEmpty(), false)
            b.subTitle.text = subTitle
            UiUtil.setVisibleIf(b.subTitle, !subTitle.isNullOrEmpty(), false)
            b.positiveButton.text = posLabel
            UiUtil.setVisibleIf(b.positiveButton, !posLabel.isNullOrEmpty(), false)
            b.negativeButton.text = negLabel
            UiUtil.setVisibleIf(b.negativeButton, !negLabel.isNullOrEmpty(), false)

            // A null iconId hides the icon and sets a null drawable, which clears any earlier
            // image; otherwise the id goes through toInt and is resolved against the context from
            // userRepository, which must be a ResourceHelper or the cast throws.
            UiUtil.setVisibleIf(b.icon, iconRes != null, false)
            b.icon.setImageDrawable(
                iconRes?.let {
                    ColorCompat.getDrawable(
                        (userRepository as ResourceHelper).context, it.toInt()
                    )
                }
            )
        }

        // The positive button gets a ViewClickHandler2 with index 0 and the negative button a
        // ClickHandler with index 1, both registered against disposeBag.
        b.positiveButton.setThrottledClick(disposeBag, ViewClickHandler2(this, 0))
        b.negativeButton.setThrottledClick(disposeBag, ClickHandler(this, 1))
    }
}
