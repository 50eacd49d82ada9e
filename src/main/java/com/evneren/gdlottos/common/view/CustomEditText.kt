/*
 * A compound text field made of a label, an EditText inside a card, an end icon and an error
 * label, all inflated into this LinearLayout. The constructor reads the CustomEditText styleable
 * once and applies each attribute that is present to its child, so setters called later override
 * the XML. Every child lookup goes through findChildView, which caches views in viewCache. Callers
 * read input through getEditTextText, textChanges or a TextWatcher, and push validation results in
 * as a ValidateLabel that shows or hides the error label.
 */
package com.evneren.gdlottos.common.view

import android.content.Context
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evneren.gdlottos.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import filter.EditTextInputFilter
import com.jakewharton.rxbinding4.widget.textChanges
import com.evneren.gdlottos.util.ValidateLabel
import util.resolveText

class CustomEditText(context: Context, set: AttributeSet?) : LinearLayout(context, set) {
    /**
     * Found children keyed by resource id, filled lazily by findChildView; ids whose view was not
     * found are never stored.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    init {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can reach them; this must run before any attribute is applied.
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text, this, true)
        val a = context.theme.obtainStyledAttributes(
            set, R.styleable.CustomEditText, defaultFlag, defaultFlag
        )

        // With the attribute at index 2 present, the label is shown and its text goes through
        // resolveText; otherwise the label stays hidden until setCustomTextViewLabel gets
        // non-empty text.
        if (a.hasValue(2)) {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.visibility = VISIBLE
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.text =
                a.getString(2)?.resolveText()
        } else {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.visibility = GONE
        }

        if (a.hasValue(3)) {
            findChildView<EditText>(R.id.customEditTextView)?.hint =
                a.getString(3)
        }

        if (a.hasValue(5)) {
            findChildView<EditText>(R.id.customEditTextView)?.inputType =
                a.getInt(5, defaultFlag)
        }

        // Keeps the label's current typeface and applies the attribute's integer as its style; the
        // fallback 0 is Typeface.NORMAL.
        if (a.hasValue(1)) {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.setTypeface(
                findChildView<MaterialTextView>(R.id.customMaterialTextView)?.typeface,
                a.getInt(1, defaultFlag),
            )
        }

        // getDimension already returns pixels converted from the XML unit, so the size is set in
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        if (a.hasValue(0)) {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (a.getDimension(
                    0, 14.0f
                ))
            )
        }

        if (a.hasValue(9)) {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.setTextColor(
                a.getColor(
                    9,
                    ContextCompat.getColor(
                        context, R.color.color_white
                    )
                )
            )
        }

        if (a.hasValue(12)) {
            if (a.getBoolean(
                    12, true
                )
            ) findChildView<ImageView>(R.id.endIcon)?.visibility =
                VISIBLE else findChildView<ImageView>(R.id.endIcon)?.visibility = GONE
        }

        // The same count goes to lines, minLines and maxLines, so a value of 3 gives a field
        // exactly three lines tall however long the text is.
        if (a.hasValue(4)) {
            a.getInt(4, 1).let { lineCount ->
                findChildView<EditText>(
                    R.id.customEditTextView
                )?.apply {
                    setLines(lineCount)
                    minLines = lineCount
                    maxLines = lineCount
                }
            }
        }

        // The enabled flag also picks the card background and the text color; when the attribute
        // is absent, none of these are touched.
        if (a.hasValue(7)) {
            val isEnable = a.getBoolean(7, true)
            findChildView<EditText>(R.id.customEditTextView)?.isEnabled = isEnable
            if (isEnable) {
                findChildView<MaterialCardView>(R.id.customMaterialCardView)?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.color_enable_editText_background
                    ),
                )
                findChildView<EditText>(R.id.customEditTextView)?.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_primary_text
                    ),
                )
            } else {
                findChildView<MaterialCardView>(R.id.customMaterialCardView)?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.color_disabled_editText_background
                    ),
                )
                findChildView<EditText>(R.id.customEditTextView)?.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_white_a22
                    ),
                )
            }
        }

        if (a.hasValue(8)) {
            // If the attribute is present but yields no drawable, the phone icon is used instead.
            a.getDrawable(8).let {
                if (it != null) {
                    findChildView<ImageView>(R.id.endIcon)?.setImageDrawable(it)
                } else {
                    findChildView<ImageView>(R.id.endIcon)?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_phone_24dp
                        )
                    )
                }
            }
        }

        // This runs after the drawable attribute, so a password field ends up with the
        // visibility-off icon whatever drawable was set above.
        if (a.hasValue(11)) {
            if (a.getBoolean(11, false)) {
                findChildView<ImageView>(R.id.endIcon)?.setImageResource(R.drawable.ic_password_visibility_off_24dp)
                findChildView<EditText>(R.id.customEditTextView)?.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                // Each click flips the field between masked and plain text by checking its current
                // transformation method.
                findChildView<ImageView>(R.id.endIcon)?.setOnClickListener {
                    // Switches the password between hidden and shown
                    findChildView<EditText>(R.id.customEditTextView)?.apply {
                        transformationMethod =
                            if (transformationMethod is PasswordTransformationMethod) {
                                HideReturnsTransformationMethod.getInstance()
                            } else {
                                PasswordTransformationMethod.getInstance()
                            }
                    }
                }
            } else {
                // Runs after inputType was applied, so a false value overrides any masking that a
                // password inputType set.
                findChildView<EditText>(R.id.customEditTextView)?.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
        }
        a.recycle()
    }

    /**
     * Returns the cached child or looks it up. When findViewById gives null, the non-local return
     * exits before getOrPut stores anything, so the view is searched for again next time. The
     * cache is keyed by id only, so each id must always be requested with a compatible type.
     */
    private fun <T : View> findChildView(viewId: Int): T? {
        return viewCache.getOrPut(viewId) {
            this.findViewById<T>(viewId) ?: return null
        } as T
    }

    /**
     * Emits the current text on subscribe and then each change; the !! throws if the layout has no
     * customEditTextView.
     */
    fun textChanges(): com.jakewharton.rxbinding4.InitialValueObservable<CharSequence> {
        return findChildView<EditText>(R.id.customEditTextView)!!.textChanges()
    }

    fun applyInputFilter() {
        // Replaces every filter already on the field, including a length limit from XML, with a
        // single EditTextInputFilter.
        findChildView<EditText>(R.id.customEditTextView)?.filters = arrayOf(
            EditTextInputFilter()
        )
        findChildView<EditText>(R.id.customEditTextView)!!.textChanges()
    }

    /** The name the join tab's consumers use for [setCustomEditTextError]. */
    fun setValidateLabel(validateLabel: ValidateLabel) = setCustomEditTextError(validateLabel)

    /**
     * Shows the error label with the message when isError is set and hides it otherwise; the color
     * changes only for a non-null colorRes, so an earlier color carries over between calls.
     */
    fun setCustomEditTextError(validateLabel: ValidateLabel) {
        if (validateLabel.isError) {
            findChildView<MaterialTextView>(R.id.errorMaterialTextView)?.visibility = VISIBLE
            findChildView<MaterialTextView>(R.id.errorMaterialTextView)?.text = validateLabel.text
            validateLabel.colorRes?.let { colorRes ->
                findChildView<MaterialTextView>(R.id.errorMaterialTextView)?.setTextColor(
                    ContextCompat.getColor(
                        context, colorRes
                    )
                )
            }
        } else {
            findChildView<MaterialTextView>(R.id.errorMaterialTextView)?.visibility = GONE
        }
    }

    fun getEditTextText(): String {
        // If the field is missing, toString on the null receiver returns the string "null", not an
        // empty string.
        return findChildView<EditText>(R.id.customEditTextView)?.text.toString()
    }

    fun setCustomTextViewLabel(text: String?) {
        if (text.isNullOrEmpty()) {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.visibility = GONE
        } else {
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.text =
                text.resolveText()
            findChildView<MaterialTextView>(R.id.customMaterialTextView)?.visibility =
                VISIBLE
        }
    }

    fun setEditTextText(text: String?) {
        findChildView<EditText>(R.id.customEditTextView)?.setText(text)
        // Puts the cursor at the end of the new text; null or empty text has length 0, so the
        // cursor sits at 0.
        findChildView<EditText>(R.id.customEditTextView)?.text?.length?.let {
            findChildView<EditText>(R.id.customEditTextView)?.setSelection(it)
        }
    }

    fun setHint(text: String?) {
        findChildView<EditText>(R.id.customEditTextView)?.hint = text
    }

    fun setTextWatcher(watcher: TextWatcher) {
        // Watchers accumulate: each call adds another one, and none are removed here.
        findChildView<EditText>(R.id.customEditTextView)?.addTextChangedListener(watcher)
    }

    companion object {
        const val defaultFlag = 0
    }
}
