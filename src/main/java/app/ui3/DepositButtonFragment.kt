/*
 * Shows a dialog screen with one deposit button. The dialog is resized to 90 percent width on each
 * resume. createBinding throws with the resource name if the button is absent. onViewCreated
 * attaches a throttled click that runs a ResponseHandler built with this fragment and 14.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.callback.ResponseHandler
import app.ui.binding.DepositButtonBinding
import app.ui4.BaseScreenFragment
import app.util.RxViewUtil
import app.util.setDialogWidthPercent
import com.google.android.material.button.MaterialButton

class DepositButtonFragment(
    val clickListener: (() -> Unit)? = null,
) : BaseScreenFragment<DepositButtonBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DepositButtonBinding {
        val view = inflater.inflate(2131427426, container, false)
        val depositProductButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131231060)
        if (depositProductButton == null) {
            val resourceName = view.resources.getResourceName(2131231060)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        return DepositButtonBinding(view as LinearLayout, depositProductButton)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the width is applied again after the user returns from another
        // screen.
        setDialogWidthPercent(90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as DepositButtonBinding).depositProductButton.let {
            // Unlike MessageDialogFragment, no disposeBag is passed to setOnThrottleClick here.
            RxViewUtil.setOnThrottleClick(it, action = { ResponseHandler(this@DepositButtonFragment, 14)(this) })
        }
    }
}
