/*
 * Shows the "STRING" argument, rendered from HTML, in a text view, with a close button that
 * dismisses the dialog.
 */
package app.article.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.setDialogSize
import app.util.toHtmlSpanned
import com.evneren.gdlottos.R
import com.google.android.material.textview.MaterialTextView

/** A promotion's details in a dialog: its HTML content, given as the "STRING" argument. */
class PromotionDetailFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_promotion_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string, so the dialog shows empty text instead of
        // failing.
        view.findViewById<MaterialTextView>(R.id.promotionContentTextView).text =
            arguments?.getString("STRING").orEmpty().toHtmlSpanned()
        // dismissAllowingStateLoss lets the close work even if it happens after the state has been
        // saved.
        view.findViewById<View>(R.id.promotionCloseButton).setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the size is set again each time the dialog comes back to the
        // foreground.
        setDialogSize(90)
    }
}
