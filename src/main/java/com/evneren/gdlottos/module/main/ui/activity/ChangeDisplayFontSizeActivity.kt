/*
 * Inflates a form with two sliders, several image views, a drawee view, two text views and a
 * button, and connects it both ways to a Koin-injected FontSettingsViewModel. onCreate first
 * verifies that all eleven required children exist and stores the binding. It then seeds the view
 * model with the starting sizes of three views. Next it subscribes view-model consumers to the
 * create signal, five throttled click streams and two slider streams. Finally it binds six
 * view-model outputs and saveRequested back to the screen. All of this happens before createSignal
 * is passed to f. Two pairs of classes that share a simple name are told apart by import aliases.
 */
package com.evneren.gdlottos.module.main.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import com.evneren.gdlottos.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView

import app.ui4.BaseActivity
import app.ui.CallbackDispatcher
import app.ui.binding.SliderFormBinding
import app.ui.callbacks.FontSizeConsumer as DisplaySizeConsumer
import app.ui.callbacks.FontSizeTextConsumer
import androidx.viewbinding.ViewBindings
import app.util.RxViewUtil
import app.util.f
import app.main2.FontScaleConsumer
import app.main2.FontSettingsViewModel
import app.main2.FontSizeConsumer
import app.main2.CallbackDispatcher as SliderChangeSource

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeDisplayFontSizeActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val viewModel: FontSettingsViewModel by viewModel()

    /**
     * Assigned only in onCreate, and only after every required child view has been found.
     */
    private lateinit var binding: SliderFormBinding

    private val createSignal = RxViewUtil.createPublishSubject<Unit>()

    override fun getToolbarTitle(): String = getString(R.string.change_display_font_size)

    override fun showHomeAsUp(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent. Its root is cast to LinearLayout when the binding
        // is built, so the layout's root must be one.
        val view = layoutInflater.inflate(2131427362, null, false)
        // Id reported when a required child view is missing from the layout
        var missingId = 2131231054
        // There are eleven nested lookups, and missingId is reassigned before each one. For
        // example, if the fifth lookup returns null, missingId holds the id set just before it,
        // and the first four views were found.
        val decreaseDisplayImageView: ImageView? = ViewBindings.findChildViewById(view, 2131231054)
        if (decreaseDisplayImageView != null) {
            missingId = 2131231055
            val decreaseFontImageView: ImageView? = ViewBindings.findChildViewById(view, 2131231055)
            if (decreaseFontImageView != null) {
                missingId = 2131231082
                val displaySlider: Slider? = ViewBindings.findChildViewById(view, 2131231082)
                if (displaySlider != null) {
                    missingId = 2131231168
                    val fontSlider: Slider? = ViewBindings.findChildViewById(view, 2131231168)
                    if (fontSlider != null) {
                        missingId = 2131231230
                        val displayImageView: ImageView? = ViewBindings.findChildViewById(view, 2131231230)
                        if (displayImageView != null) {
                            missingId = 2131231238
                            val displayDraweeView: SimpleDraweeView? =
                                ViewBindings.findChildViewById(view, 2131231238)
                            if (displayDraweeView != null) {
                                missingId = 2131231241
                                val increaseDisplayImageView: ImageView? =
                                    ViewBindings.findChildViewById(view, 2131231241)
                                if (increaseDisplayImageView != null) {
                                    missingId = 2131231242
                                    val increaseFontImageView: ImageView? =
                                        ViewBindings.findChildViewById(view, 2131231242)
                                    if (increaseFontImageView != null) {
                                        missingId = 2131231310
                                        val fontTextView: MaterialTextView? =
                                            ViewBindings.findChildViewById(view, 2131231310)
                                        if (fontTextView != null) {
                                            missingId = 2131231606
                                            val saveButton: MaterialButton? =
                                                ViewBindings.findChildViewById(view, 2131231606)
                                            if (saveButton != null) {
                                                missingId = 2131231803
                                                val titleTextView: MaterialTextView? =
                                                    ViewBindings.findChildViewById(view, 2131231803)
                                                if (titleTextView != null) {
                                                    // The eleven views are passed by position. The
                                                    // binding exposes them under its own property names,
                                                    // and the rest of onCreate reads them through those
                                                    // names.
                                                    val formBinding = SliderFormBinding(
                                                        view as LinearLayout, decreaseDisplayImageView,
                                                        decreaseFontImageView, displaySlider, fontSlider,
                                                        displayImageView, displayDraweeView,
                                                        increaseDisplayImageView, increaseFontImageView,
                                                        fontTextView, saveButton, titleTextView
                                                    )
                                                    // bindLayout receives the binding before it is
                                                    // stored in the field. Every later line reads it
                                                    // back through binding.
                                                    bindLayout(formBinding)
                                                    binding = formBinding

                                                    observeViewModel(viewModel)

                                                    // A single local copy is taken so that the seeding
                                                    // and subscriptions below all read the same binding.
                                                    val currentBinding = binding
                                                    val draweeView = currentBinding.photo
                                                    val imageView = currentBinding.closeIcon
                                                    val textView = currentBinding.priceText
                                                    viewModel.lifecycleDisposable.f(disposeBag)
                                                    // Both elements of the pair are the same value: the
                                                    // text size, which TextView reports in pixels.
                                                    viewModel.fontSizeBase.f(
                                                        Pair(textView.textSize, textView.textSize)
                                                    )
                                                    // The layout-param width and height are converted to
                                                    // Float. For a view sized match_parent or
                                                    // wrap_content these are the constants -1 and -2,
                                                    // not pixel sizes.
                                                    viewModel.displayBase.f(
                                                        Pair(
                                                            imageView.layoutParams.width.toFloat(),
                                                            imageView.layoutParams.height.toFloat()
                                                        )
                                                    )
                                                    // This is the same width and height pair as above,
                                                    // taken from the drawee view and passed to
                                                    // fontSizeAlt instead.
                                                    viewModel.fontSizeAlt.f(
                                                        Pair(
                                                            draweeView.layoutParams.width.toFloat(),
                                                            draweeView.layoutParams.height.toFloat()
                                                        )
                                                    )
                                                    // FontSizeConsumer takes 0 to 3 for createSignal,
                                                    // dotIcon clicks, leftIcon clicks and minSlider
                                                    // changes. FontScaleConsumer takes 0 to 3 for
                                                    // rightIcon, maxSlider, badgeIcon and actionButton.
                                                    // Both come from app.main2, not from the aliased
                                                    // app.ui.callbacks class.
                                                    viewModel.subscribeTo(createSignal, FontSizeConsumer(viewModel, 0))
                                                    // Every click source goes through throttleClick with
                                                    // 500L. The two slider sources are not throttled.
                                                    viewModel.subscribeTo(
                                                        RxViewUtil.throttleClick(currentBinding.rightIcon, 500L),
                                                        FontScaleConsumer(viewModel, 0)
                                                    )
                                                    viewModel.subscribeTo(
                                                        RxViewUtil.throttleClick(currentBinding.dotIcon, 500L),
                                                        FontSizeConsumer(viewModel, 1)
                                                    )
                                                    // Slider changes come from Observable.create around
                                                    // app.main2's CallbackDispatcher. It is imported as
                                                    // SliderChangeSource so it does not clash with
                                                    // app.ui's CallbackDispatcher, which serves
                                                    // saveRequested. Both sliders are wrapped with 15.
                                                    viewModel.subscribeTo(
                                                        io.reactivex.rxjava3.core.Observable.create(SliderChangeSource(currentBinding.maxSlider, 15)),
                                                        FontScaleConsumer(viewModel, 1)
                                                    )
                                                    viewModel.subscribeTo(
                                                        RxViewUtil.throttleClick(currentBinding.leftIcon, 500L),
                                                        FontSizeConsumer(viewModel, 2)
                                                    )
                                                    viewModel.subscribeTo(
                                                        RxViewUtil.throttleClick(currentBinding.badgeIcon, 500L),
                                                        FontScaleConsumer(viewModel, 2)
                                                    )
                                                    // The second slider is wrapped the same way, with
                                                    // 15. Its events go to FontSizeConsumer rather than
                                                    // FontScaleConsumer.
                                                    viewModel.subscribeTo(
                                                        io.reactivex.rxjava3.core.Observable.create(SliderChangeSource(currentBinding.minSlider, 15)),
                                                        FontSizeConsumer(viewModel, 3)
                                                    )
                                                    viewModel.subscribeTo(
                                                        RxViewUtil.throttleClick(currentBinding.actionButton, 500L),
                                                        FontScaleConsumer(viewModel, 3)
                                                    )

                                                    // region observe viewModel
                                                    val outputBinding = binding
                                                    // DisplaySizeConsumer is
                                                    // app.ui.callbacks.FontSizeConsumer renamed on
                                                    // import, because app.main2.FontSizeConsumer already
                                                    // takes that name. It gets 0 to 2 for
                                                    // fontSizeLimits, displayScaleDecremented and
                                                    // displayScaled. FontSizeTextConsumer gets 0 to 2
                                                    // for the other three outputs.
                                                    bindTo(viewModel.fontSizeLimits, DisplaySizeConsumer(outputBinding, 0))
                                                    bindTo(viewModel.fontSizeIncremented, FontSizeTextConsumer(outputBinding, 0))
                                                    bindTo(viewModel.displayScaleDecremented, DisplaySizeConsumer(outputBinding, 1))
                                                    bindTo(viewModel.fontSizeScaled, FontSizeTextConsumer(outputBinding, 1))
                                                    bindTo(viewModel.displayScaled, DisplaySizeConsumer(outputBinding, 2))
                                                    bindTo(viewModel.fontSizeAltScaled, FontSizeTextConsumer(outputBinding, 2))
                                                    // endregion

                                                    bindTo(viewModel.saveRequested, CallbackDispatcher(this, 22))

                                                    // This runs only after the size seeding, every
                                                    // subscription and every binding above. Whatever
                                                    // FontSizeConsumer(viewModel, 0) does in response
                                                    // therefore finds those already in place. The return
                                                    // skips the missing-view exception.
                                                    createSignal.f(Unit)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eleven lookups returned null. getResourceName turns that
        // numeric id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
