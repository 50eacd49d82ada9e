/*
 * Shows an EventProduct screen with play and demo buttons. onCreate parses the product from the
 * "OBJECT" argument into productSubject, in the same way AnnouncementDetailFragment reads its
 * announcement. onViewCreated attaches throttled click listeners, tied to disposeBag, to both
 * buttons. Each click builds a new handler bound to this fragment with its own code, 14 for play
 * and 13 for demo, and invokes it immediately. The handlers receive the fragment, not the product,
 * so they depend on it having been parsed into productSubject first.
 */
package app.ui3

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.TwoButtonBinding
import app.ui4.BaseScreenFragment
import app.callback.CallbackHandler
import app.callback.ResponseHandler
import app.util.createBehaviorSubject
import app.util.f
import app.util.setThrottledClick
import com.evneren.gdlottos.server.response.EventProduct
import com.google.android.material.button.MaterialButton
import kotlin.reflect.KClass

class EventProductFragment : BaseScreenFragment<TwoButtonBinding>() {

    /**
     * Holds the product parsed from the arguments; it stays empty if "OBJECT" is missing or is not
     * an EventProduct.
     */
    val productSubject = createBehaviorSubject<EventProduct>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): TwoButtonBinding {
        val view = inflater.inflate(2131427434, container, false)
        // missingId is advanced before each lookup, so the exception names the first required
        // button that is absent.
        var missingId = 2131231058
        val demoButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131231058)
        if (demoButton != null) {
            missingId = 2131231518
            val playButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131231518)
            if (playButton != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return TwoButtonBinding(view as LinearLayout, demoButton, playButton)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, productSubject is never filled.
        val arguments = arguments ?: return
        // Reads "OBJECT" according to the extra's type
        val itemClass: KClass<*> = EventProduct::class
        val value: Any? = if (itemClass == String::class) {
            arguments.getString("OBJECT")
        } else if (itemClass == Int::class) {
            arguments.getInt("OBJECT", 0)
        } else if (itemClass == Double::class) {
            arguments.getDouble("OBJECT", 0.0)
        } else if (itemClass == Boolean::class) {
            arguments.getBoolean("OBJECT", false)
        } else if (Parcelable::class.java.isAssignableFrom(EventProduct::class.java)) {
            // API 33 and later uses the type-checked getParcelable. Older versions safe-cast an
            // untyped Parcelable, so a parcel of another class becomes null.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("OBJECT", EventProduct::class.java)
            } else {
                arguments.getParcelable<Parcelable>("OBJECT") as? EventProduct
            }
        } else {
            null
        }
        // A null or mismatched value skips publishing instead of throwing.
        val item = value as? EventProduct
        item?.let { productSubject.f(it) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = (binding!! as TwoButtonBinding)

        binding.playButton.setThrottledClick(disposeBag) {
            // A fresh CallbackHandler with code 14 is created on each throttled play click and
            // invoked at once with the lambda's this.
            CallbackHandler(this@EventProductFragment, 14)(this)
        }

        binding.demoButton.setThrottledClick(disposeBag) {
            // The demo button follows the same pattern, using ResponseHandler with code 13.
            ResponseHandler(this@EventProductFragment, 13)(this)
        }
    }

}
