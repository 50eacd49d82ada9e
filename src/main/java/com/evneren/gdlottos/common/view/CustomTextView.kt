/*
 * A compound view that shows a value line, a subtitle and an optional icon. It is set up from XML
 * attributes at inflation and changed later through its text and color setters. The init block
 * binds the children, then copies the title, subTitle and icon attributes into them.
 */
package com.evneren.gdlottos.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.evneren.gdlottos.R
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.CustomTextViewBinding
import app.util.UiUtil

class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding: CustomTextViewBinding

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.custom_text_view, this, false)
        addView(view)

        // Every child must exist in the layout, otherwise inflation fails with the missing id.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val valueText = findRequired<MaterialTextView>(R.id.valueText)
        val icon = findRequired<ImageView>(R.id.icon)
        val iconLayout = findRequired<RelativeLayout>(R.id.iconLayout)
        val subtitleText = findRequired<MaterialTextView>(R.id.subtitleText)
        binding = CustomTextViewBinding(view as LinearLayout, valueText, icon, iconLayout, subtitleText)

        // Only attributes set in XML are applied; unset ones keep the layout's own defaults.
        val styleAttr = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomTextView,
            0, 0
        )
        if (styleAttr.hasValue(R.styleable.CustomTextView_title)) {
            binding.valueText.text = styleAttr.getString(R.styleable.CustomTextView_title)
        }
        if (styleAttr.hasValue(R.styleable.CustomTextView_subTitle)) {
            binding.subtitleText.text = styleAttr.getString(R.styleable.CustomTextView_subTitle)
        }
        if (styleAttr.hasValue(R.styleable.CustomTextView_icon)) {
            // If the attribute exists but resolves to no drawable, the icon container goes to
            // UiUtil.setInvisibleOrGone instead of being shown.
            styleAttr.getDrawable(R.styleable.CustomTextView_icon)?.let {
                binding.icon.setImageDrawable(it)
                binding.iconLayout.visibility = View.VISIBLE
            } ?: UiUtil.setInvisibleOrGone(binding.iconLayout, false)
        }
        // A TypedArray must be recycled after use so the framework can reuse it.
        styleAttr.recycle()
    }

    fun setTextViewValue(value: String?) {
        binding.valueText.text = value
    }

    /**
     * Reading never yields null, because the text is converted with toString even when empty.
     */
    var textValue: String?
        get() = binding.valueText.text.toString()
        set(value) {
            binding.valueText.text = value
        }

    /**
     * Takes a color resource id, not a color int, and ContextCompat.getColor resolves it against
     * this view's context.
     */
    fun setTextColor(colorId: Int) {
        this.binding.valueText.setTextColor(ContextCompat.getColor(context, colorId))
    }
}
