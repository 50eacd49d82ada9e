/*
 * Shows a titled message dialog with a single confirm button. onCreate reads the title, message
 * and a color resource from the arguments Bundle. onViewCreated runs later, copies those values
 * onto the views and tints the title. The button's throttled click runs CallbackHandler with this
 * fragment and 15.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.callback.CallbackHandler
import app.ui.binding.MessageDialogBinding
import app.ui4.BaseScreenFragment
import app.util.RxViewUtil
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class MessageDialogFragment : BaseScreenFragment<MessageDialogBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MessageDialogBinding {
        // The three views are looked up in order, and missingId records the first one that is
        // absent for the error message.
        val view = inflater.inflate(2131427428, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = 2131231374
        run {
            val message = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            missingId = 2131231522
            val yesMaterialButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@run
            missingId = 2131231747
            val title = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
            return MessageDialogBinding(view as LinearLayout, message, yesMaterialButton, title)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Assigned only when arguments exist. onViewCreated reads both, so the fragment needs an
     * arguments Bundle before its view is created.
     */
    lateinit var title: String
    lateinit var message: String
    /**
     * Stays 0 unless set. getInt also gives 0 when INT is absent, and the value is passed to
     * ContextCompat.getColor as a resource id.
     */
    @ColorRes
    var color: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            title = args.getString("STRING") ?: ""
            message = args.getString("STRING2") ?: ""
            color = args.getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val messageBinding = binding!! as MessageDialogBinding

        messageBinding.title.text = title
        messageBinding.message.text = message
        messageBinding.title.setTextColor(ContextCompat.getColor(requireContext(), color))

        messageBinding.yesMaterialButton.let {
            // Passing disposeBag ties this click subscription to the fragment's disposal.
            RxViewUtil.setOnThrottleClick(it, disposeBag, action = { CallbackHandler(this@MessageDialogFragment, 15)(this) })
        }
    }
}
