/*
 * Pull-to-refresh wrapper that shows a Lottie animation above a status text, with the animation
 * file taken from the refresh_lottie attribute. Init stacks both views in a centered vertical
 * LinearLayout and registers progress and trigger listeners on the base class. Both listeners
 * resume the animation and set the text, while the start and stop hooks resume or pause it.
 */
package com.evneren.gdlottos.common.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.evneren.gdlottos.R
import refresh.LayoutWrappers

class LottieAnimatorSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    LayoutWrappers(context, attrs, 0) {
    /**
     * Created on first access, which is the addView call in init. That call comes after resourceId
     * has been read, so the animation file is already known here.
     */
    private val lottieAnimationView by lazy {
        LottieAnimationView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            if (resourceId != View.NO_ID) setAnimation(resourceId)
        }
    }

    private val swipeDescriptionTextView by lazy {
        val textView =
            TextView(context).apply {
                // Uses LinearLayout parameters because its parent is the vertical LinearLayout
                // built in init.
                layoutParams =
                    LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                    )
            }
        textView
    }

    /**
     * Set during init. Later assignments do not reload the animation, because the lazy view has
     * already been built by then.
     */
    var resourceId = View.NO_ID

    init {
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.LottieAnimatorSwipeRefreshLayout, DEFAULT_VALUE, DEFAULT_VALUE)
        attributes.run {
            resourceId = getResourceId(R.styleable.LottieAnimatorSwipeRefreshLayout_refresh_lottie, View.NO_ID)
            val linearLayout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(lottieAnimationView)
                addView(swipeDescriptionTextView)
            }
            addView(linearLayout)

            // The TypedArray must be recycled once the attribute has been read.
            recycle()
        }
        onProgressListeners.add { onProgressChanged(it) }
        onTriggerListeners.add({
            onTriggerAction()
        })
    }

    private fun onTriggerAction() {
        lottieAnimationView.resumeAnimation()
        swipeDescriptionTextView.text = context.getString(R.string.loading)
    }

    private fun onProgressChanged(
        percentage: Float,
    ) {
        lottieAnimationView.resumeAnimation()
        // Below a full pull, for example 0.6, the text asks to drag further; at 1.0 or more it
        // asks to release.
        if (percentage < 1.0) swipeDescriptionTextView.text = context.getString(R.string.drag_down)
        else swipeDescriptionTextView.text = context.getString(R.string.release)
    }

    override fun onStartAnimation() {
        super.onStartAnimation()
        lottieAnimationView.resumeAnimation()
    }

    override fun onStopAnimation() {
        super.onStopAnimation()
        lottieAnimationView.pauseAnimation()
    }

    /**
     * The argument goes straight into the filter as a color value. KeyPath("**") matches every
     * layer, and SRC_ATOP tints each one while keeping its alpha.
     */
    fun setColorSchemeResources(color: Int) {
        lottieAnimationView.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
