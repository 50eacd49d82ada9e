/*
 * Provides an on-screen betting keypad that writes straight into whatever InputConnection the host
 * assigns. The init block inflates the layout, maps each character key's view id to the text it
 * types, and makes this view the click listener for those keys and for the paste, backspace and
 * collapse buttons. onClick vibrates, then commits a key's text, pastes the clipboard or deletes
 * through inputConnection. inputConnection is lateinit, so the host must set it before the first
 * tap, or onClick throws. Collapse taps are also offered as a throttled Observable.
 */
package com.evneren.gdlottos.common.view

import io.reactivex.rxjava3.core.Observable
import app.ui.binding.BetKeyboardBinding
import app.util.throttleClicks
import vibration.VibrationPattern

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout

import com.evneren.gdlottos.R

class CustomBetThreeKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    private lateinit var keypadBinding: BetKeyboardBinding
    lateinit var inputConnection: InputConnection
    private lateinit var keyLabels: SparseArray<String>

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(2131427507, this)
        keypadBinding = BetKeyboardBinding.bind(this)

        // back_text types the letter "N" and key_enter types a newline; the paste, backspace and
        // collapse views have no label because onClick handles them in their own branches.
        keyLabels = SparseArray<String>().apply {
            put(R.id.key_1, "1")
            put(R.id.key_2, "2")
            put(R.id.key_3, "3")
            put(R.id.key_4, "4")
            put(R.id.key_5, "5")
            put(R.id.key_6, "6")
            put(R.id.key_7, "7")
            put(R.id.key_8, "8")
            put(R.id.key_9, "9")
            put(R.id.key_0, "0")
            put(R.id.key_d, "D")
            put(R.id.key_g, "G")
            put(R.id.back_text, "N")
            put(R.id.key_l, "L")
            put(R.id.key_y, "Y")
            put(R.id.key_hash, "#")
            put(R.id.key_star, "*")
            put(R.id.key_plus, "+")
            put(R.id.key_enter, "\n")
        }

        listOf<View>(
            keypadBinding.key1,
            keypadBinding.key2,
            keypadBinding.key3,
            keypadBinding.key4,
            keypadBinding.key5,
            keypadBinding.key6,
            keypadBinding.key7,
            keypadBinding.key8,
            keypadBinding.key9,
            keypadBinding.key0,
            keypadBinding.keyG,
            keypadBinding.keyD,
            keypadBinding.keyL,
            keypadBinding.backText,
            keypadBinding.keyStar,
            keypadBinding.keyHash,
            keypadBinding.keyY,
            keypadBinding.keyPlus,
            keypadBinding.keyEnter,
            keypadBinding.keypadCollapseKeyboardImageView,
            keypadBinding.keyPaste,
            keypadBinding.backspaceImage
        ).forEach { view ->
            view.setOnClickListener(this)
        }
    }

    /**
     * Callers subscribe here to get collapse taps passed through throttleClicks(500), apart from
     * the commit that onClick already makes.
     */
    fun getToggleThrottleClick(): Observable<Unit> = keypadBinding.keypadCollapseKeyboardImageView.throttleClicks(500)

    override fun onClick(view: View) {
        // 觸發震動效果
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // On API 26 and above the effect comes from VibrationPattern; older devices get a single
        // 10 ms pulse from vibrate(long).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationPattern.effect())
        } else {
            vibrator.vibrate(10)
        }

        when (view.id) {
            R.id.keypad_collapse_keyboard_image_view -> {
                // Collapsing commits an empty string with cursor position 0; it is the only branch
                // that does not use position 1.
                inputConnection.commitText("", 0)
            }

            R.id.key_paste -> {
                // 執行粘貼操作
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // An empty clipboard or a first item with no text gives "", so the commit inserts
                // nothing.
                val clip = clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
                inputConnection.commitText(clip, 1)
            }

            R.id.backspace_image -> {
                // 刪除選中的文本或當前字符
                val selectedText = inputConnection.getSelectedText(0)
                // With nothing selected, one character before the cursor is deleted; otherwise
                // committing "" replaces the selection with nothing.
                if (selectedText.isNullOrEmpty()) {
                    inputConnection.deleteSurroundingText(1, 0)
                } else {
                    // 修改選中文本為空字串
                    inputConnection.commitText("", 1)
                }
            }

            // 輸入按鍵對應的字元
            else -> {
                // A view id that is not in keyLabels gives "", so the tap only vibrates and
                // commits empty text.
                val text = keyLabels[view.id] ?: ""
                inputConnection.commitText(text, 1)
            }
        }
    }
}
