/*
 * Gathers view helpers for keyboard hiding, visibility, dialog fragments and a date picker.
 * showCommonDialog builds a CommonDialogFragment and shows it through showFragment. showDatePicker
 * opens a DatePickerDialog whose choice reaches the ScreenRunnable via DatePickedListener. The
 * UiUtil object forwards to these functions for callers that need static methods.
 */
package app.util

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui4.BaseActivity
import app.ui4.CommonDialogFragment
import com.evneren.gdlottos.base.CommonDialogModel
import java.util.Calendar

fun hideKeyboard(activity: BaseActivity) {
    val view = activity.currentFocus

    // With nothing focused there is no window token, so the keyboard is left alone.
    if (view != null) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** hideKeyboard as BaseActivity calls it, on itself. */
@JvmName("hideOwnKeyboard")
fun BaseActivity.hideKeyboard() = hideKeyboard(this)

/**
 * Only true shows the view; false or null hides it, as INVISIBLE when or is true and GONE
 * otherwise, so setVisibleIf(null, true) gives INVISIBLE.
 */
fun View?.setVisibleIf(condition: Boolean?, or: Boolean = false) {
    if (condition == true) this?.visibility = View.VISIBLE
    else this?.setInvisibleOrGone(or)
}

/**
 * Unlike setVisibleIf, this never yields INVISIBLE: null and false both map to GONE.
 */
fun Boolean?.visibilityOf() = if (this == true) View.VISIBLE else View.GONE

fun View?.setInvisibleOrGone(or: Boolean) {
    if (or == true) this?.visibility = View.INVISIBLE
    else this?.visibility = View.GONE
}

/** setVisibleIf under the name the web dialog uses. */
fun View?.setShown(shown: Boolean) = setVisibleIf(shown)

fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}


fun showCommonDialog(fragmentManager: FragmentManager, commonDialogModel: CommonDialogModel, controller: DialogController?)
{
    val callback = CommonDialogFragment()
    // The controller is set on the instance; only the model goes into the arguments, under the key
    // OBJECT.
    callback.controller = controller
    val bundle = Bundle()
    bundle.putParcelable("OBJECT", commonDialogModel)
    callback.arguments = bundle
    callback.showFragment(fragmentManager)
}

fun DialogFragment.showFragment(sM: FragmentManager) {
    // Tagged with the class's simple name; commitAllowingStateLoss lets this run even after the
    // host has saved its state.
    sM.beginTransaction()
        .add(this, this.javaClass.simpleName)
        .commitAllowingStateLoss()
}

internal fun Context.showDatePicker(oldDate: String?, listener: ScreenRunnable, grandson: Boolean) {
    val calendar = Calendar.getInstance()
    var cyear = 0
    var cmonth = 0
    var cday = 0

    if (oldDate != null && oldDate.isNotEmpty()) {
        val ymd = oldDate.split("-")
        try {
            // oldDate is read as year-month-day. Day is parsed first, then month, then year; a
            // missing or non-numeric part falls back to today's date.
            cday = ymd[2].toInt()
            // DatePickerDialog counts months from 0, so a month part of 07 becomes 6.
            cmonth = ymd[1].toInt() - 1
            cyear = ymd[0].toInt()
        } catch (exception: RuntimeException) {
            println("Could not parse $exception")
            cyear = calendar[Calendar.YEAR]
            cmonth = calendar[Calendar.MONTH]
            cday = calendar[Calendar.DAY_OF_MONTH]
        }
    } else {
        cyear = calendar[Calendar.YEAR]
        cmonth = calendar[Calendar.MONTH]
        cday = calendar[Calendar.DAY_OF_MONTH]
    }


    val datePickerDialog = DatePickerDialog(this, DatePickedListener(listener), cyear, cmonth, cday)

    // A fresh calendar at the current time; with grandson true the latest pickable day is 18 years
    // back, otherwise it is today.
    val cal = Calendar.getInstance()
    if (grandson) {
        // latest selectable date is 18 years ago
        cal.add(Calendar.YEAR, -18)
    }

    cal.time = cal.time

    datePickerDialog.datePicker.maxDate = cal.timeInMillis

    // The dialog's buttons exist only after show, so their colour is set afterwards.
    datePickerDialog.show()
    datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        .setTextColor(ContextCompat.getColor(this, 2131034163))
    datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        .setTextColor(ContextCompat.getColor(this, 2131034163))
}

/** showFragment under the name some callers use. */
fun DialogFragment.showDialog(sM: FragmentManager) = showFragment(sM)

/**
 * The helpers above as one object, under every name the callers use: each member forwards to the
 * one implementation above.
 */
object UiUtil {
    @JvmStatic fun setVisibleIf(view: View?, condition: Boolean?, or: Boolean = false) = view.setVisibleIf(condition, or)
    // Same as setVisibleIf, but or must be passed.
    @JvmStatic fun setVisible(view: View?, condition: Boolean?, or: Boolean) = view.setVisibleIf(condition, or)
    // False or null hides the view with GONE.
    @JvmStatic fun setVisibleOrGone(view: View?, condition: Boolean?) = view.setVisibleIf(condition, false)
    @JvmStatic fun setInvisibleOrGone(view: View?, or: Boolean) = view.setInvisibleOrGone(or)
    // Shows the view unconditionally, unlike the three-argument setVisible.
    @JvmStatic fun setVisible(view: View?) = view.setVisible()
    @JvmStatic fun show(view: View?) = view.setVisible()
    @JvmStatic fun visibilityOf(condition: Boolean?) = condition.visibilityOf()
    @JvmStatic fun toVisibility(condition: Boolean?) = condition.visibilityOf()
    @JvmStatic fun hideKeyboard(activity: BaseActivity) = app.util.hideKeyboard(activity)
    @JvmStatic fun showCommonDialog(fragmentManager: FragmentManager, commonDialogModel: CommonDialogModel, controller: DialogController?) =
        app.util.showCommonDialog(fragmentManager, commonDialogModel, controller)
    @JvmStatic fun showFragment(fragment: DialogFragment, sM: FragmentManager) = fragment.showFragment(sM)
    // The picked date reaches listener as epoch seconds.
    @JvmStatic fun showDatePicker(context: Context, oldDate: String?, listener: ScreenRunnable, grandson: Boolean) =
        context.showDatePicker(oldDate, listener, grandson)
}
