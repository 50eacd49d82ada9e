/*
 * A keypad view that edits text through an InputConnection handed in by setInputConnection and
 * reports the outcome on the injected ActionEventBus. The init block inflates the layout and
 * checks that each key exists. It registers this view as the click listener for every key except
 * blank, and fills keyValues with the characters the typing keys insert. onClick does nothing
 * until a connection is set. Otherwise it vibrates, then either posts a collapse, next or paste
 * event, or edits the text and posts the whole extracted text in an Intent extra named "STRING".
 */
package com.evneren.gdlottos.common.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.evneren.gdlottos.R
import com.evneren.gdlottos.manager.ActionEvent
import com.google.android.material.textview.MaterialTextView
import databinding.KeyboardBetTwoBinding
import app.device.ActionType
import app.device.ActionEventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import vibration.VibrationPattern

/**
 * On-screen keyboard that types into whatever InputConnection it is given. It reports each edit
 * through ActionEventBus, not through a listener.
 */
class CustomBetTwoKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, KoinComponent {
    /**
     * Koin's inject is lazy, so the bus is resolved on the first post, not during construction.
     */
    private val eventSubscribeManager: ActionEventBus by inject()
    /**
     * Maps a view id to the text that key inserts. onClick looks up here every id that has no
     * branch of its own, and an id with no entry inserts nothing.
     */
    var keyValues: SparseArray<String> = SparseArray()
    /**
     * Null until setInputConnection is called, and while null onClick ignores all taps.
     */
    var inputConnections: InputConnection? = null

    init {
        // Inflated with attachToRoot false and then added by hand as a child of this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.keyboard_bet_two, this, false)
        addView(view)
        val root = view as LinearLayout

        // Every key must exist in the layout, otherwise inflation fails with the missing id.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val zero = findRequired<MaterialTextView>(R.id.zero)
        val one = findRequired<MaterialTextView>(R.id.one)
        val two = findRequired<MaterialTextView>(R.id.two)
        val three = findRequired<MaterialTextView>(R.id.three)
        val four = findRequired<MaterialTextView>(R.id.four)
        val five = findRequired<MaterialTextView>(R.id.five)
        val six = findRequired<MaterialTextView>(R.id.six)
        val seven = findRequired<MaterialTextView>(R.id.seven)
        val eight = findRequired<MaterialTextView>(R.id.eight)
        val nine = findRequired<MaterialTextView>(R.id.nine)
        val star = findRequired<MaterialTextView>(R.id.star)
        // Looked up only to require that the layout contains it. It gets no listener and no key
        // value, so taps on it never reach onClick.
        findRequired<MaterialTextView>(R.id.blank)
        val collapse = findRequired<ImageView>(R.id.collapse)
        val letterD = findRequired<MaterialTextView>(R.id.letterD)
        val delete = findRequired<ImageView>(R.id.delete)
        val hash = findRequired<MaterialTextView>(R.id.hash)
        val next = findRequired<MaterialTextView>(R.id.next)
        val paste = findRequired<MaterialTextView>(R.id.paste)
        val plus = findRequired<MaterialTextView>(R.id.plus)
        val binding = KeyboardBetTwoBinding(
            root, zero, one, two, three, four, five, six, seven, eight, nine,
            star, collapse, letterD, delete, hash, next, paste, plus
        )

        // All keys share one listener, and onClick tells them apart by view id.
        binding.one.setOnClickListener(this)
        binding.two.setOnClickListener(this)
        binding.three.setOnClickListener(this)
        binding.four.setOnClickListener(this)
        binding.five.setOnClickListener(this)
        binding.six.setOnClickListener(this)
        binding.seven.setOnClickListener(this)
        binding.eight.setOnClickListener(this)
        binding.nine.setOnClickListener(this)
        binding.zero.setOnClickListener(this)
        binding.letterD.setOnClickListener(this)
        binding.hash.setOnClickListener(this)
        binding.star.setOnClickListener(this)
        binding.plus.setOnClickListener(this)
        binding.next.setOnClickListener(this)
        binding.paste.setOnClickListener(this)
        binding.delete.setOnClickListener(this)
        binding.collapse.setOnClickListener(this)
        keyValues.put(R.id.one, "1")
        keyValues.put(R.id.two, "2")
        keyValues.put(R.id.three, "3")
        keyValues.put(R.id.four, "4")
        keyValues.put(R.id.five, "5")
        keyValues.put(R.id.six, "6")
        keyValues.put(R.id.seven, "7")
        keyValues.put(R.id.eight, "8")
        keyValues.put(R.id.nine, "9")
        keyValues.put(R.id.zero, "0")
        keyValues.put(R.id.letterD, "D")
        keyValues.put(R.id.letterG, "G")
        keyValues.put(R.id.letterN, "N")
        keyValues.put(R.id.letterL, "L")
        keyValues.put(R.id.hash, "#")
        keyValues.put(R.id.star, "*")
        keyValues.put(R.id.plus, "+")
    }

    override fun onClick(view: View) {
        // Everything, including the haptic tap, is skipped while no connection is set.
        if (inputConnections != null) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // The pattern overload is used only from API 26 (O). Older devices fall back to
            // vibrate(long) for 10 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationPattern.defaultVibration())
            } else {
                vibrator.vibrate(10)
            }
            when (view.id) {
                // Collapse, next and paste only post an event; they leave the text untouched and
                // do not report it.
                R.id.collapse -> {
                    eventSubscribeManager.post(ActionEvent(ActionType.BET_TWO_KEYBOARD_COLLAPSE))
                }

                R.id.delete -> {
                    // With no selection this deletes one character before the cursor. With a
                    // selection, committing an empty string replaces it, so a selected "123" goes
                    // away in one tap.
                    if (TextUtils.isEmpty(inputConnections!!.getSelectedText(0))) {
                        inputConnections!!.deleteSurroundingText(1, 0)
                    } else {
                        inputConnections!!.commitText("", 1)
                    }
                    // Reads the full field text after the edit, so listeners get the whole value
                    // rather than the single key. If no extracted text comes back, the safe call
                    // gives null and toString turns it into the string "null".
                    val result = inputConnections!!.getExtractedText(ExtractedTextRequest(), 0)?.text.toString()
                    eventSubscribeManager.post(
                        ActionEvent(
                            ActionType.BET_TWO_KEYBOARD,
                            Intent().apply {
                                putExtra("STRING", result)
                            }
                        )
                    )
                }

                R.id.next -> {
                    eventSubscribeManager.post(ActionEvent(ActionType.BET_TWO_KEYBOARD_NEXT))
                }

                R.id.paste -> {
                    eventSubscribeManager.post(ActionEvent(ActionType.BET_TWO_KEYBOARD_PASTE))
                }

                else -> {
                    // SparseArray returns null for an id with no entry, and TextUtils.isEmpty
                    // treats that as empty, so nothing is committed but the current text is still
                    // posted. Example: tapping star commits "*" and newCursorPosition 1 leaves the
                    // cursor just after it.
                    val kv = keyValues[view.id]
                    if (!TextUtils.isEmpty(kv)) {
                        inputConnections!!.commitText(kv, 1)
                    }
                    val result = inputConnections!!.getExtractedText(ExtractedTextRequest(), 0)?.text.toString()
                    eventSubscribeManager.post(
                        ActionEvent(
                            ActionType.BET_TWO_KEYBOARD,
                            Intent().apply {
                                putExtra("STRING", result)
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Passing null disables the keyboard until a new connection is set.
     */
    fun setInputConnection(inputConnection: InputConnection?) {
        this.inputConnections = inputConnection
    }
}
