/*
 * A phone-number field made of a country picker with a flag image and code, a number EditText in a
 * card, an extra button and an error label, all inflated into this LinearLayout. The constructor
 * applies only the label text and label color attributes. Everything else is set afterwards
 * through setters, and clicks and text come back out as Rx streams from the picker, the field and
 * the extra button. Children are found through findChildView and cached by id in viewCache.
 */
package com.evneren.gdlottos.common.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evneren.gdlottos.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.evneren.gdlottos.util.ValidateLabel
import app.util.RxViewUtil.setThrottledClick
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import util.resolveText

class CustomMobileEditText(context: Context, set: AttributeSet?) : LinearLayout(context, set) {

    /**
     * Found children keyed by id; a view that is not found is never stored.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    init {
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        LayoutInflater.from(context).inflate(R.layout.custom_mobile_edit_text, this, true)
        val a = context.theme.obtainStyledAttributes(
            set, R.styleable.CustomPhoneEditText, defaultFlag, defaultFlag
        )

        // The label is shown with resolved text when the attribute at index 0 is present and
        // hidden otherwise; setEditTextLabel later changes only the text, so a label hidden here
        // stays hidden.
        if (a.hasValue(0)) {
            findChildView<MaterialTextView>(R.id.customPhoneNumberLabelText)?.visibility = VISIBLE
            findChildView<MaterialTextView>(R.id.customPhoneNumberLabelText)?.text =
                a.getString(0)
                    ?.resolveText()
        } else {
            findChildView<MaterialTextView>(R.id.customPhoneNumberLabelText)?.visibility = GONE
        }

        // The fallback primary text color is used only when the attribute holds no color value.
        if (a.hasValue(1)) {
            findChildView<MaterialTextView>(R.id.customPhoneNumberLabelText)?.setTextColor(
                a.getColor(
                    1,
                    ContextCompat.getColor(context, R.color.color_primary_text)
                )
            )
        }

        a.recycle()

        findChildView<ImageView>(R.id.endIconImageView)?.let { imageView ->
            setThrottledClick(imageView, null) {
            }
        }
    }

    /**
     * A missing view returns null through the non-local return and is not cached, so later calls
     * look it up again.
     */
    private fun <T : View> findChildView(viewId: Int): T? {
        return viewCache.getOrPut(viewId) {
            this.findViewById<T>(viewId) ?: return null
        } as T
    }

    /**
     * Emits each click on the country picker layout; the !! throws if the layout lacks it.
     */
    fun getCountryCodeThrottleClick(): io.reactivex.rxjava3.core.Observable<Unit> {
        return findChildView<LinearLayout>(R.id.customCountryPickerLayout)!!.clicks()
    }

    /**
     * Emits the current number text on subscribe, then each edit.
     */
    fun textChanges(): com.jakewharton.rxbinding4.InitialValueObservable<CharSequence> {
        return findChildView<EditText>(R.id.customPhoneNumberEditText)!!.textChanges()
    }

    /**
     * Enables or disables the number field and picks the matching card background; the text color
     * is left as it is.
     */
    fun setCustomEditTextEnable(isEnable: Boolean) {
        findChildView<EditText>(R.id.customPhoneNumberEditText)?.isEnabled = isEnable
        if (isEnable) findChildView<MaterialCardView>(R.id.customPhoneNumberMaterialCardView)?.setCardBackgroundColor(
            ContextCompat.getColor(
                context, R.color.color_enable_editText_background
            ),
        ) else findChildView<MaterialCardView>(R.id.customPhoneNumberMaterialCardView)?.setCardBackgroundColor(
            ContextCompat.getColor(
                context, R.color.color_disabled_editText_background
            ),
        )
    }

    /** The name the join tab's consumers use for [setPhoneEditTextError]. */
    fun setValidateLabel(validateLabel: ValidateLabel) = setPhoneEditTextError(validateLabel)

    /** The join tab's OTP button beside the number: hidden while its label is empty. */
    fun setExtraButtonLabel(text: String?) {
        findChildView<com.google.android.material.button.MaterialButton>(R.id.extraButton)?.apply {
            this.text = text
            // Null or empty text hides the button, so clearing the label also removes the button
            // from the layout.
            visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
        }
    }

    fun setExtraButtonEnable(isEnable: Boolean) {
        findChildView<com.google.android.material.button.MaterialButton>(R.id.extraButton)?.isEnabled = isEnable
    }

    /**
     * Click stream of the extra button passed through RxViewUtil.throttleClicks with 500L; the !!
     * throws if the layout lacks the button.
     */
    fun getExtraButtonThrottle(): io.reactivex.rxjava3.core.Observable<Unit> =
        app.util.RxViewUtil.throttleClicks(findChildView<View>(R.id.extraButton)!!, 500L)

    fun setPhoneEditTextError(validateLabel: ValidateLabel) {
        // On error the label shows the message. A null colorRes becomes defaultFlag (0), which
        // takeIf then drops, so both null and 0 keep the current color and any other id is
        // resolved and applied.
        if (validateLabel.isError) {
            findChildView<MaterialTextView>(R.id.errorMaterialTextView)?.visibility = VISIBLE
            findChildView<MaterialTextView>(R.id.errorMaterialTextView)?.text = validateLabel.text
            (validateLabel.colorRes ?: defaultFlag).takeIf { it != defaultFlag }?.let { colorRes ->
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

    fun getEditTextLabel(): String {
        // Reads the label text even while the label is hidden; a missing view gives the string
        // "null".
        return findChildView<MaterialTextView>(R.id.customPhoneNumberLabelText)?.text.toString()
    }

    fun getEditTextText(): String {
        return findChildView<EditText>(R.id.customPhoneNumberEditText)?.text.toString()
    }

    fun setCountryCodeImage(image: String?) {
        // Passes the string to Fresco's SimpleDraweeView as the image URI for the flag.
        findChildView<SimpleDraweeView>(R.id.customCountryImage)?.setImageURI(image)
    }

    fun setCountryCodeText(countryCode: String?) {
        findChildView<MaterialTextView>(R.id.customCountryCodeText)?.text = countryCode
    }

    fun setEditTextLabel(text: String?) {
        findChildView<MaterialTextView>(R.id.customPhoneNumberLabelText)?.text = text
    }

    fun setEditTextText(text: String?) {
        findChildView<EditText>(R.id.customPhoneNumberEditText)?.setText(text)
        // The cursor moves to the end of the new text, or to 0 when the text is null or empty.
        findChildView<EditText>(R.id.customPhoneNumberEditText)?.text?.length?.let {
            findChildView<EditText>(R.id.customPhoneNumberEditText)?.setSelection(it)
        }
    }

    fun setPhoneEditTextHint(text: String?) {
        findChildView<EditText>(R.id.customPhoneNumberEditText)?.hint = text
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        // Each call adds another watcher; none are removed.
        findChildView<EditText>(R.id.customPhoneNumberEditText)?.addTextChangedListener(textWatcher)
    }

    companion object {
        const val defaultFlag = 0
    }
}
