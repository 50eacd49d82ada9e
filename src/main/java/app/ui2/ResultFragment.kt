/*
 * Shows a result screen that lists the non-empty fields of an AData object as centred text rows
 * and finishes the activity when OK is tapped. onCreate reads the AData from the "OBJECT" argument
 * and passes it to dataState.f. onViewCreated queries dataState.k() for each field and adds rows
 * through addInfoRow. createBinding returns a ResultBinding under the generic ViewBinding type, so
 * the code casts binding back to ResultBinding before each use.
 */
package app.ui2

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ResultBinding
import app.ui4.BaseScreenFragment
import app.util.RxViewUtil
import app.util.setThrottledClick
import app.util.f
import app.util.k
import app.util.TextFormatUtil
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.AData
import com.google.android.material.button.MaterialButton
import kotlin.reflect.KClass

class ResultFragment : BaseScreenFragment<androidx.viewbinding.ViewBinding>() {
    /**
     * Holds the AData taken from the arguments; onCreate calls f with it and onViewCreated queries
     * k().
     */
    val dataState: io.reactivex.rxjava3.subjects.BehaviorSubject<AData> = RxViewUtil.createBehaviorSubject()

    /**
     * The root must be a LinearLayout. When a child is missing, id names the first one not found,
     * checking container before okButton.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.fragment_result, parent, false)
        var id = R.id.container
        val container: LinearLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
        if (container != null) {
            id = R.id.okButton
            val okButton: MaterialButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
            if (okButton != null) {
                return ResultBinding(view as LinearLayout, container, okButton)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            // Read the "OBJECT" argument according to the type it is stored as
            val type: KClass<*> = AData::class
            // type is fixed to AData::class, so the value comes from the Parcelable branch when
            // AData implements Parcelable and is null otherwise.
            val value: Any? = when {
                type == String::class -> args.getString("OBJECT")
                type == Int::class -> args.getInt("OBJECT", 0)
                type == Double::class -> args.getDouble("OBJECT", 0.0)
                type == Boolean::class -> args.getBoolean("OBJECT", false)
                Parcelable::class.java.isAssignableFrom(AData::class.java) ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelable("OBJECT", AData::class.java)
                    } else {
                        args.getParcelable<Parcelable>("OBJECT") as? AData
                    }

                else -> null
            }
            (value as? AData)?.let { data ->
                dataState.f(data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as ResultBinding).apply {
            // Clears the container first so that only the rows added below remain, in the order A,
            // ABC, A1 to A5.
            container.removeAllViews()

            // Display all non-empty data fields
            if (!dataState.k()?.a6.isNullOrEmpty()) {
                // A row is added only when the field is non-null and non-empty; if k() returns
                // null, the safe call yields null and no row is added. Each row's text is a label,
                // " - ", and the value formatted by TextFormatUtil.formatAmountString.
                addInfoRow("A - ${TextFormatUtil.formatAmountString(dataState.k()?.a6)}")
            }
            if (!dataState.k()?.abc.isNullOrEmpty()) {
                addInfoRow("ABC - ${TextFormatUtil.formatAmountString(dataState.k()?.abc)}")
            }
            if (!dataState.k()?.a1.isNullOrEmpty()) {
                addInfoRow("A1 - ${TextFormatUtil.formatAmountString(dataState.k()?.a1)}")
            }
            if (!dataState.k()?.a2.isNullOrEmpty()) {
                addInfoRow("A2 - ${TextFormatUtil.formatAmountString(dataState.k()?.a2)}")
            }
            if (!dataState.k()?.a3.isNullOrEmpty()) {
                addInfoRow("A3 - ${TextFormatUtil.formatAmountString(dataState.k()?.a3)}")
            }
            if (!dataState.k()?.a4.isNullOrEmpty()) {
                addInfoRow("A4 - ${TextFormatUtil.formatAmountString(dataState.k()?.a4)}")
            }
            if (!dataState.k()?.a5.isNullOrEmpty()) {
                addInfoRow("A5 - ${TextFormatUtil.formatAmountString(dataState.k()?.a5)}")
            }

            // Tapping OK finishes the activity returned by requireActivity().
            okButton.setThrottledClick { requireActivity().finish() }
        }
    }

    /**
     * Appends one bold, centred 14sp TextView to the container, with a 4 dp bottom padding
     * converted by appConfig.dpToPx. It needs binding to be set and the fragment to be attached,
     * since requireContext throws otherwise.
     */
    fun addInfoRow(text: String) {
        (binding!! as ResultBinding).apply {
            val textView = TextView(requireContext()).apply {
                setPadding(0, 0, 0, appConfig.dpToPx(4f))
                setTextColor(androidx.core.content.ContextCompat.getColor(userRepository.context, R.color.colorText))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTypeface(null, Typeface.BOLD)
                gravity = Gravity.CENTER
                this.text = text
            }
            container.addView(textView)
        }
    }
}
