/*
 * A selector-style field that shows its value in a plain TextView, with a label, a card and an
 * error label laid out like the text fields. The constructor applies the label and hint
 * attributes, and setters then control the enabled state, the text and errors. The chosen value is
 * also published through valueBehavior, which only setValueBehavior feeds. It is kept apart from
 * the displayed text, so setting one never changes the other.
 */
package com.evneren.gdlottos.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evneren.gdlottos.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.evneren.gdlottos.util.ValidateLabel
import util.resolveText

class CustomSpinnerEditText(context: Context, set: AttributeSet?) : LinearLayout(context, set) {
    /**
     * Found children cached by id; ids whose view was not found are not stored.
     */
    private val viewCache = LinkedHashMap<Int, View>()
    /**
     * Starts with an empty string, so a new subscriber gets "" before any value is set and
     * otherwise gets the latest value at once.
     */
    val valueBehavior: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault("")

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_spinner_edit_text, this, true)
        val a = context.theme.obtainStyledAttributes(
            set, R.styleable.CustomSpinnerEditText, 0, 0
        )

        // The label is shown with resolved text when the attribute at index 0 is present and
        // hidden otherwise.
        if (a.hasValue(0)) {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.visibility = View.VISIBLE
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.text =
                a.getString(0)
                    ?.resolveText()
        } else {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.visibility = View.GONE
        }

        if (a.hasValue(1)) {
            findChildView<TextView>(R.id.customEditTextView)?.hint =
                a.getString(1)
        }
        a.recycle()
    }

    private fun <T : View> findChildView(viewId: Int): T? {
        return viewCache.getOrPut(viewId) {
            this.findViewById<T>(viewId) ?: return null
        } as T
    }

    /**
     * Sets the TextView's enabled state and picks the matching card background, leaving the text
     * color as it is.
     */
    fun setCustomSpinnerEnable(isEnable: Boolean) {
        findChildView<TextView>(R.id.customEditTextView)?.isEnabled = isEnable
        if (isEnable) findChildView<MaterialCardView>(R.id.customMaterialCardView)?.setCardBackgroundColor(
            ContextCompat.getColor(
                context, R.color.color_enable_editText_background
            ),
        ) else findChildView<MaterialCardView>(R.id.customMaterialCardView)?.setCardBackgroundColor(
            ContextCompat.getColor(
                context, R.color.color_disabled_editText_background
            ),
        )
    }

    fun setCustomSpinnerTextError(validateLabel: ValidateLabel) {
        if (validateLabel.isError) {
            findChildView<MaterialTextView>(R.id.errorMaterialTextView)?.visibility = View.VISIBLE
            findChildView<MaterialTextView>(R.id.errorMaterialTextView)?.text = validateLabel.text
            // A null colorRes keeps the current text color.
            validateLabel.colorRes?.let { colorRes ->
                findChildView<MaterialTextView>(R.id.errorMaterialTextView)?.setTextColor(
                    ContextCompat.getColor(
                        context, colorRes
                    )
                )
            }
        } else {
            findChildView<MaterialTextView>(R.id.errorMaterialTextView)?.visibility = View.GONE
        }
    }

    fun getEditTextText(): String {
        // Returns the displayed text, not valueBehavior's value; a missing view gives the string
        // "null".
        return findChildView<TextView>(R.id.customEditTextView)?.text.toString()
    }

    fun setCustomTextViewLabel(text: String?) {
        if (text.isNullOrEmpty()) {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.visibility = View.GONE
        } else {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.text =
                text.resolveText()
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.visibility =
                View.VISIBLE
        }
    }

    fun setEditTextText(text: String?) {
        // Changes only the displayed text; valueBehavior keeps its last value.
        findChildView<TextView>(R.id.customEditTextView)?.text = text
    }

    fun setHint(text: String?) {
        findChildView<TextView>(R.id.customEditTextView)?.hint = text
    }

    fun setValueBehavior(value: String?) {
        // Null is ignored so the subject keeps its last value; any string, even an empty one, is
        // emitted to subscribers.
        value?.let {
            valueBehavior.onNext(value)
        }
    }
}
