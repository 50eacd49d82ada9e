/*
 * Shows a single BonusCommission in a bottom sheet. createBinding inflates the layout and checks
 * each expected child view in nesting order. onCreate reads the commission from the "OBJECT"
 * argument and passes it to commissionStream. onViewCreated, which Android calls after onCreate,
 * reads it back to fill the four text views. Without a usable argument, each text is set to null.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FourTextBinding
import app.ui4.BaseBottomSheetFragment
import app.util.RxViewUtil
import app.util.f
import app.util.k
import app.util.TextFormatUtil
import com.evneren.gdlottos.server.response.BonusCommission
import com.google.android.material.textview.MaterialTextView

class BonusCommissionFragment : BaseBottomSheetFragment<FourTextBinding>() {
    /**
     * Carries the commission from argument parsing in onCreate to view filling in onViewCreated.
     */
    val commissionStream = RxViewUtil.createBehaviorSubject<BonusCommission>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FourTextBinding {
        // Inflated with attachToRoot false, so the returned view is the unattached layout root,
        // and it becomes the binding's root.
        val view = inflater.inflate(2131427438, container, false)
        // Holds the id being looked up, so a missing view can be reported by name
        var missingId = 2131230843
        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131230843) != null) {
            missingId = 2131230844
            val firstText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131230844)
            if (firstText != null) {
                missingId = 2131231046
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131231046) != null) {
                    missingId = 2131231048
                    val secondText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131231048)
                    if (secondText != null) {
                        missingId = 2131231682
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131231682) != null) {
                            missingId = 2131231683
                            val thirdText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131231683)
                            if (thirdText != null) {
                                missingId = 2131231767
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131231767) != null) {
                                    missingId = 2131231768
                                    val fourthText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131231768)
                                    if (fourthText != null) {
                                        // The root must be a LinearLayout; any other root type
                                        // makes this cast throw ClassCastException.
                                        return FourTextBinding(view as LinearLayout, firstText, secondText, thirdText, fourthText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the first absent view into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        arguments?.let {
            // From API 33 (TIRAMISU) the typed overload is used. Older versions use the untyped
            // call with a safe cast, so a Parcelable of another type yields null rather than
            // throwing.
            val commission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("OBJECT", BonusCommission::class.java) else it.getParcelable<Parcelable>("OBJECT") as? BonusCommission

            // A missing key or a wrong type leaves commissionStream unchanged.
            if (commission != null) {
                commissionStream.f(commission)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Each field is read through k() separately; the safe calls set null text when no
        // commission is present.
        binding.fourthText.setText(commissionStream.k()?.transactionType)
        binding.secondText.setText(commissionStream.k()?.createdAt)
        binding.thirdText.setText(commissionStream.k()?.status)
        binding.firstText.setText(
            commissionStream.k()?.amount?.let {
                TextFormatUtil.formatDecimal(null, 15, it)
            })
    }
}
