/*
 * Shows a fixed layout in a screen fragment the user can dismiss. createBinding checks that the
 * required MaterialTextView exists, throwing with its resource name if not, then wraps the root
 * LinearLayout; onViewCreated makes the dialog cancelable when dialog is non-null.
 */
package wallet.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui4.BaseScreenFragment
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.RootLayoutBinding

class InfoDialogFragment : BaseScreenFragment<RootLayoutBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootLayoutBinding {
        val view = inflater.inflate(2131427446, container, false)
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231747) as MaterialTextView?) == null) {
            val resourceName = view.resources.getResourceName(2131231747)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return RootLayoutBinding(view as LinearLayout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(true)
    }
}
