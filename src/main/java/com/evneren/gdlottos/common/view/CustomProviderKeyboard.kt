/*
 * A keyboard view that shows a scrollable list of lottery pools, inserts a tapped pool's code into
 * the connected field and reports results on the ActionEventBus. Two init blocks run in
 * declaration order around the adapter, bus and disposables fields. The first inflates and binds
 * the views, and the second wires the collapse, delete and next controls. setInputConnection must
 * run before any delete or pool tap. setupKeyboardProvider links the adapter's click stream to the
 * given list and fills the list, and onDetachedFromWindow drops those subscriptions.
 */
package com.evneren.gdlottos.common.view

import app.lottery.adapter.LotteryPoolAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.evneren.gdlottos.R
import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.response.LotteryPool
import com.google.android.material.textview.MaterialTextView
import databinding.KeyboardProviderBinding
import app.device.ActionType
import app.device.ActionEventBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import vibration.VibrationPattern
import java.util.ArrayList

class CustomProviderKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {
    var binding: KeyboardProviderBinding

    /**
     * Because this is lateinit, a delete tap or pool tap before setInputConnection throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputConnections: InputConnection

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.keyboard_provider, this, false)
        addView(view)

        // Every child must exist in the layout, otherwise inflation fails with the missing id.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val leftImage = findRequired<ImageView>(R.id.leftImage)
        val rightImage = findRequired<ImageView>(R.id.rightImage)
        val titleText = findRequired<MaterialTextView>(R.id.titleText)
        val recyclerView = findRequired<RecyclerView>(R.id.recyclerView)
        binding = KeyboardProviderBinding(view as LinearLayout, leftImage, rightImage, titleText, recyclerView)
    }

    private val adapter: LotteryPoolAdapter = LotteryPoolAdapter()
    private val eventSubscribeManager: ActionEventBus by inject()
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * binding is assigned in the first init block, which Kotlin runs before this one because
     * initialisers run in source order.
     */
    init {
        // Vibrates once when the view is constructed, not on each tap. API 26 and up use the
        // pattern, and older devices vibrate for 10 ms.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationPattern.defaultVibration())
        } else {
            vibrator.vibrate(10)
        }

        binding.leftImage.setOnClickListener {
            eventSubscribeManager.post(ActionEvent(ActionType.PROVIDER_KEYBOARD_COLLAPSE))
        }
        binding.rightImage.setOnClickListener {
            // Deletes one character before the cursor, or the whole selection when one exists,
            // then posts the full field text.
            if (TextUtils.isEmpty(inputConnections.getSelectedText(0))) {
                inputConnections.deleteSurroundingText(1, 0)
            } else {
                inputConnections.commitText("", 1)
            }
            val result = inputConnections.getExtractedText(ExtractedTextRequest(), 0)?.text.toString()
            eventSubscribeManager.post(
                ActionEvent(
                    ActionType.PROVIDER_KEYBOARD,
                    Intent().apply {
                        putExtra("STRING", result)
                    }
                )
            )
        }
        binding.titleText.setOnClickListener {
            eventSubscribeManager.post(ActionEvent(ActionType.PROVIDER_KEYBOARD_NEXT))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing keeps the CompositeDisposable usable, so a later setupKeyboardProvider can subscribe again.
        disposables.clear()
    }

    /**
     * Pushes three flags into the adapter's subjects and then rebinds every row. Example: true
     * sends all=false, second=false, first=true; false sends all=true, second=true, first=false.
     */
    fun updateFilters(isNewFilterEnabled: Boolean) {
        adapter.isAllEnabled.onNext(!isNewFilterEnabled)
        adapter.isSecondFilterEnabled.onNext(!isNewFilterEnabled)
        adapter.isFirstFilterEnabled.onNext(isNewFilterEnabled)
        adapter.notifyDataSetChanged()
    }

    /** The pool adapter under the name the bet-two observers use. */
    val poolAdapter: LotteryPoolAdapter get() = adapter

    /** Marks the pools the 3 pm switch allows (true) or every pool (false). */
    fun setAllSelected(selected: Boolean) = updateFilters(selected)

    fun setInputConnection(inputConnection: InputConnection) {
        this.inputConnections = inputConnection
    }

    fun setupKeyboardProvider(providerList: ArrayList<LotteryPool>?) {
        // Each call subscribes again, and the subscriptions stay in disposables until
        // onDetachedFromWindow clears them.
        val disposable = adapter.clickSubject
            .subscribe {
                // The subject emits a row position used as an index into providerList, so this
                // must be the same list the adapter shows. With a null list, text is null and the
                // template commits "null".
                val text = providerList?.get(it)?.code
                inputConnections.commitText("$text", 1)
                val et: ExtractedText? = inputConnections.getExtractedText(ExtractedTextRequest(), 0)
                val result = et?.text.toString()
                eventSubscribeManager.post(
                    ActionEvent(
                        ActionType.PROVIDER_KEYBOARD,
                        Intent().apply {
                            putExtra("STRING", result)
                        }
                    )
                )
            }
        disposables.add(disposable)

        // The adapter is attached and filled after subscribing, so taps on freshly bound rows
        // already have a subscriber.
        binding.recyclerView.adapter = adapter
        adapter.replaceItems(providerList)
    }
}
