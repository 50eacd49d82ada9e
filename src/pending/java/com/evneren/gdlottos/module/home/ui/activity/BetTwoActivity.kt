/*
 * Builds a betting screen of fifty numbered entry rows that are kept from opening the system soft
 * keyboard, and routes taps, menu choices, back presses and event-bus actions into BetTwoViewModel
 * through subjects wired up with bindInput. The view model answers through bindOutput streams that
 * show or hide the bet and provider keyboards, write text into a row, focus or recolor a row,
 * clear every row, show toasts, open a help screen or finish the activity. A row's position in
 * betTwoItemLinearLayout is the shared key, so indices coming from the view model must match the
 * order in which onCreate adds the rows. Every binding is set up before onCreateSubject is used at
 * the end of onCreate, and that subject is what drives loadData.
 */
package com.evneren.gdlottos.module.home.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isGone

import base.BaseActivity

import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.eventbus.ActionEvent
import com.evneren.gdlottos.util.DisposeBag
import com.google.android.material.textview.MaterialTextView

import event.Action

import extension.behaviorSubject
import extension.publishSubject
import extension.safeClick

import kotlinx.android.synthetic.main.activity_bet_two.*

import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

import viewmodel.BetTwoViewModel

@SuppressLint("SetTextI18n")
class BetTwoActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin's viewModel delegate, so the instance is kept in the activity's
     * ViewModelStore across configuration changes.
     */
    private val viewModel by viewModel<BetTwoViewModel>()
    /**
     * Fed only by the options menu's how-to-bet item and bound to handleHowToBetClick.
     */
    private val howToBetSubject = publishSubject<Unit>()
    private val itemClickSubject = behaviorSubject<Int>()
    private val backPressedSubject = behaviorSubject<Unit>()
    private val intentStringSubject = behaviorSubject<String>()
    private val clearIndexSubject = behaviorSubject<Int>()
    private val inputSubject = behaviorSubject<String>()
    /**
     * Starts with false and is bound to handleKeyboardVisibility.
     */
    private val keyboardVisibleSubject = behaviorSubject(false)
    private val hideBetKeyboardSubject = behaviorSubject<Unit>()
    private val hideProviderKeyboardSubject = behaviorSubject<Unit>()

    override val hasBackNavigation = true
    override val layoutResId: Int
        get() = R.layout.activity_bet_two
    override val screenTitle: String
        get() = getString(R.string.bet_2)

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "STRING" extra is forwarded only when it is present; otherwise handleIntentString
        // gets nothing from this screen's intent.
        intent?.let {

            it.getStringExtra("STRING")?.let { intentString ->
                intentStringSubject.h(intentString)
            }
        }
        //remove bet lines before dynamic add
        betTwoItemLinearLayout.removeAllViews()
        //create bet lines
        for (i in 0..49) {
            addNumberRow(i)
        }

        absCardView.safeClick(null) {
            updateItemColors(null, null)
        }

        setupBaseViewModel(viewModel)
        // Exposes the activity's dispose bag and the base-class lifecycle and retry subjects
        // through the view model's Input contract.
        val input = object : BetTwoViewModel.Input {
            override fun getDisposeBag(): DisposeBag = disposeBag

            override fun onResume() = onResumeSubject

            override fun hideProviderKeyboard() = hideProviderKeyboardSubject

            override fun onRetry() = retrySubject

            override fun onPause() = onPauseSubject
        }
        viewModel.apply {
            disposeBagSubject.h(input.getDisposeBag())
            bindInput(onCreateSubject) { loadData() }
            bindInput(intentStringSubject) { handleIntentString(it) }
            bindInput(clearIndexSubject) { handleSelectIndex(it) }
            bindInput(inputSubject) { handleInputString(it) }
            bindInput(howToBetSubject) { handleHowToBetClick() }
            bindInput(itemClickSubject) { handleItemClick(it) }
            bindInput(input.onResume()) { handleResume() }
            bindInput(backPressedSubject) { handleBackPressed() }
            bindInput(hideBetKeyboardSubject) { handleHideBetKeyboard() }
            bindInput(input.hideProviderKeyboard()) { handleHideProviderKeyboard() }
            bindInput(input.onRetry()) { handleRetry() }
            bindInput(input.onPause()) { handlePause() }
            bindInput(keyboardVisibleSubject) { handleKeyboardVisibility(it) }
        }

        viewModel.apply {
            bindOutput(betTwoKeyboardVisibility) {
                betTwoKeyboard.visibility = if (it) View.VISIBLE else View.GONE
            }
            bindOutput(providerKeyboardVisibility) {
                providerKeyboard.visibility = if (it) View.VISIBLE else View.GONE
            }
            // The pair is (row index, text). getChildAt returns null for an out-of-range index, so
            // a value such as 50 leaves every row untouched.
            bindOutput(inputText) {
                betTwoItemLinearLayout.getChildAt(it.first)?.findViewById<EditText>(R.id.inputTextView)
                    ?.setText(it.second)
            }
            // The pair is (row index, color resource), passed straight on to updateItemColors.
            bindOutput(itemColor) {
                updateItemColors(it.first, it.second)
            }
            // Focusing a row also triggers that row's focus listener, which hides the system soft
            // keyboard.
            bindOutput(selectedIndex) {
                betTwoItemLinearLayout.getChildAt(it)?.findViewById<EditText>(R.id.inputTextView)?.requestFocus()
            }
            // Walks every child rather than a fixed fifty, so it follows whatever rows are
            // present.
            bindOutput(clearAllInput) {
                for (i in 0 until betTwoItemLinearLayout.childCount) {
                    betTwoItemLinearLayout.getChildAt(i).findViewById<EditText>(R.id.inputTextView)?.setText("")
                }
            }
        }

        viewModel.apply {
            bindOutput(navigateHowToBet) {
                startActivity(Intent(this@BetTwoActivity, HowToBetActivity::class.java))
            }
            bindOutput(navigateHowToBetThree) {
                startActivity(Intent(this@BetTwoActivity, HowToBetThreeActivity::class.java))
            }
            bindOutput(message) {
                Toast.makeText(this@BetTwoActivity, it, Toast.LENGTH_SHORT).show()
            }
            bindOutput(betSuccess) {
                finish()
            }
            // Hides both in-app keyboards directly, without going through the view model's
            // visibility streams.
            bindOutput(hideKeyboard) {
                betTwoKeyboard.visibility = View.GONE
                providerKeyboard.visibility = View.GONE
            }
        }

        onCreateSubject.h(Unit)
    }

    /**
     * Called by EventBus on the posting thread by default; some branches pass work to the view
     * model and others change views directly.
     */
    @Subscribe
    fun onEvent(event: ActionEvent) {
        when (event.action) {
            // Both actions carry the typed text in the "STRING" extra, and an event with no intent
            // or no extra is ignored.
            Action.SHOW_TEXT_BET_TWO, Action.SELECT_STRING_KEYBOARD -> {
                event.intent?.getStringExtra("STRING")?.let { inputString ->
                    inputSubject.h(inputString)
                }
            }
            Action.HIDE_KEYBOARD, Action.HIDE_ACTION -> {
                hideBetKeyboardSubject.h(Unit)
            }
            Action.HIDE_PROVIDER_KEYBOARD -> {
                hideProviderKeyboardSubject.h(Unit)
            }
            // Hides only the bet keyboard and does not tell the view model, so
            // betTwoKeyboardVisibility may still hold the previous value.
            Action.HIDE_BET_TWO_PROVIDER -> {
                betTwoKeyboard.visibility = View.GONE
            }
            Action.HIDE_PROVIDER -> {
                providerKeyboard.visibility = View.GONE
            }
            Action.DISMISS_FRAGMENT -> {
                dismissSubject.h(Unit)
            }
            else -> {}
        }
    }

    /**
     * The first back press while either keyboard shows goes to the view model; the activity closes
     * only once both keyboards are gone.
     */
    override fun onBackPressed() {
        if (betTwoKeyboard.isGone && providerKeyboard.isGone) {
            super.onBackPressed()
        } else {
            backPressedSubject.h(Unit)
        }
    }

    /**
     * Inflates one row, appends it to the list and wires its clear icon and text field to report
     * this row's index.
     */
    private fun addNumberRow(index: Int) {
        //create views from item xml
        val layoutView = layoutInflater.inflate(R.layout.item_bet_two, null, false)
        betTwoItemLinearLayout.addView(layoutView)

        val textView = layoutView.findViewById<MaterialTextView>(R.id.numberTextView)
        val editText = layoutView.findViewById<EditText>(R.id.inputTextView)
        val imageView = layoutView.findViewById<ImageView>(R.id.clearImageView)

        //add index number
        textView.text = (index + 1).toString()

        // The row index goes to itemClickSubject first and clearIndexSubject second, so the
        // item-click handler sees it before the select-index handler.
        imageView.safeClick(null) {
            itemClickSubject.h(index)
            clearIndexSubject.h(index)
        }

        //set android native keyboard off

        editText.apply {
            // setRawInputType sets the input type without changing the key listener, so text still
            // arrives only through setText calls.
            this.setRawInputType(InputType.TYPE_CLASS_TEXT)
            this.setTextIsSelectable(true)
            // This keeps the system keyboard from opening when the field takes focus, which leaves
            // input to the in-app keyboards.
            this.showSoftInputOnFocus = false

            this.setOnFocusChangeListener { view, hasFocus ->
                try {
                    when(hasFocus){
                        true -> {
                            (view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                windowToken,
                                0
                            )

                        }
                        else -> {

                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Hides any open soft keyboard and reports this row as selected. Returning false lets
            // normal touch handling such as focus and cursor placement go on.
            this.setOnTouchListener { _, _ ->
                val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                var view = this.rootView
                imm.hideSoftInputFromWindow(view.windowToken, 0)

                //also call performClick
                clearIndexSubject.h(index)
                this.performClick()
                //default onTouchListener return
                false
            }

            this.setOnLongClickListener {
                //not allow paste
                true
            }
            // Together with the action-mode callback below, this keeps copy and paste off these
            // fields.
            this.setLongClickable(false)
            this.setCustomSelectionActionModeCallback(actionModeCallback)


        }
    }

    private fun updateItemColors(clearIndex: Int?, clearColorRes: Int?) {
        val selectedView = clearIndex?.let(betTwoItemLinearLayout::getChildAt)

        val selectedTextView: TextView? = selectedView?.findViewById<MaterialTextView>(R.id.numberTextView)
        val selectedVerticalLineView: View? = selectedView?.findViewById(R.id.verticalLineView)
        val selectedHorizontalLineView: View? = selectedView?.findViewById(R.id.horizontalLineView)

        clearColorRes?.let { clearColor ->
            selectedTextView?.setTextColor(ContextCompat.getColor(this, clearColor))
            selectedVerticalLineView?.setBackgroundColor(ContextCompat.getColor(this, clearColor))
            selectedHorizontalLineView?.setBackgroundColor(ContextCompat.getColor(this, clearColor))
        }
    }

    /**
     * The action mode is allowed to start, but onPrepareActionMode empties its menu, so the
     * selection bar offers no cut, copy or paste.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            return true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_how_to_bet, menu)
        return true
    }

    /**
     * Returns the superclass result, so the how-to-bet choice is still passed up after it goes to
     * the view model.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionHowToBet -> howToBetSubject.h(Unit)
        }
        return super.onOptionsItemSelected(item)
    }
}
