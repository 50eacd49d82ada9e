/*
 * Screen for typing a bet number on a custom in-app keypad instead of the system soft keyboard,
 * then buying it. In onCreate, view listeners push user actions into RxJava subjects. Each subject
 * and each BetThreeInput stream is then bound to a BetThreeViewModel method. Observers of the view
 * model's outputs drive the keypad's visibility, the shown number, the wallet balance, the buy
 * button, toasts, clearing the field and finishing the screen. createSubject is fed only at the
 * very end, after every bind and observer is in place.
 */
package com.evneren.gdlottos.module.home.ui.activity

import a4.createBehaviorSubject
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.evneren.gdlottos.R
import com.evneren.gdlottos.util.DisposeBag
import j5.throttleClick
import kotlinx.android.synthetic.main.activity_bet_three.*
import n4.BetThreeInput
import org.koin.androidx.viewmodel.ext.android.viewModel
import r4.BetThreeViewModel
import s3.BaseActivity

class BetThreeActivity : BaseActivity() {

    override fun hasBackNavigation(): Boolean = true

    override fun getLayoutResId(): Int = R.layout.activity_bet_three

    override fun getTitleText(): String = getString(R.string.bet_3)

    override fun onBackPressed() {
        if (betThreeKeyboard.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            keyboardVisibleSubject.h(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        betThreeInputEditText.apply {
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)
            // Suppresses the system keyboard so betThreeKeyboard is the only input, while
            // selectable text still allows cursor placement.
            showSoftInputOnFocus = false
            setOnFocusChangeListener { _, hasFocus ->
                keyboardVisibleSubject.h(hasFocus)
            }
            // Returning false lets the EditText still handle the touch itself, such as focusing
            // and moving the cursor, after the keypad is requested.
            setOnTouchListener { _, _ ->
                keyboardVisibleSubject.h(true)
                false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only non-empty text is sent as the bet number. Clearing the field just turns
                    // the input off.
                    if (betThreeInputEditText.length() > 0) {
                        betNumberSubject.h(betThreeInputEditText.text.toString())
                    }
                    inputEnabledSubject.h(betThreeInputEditText.length() > 0)
                }
            })
        }

        // Sends the field's current text as is, even when empty; buyButton's enabled state comes
        // from the enablePae observer.
        buyButton.throttleClick(null) {
            betInputSubject.h(betThreeInputEditText.text.toString())
        }
        checkOrderImageView.throttleClick(null) {
            startActivity(Intent(this@BetThreeActivity, BetActivity::class.java))
        }
        keypadPaste.throttleClick(null) {
            val clipBoard =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipBoard.apply {
                // Only a primary clip described as plain text is pasted, and only its first item.
                // A null item text becomes an empty string, which then disables input through the
                // watcher.
                if (!hasPrimaryClip()) {
                    /* no data to paste */
                } else if (primaryClipDescription?.hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN
                    ) != true
                ) {
                    /* does not contain text */
                } else {
                    betThreeInputEditText.setText(primaryClip?.getItemAt(0)?.text?.toString() ?: "")
                }
            }
        }

        registerViewModel(viewModel)
        // Supplies the dispose bag and the refresh, keypad-input and keypad-done streams bound
        // below.
        val input = BetThreeInput(this)
        // Hook the screen's subjects into the view model
        val disposeBag: DisposeBag = input.getDisposeBag()
        // The dispose bag is handed to the view model before any bind call.
        viewModel.disposeBagSubject.h(disposeBag)
        viewModel.bind(createSubject) { viewModel.onScreenCreated() }
        viewModel.bind(howToBetSubject) { viewModel.showHowToBet() }
        viewModel.bind(keyboardVisibleSubject) { viewModel.setKeyboardVisible(it) }
        viewModel.bind(betInputSubject) { viewModel.onBetClick(it) }
        viewModel.bind(input.refreshClicks()) { viewModel.refresh() }
        viewModel.bind(keyboardToggleSubject) { viewModel.toggleKeyboard() }
        viewModel.bind(input.keyboardInput()) { viewModel.onKeyboardInput(it) }
        viewModel.bind(input.keyboardDone()) { viewModel.onKeyboardDone() }
        viewModel.bind(betNumberSubject) { viewModel.setBetNumber(it) }
        viewModel.bind(inputEnabledSubject) { viewModel.setInputEnabled(it) }

        // A null value counts as hidden, because only true shows the keypad.
        observe(viewModel.keyboardVisible) {
            betThreeKeyboard.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        observe(viewModel.betNumberText) {
            keyboardNumberTextView.text = it
        }
        observe(viewModel.getBalance) {
            walletAmountTextView.text = it
        }
        observe(viewModel.enablePae) {
            buyButton.isEnabled = it == true
        }

        observe(viewModel.toastMessage) {
            it?.let { message ->
                if (message.isNotEmpty()) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Any emission clears the field, whatever its value.
        observe(viewModel.keepBet) {
            betThreeInputEditText.text.clear()
        }
        observe(viewModel.turnToContent) {
            if (it == true) {
                // Reuses whatever click handler refreshImageView has, rather than calling the view
                // model directly.
                refreshImageView.performClick()
            }
        }
        // Any value finishes the screen; the value itself is ignored.
        observe(viewModel.navigateTo) {
            finish()
        }
        observe(viewModel.assignKeyboard) {
            // Wires the keypad to the EditText's own input connection, so keypad keys edit the
            // field exactly like typing would.
            betThreeKeyboard.setInputConnection(betThreeInputEditText.onCreateInputConnection(EditorInfo()))
        }
        // Sent last so that onScreenCreated runs only once every binding and observer is in place.
        createSubject.h(Unit)
    }

    /**
     * Resolved lazily through Koin on first access, which happens in onCreate.
     */
    private val viewModel: BetThreeViewModel by viewModel()

    // Action Subject
    private val keyboardVisibleSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = createBehaviorSubject("create<Boolean>()")

    private val keyboardToggleSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Unit> = createBehaviorSubject("create<Unit>()")

    /**
     * Fed only from the how-to-bet menu item.
     */
    private val howToBetSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject<Unit>()

    private val betInputSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = createBehaviorSubject("create<String>()")
    private val betNumberSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = createBehaviorSubject("create<String>()")
    private val inputEnabledSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.m(false)


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_how_to_bet, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionHowToBet -> {
                howToBetSubject.h(Unit)
            }
        }
        // Falls through to the superclass even for the handled item, so its return value decides
        // whether the event counts as consumed.
        return super.onOptionsItemSelected(item)
    }
}
