package app.ui

import app.util.DateFormatUtil
import app.util.DateSelectedListener
import com.evneren.gdlottos.common.view.CustomSpinnerEditText
import io.reactivex.rxjava3.subjects.Subject

/**
 * Writes a date picked for the rewards filter (yyyy-MM-dd) into its field and its subject.
 */
class DatePickedInput(private val input: CustomSpinnerEditText, private val subject: Subject<String>) : DateSelectedListener {
    override fun onDateSelected(time: Long) {
        val date = DateFormatUtil.formatDate(time, "yyyy-MM-dd")
        input.setEditTextText(date)
        subject.onNext(date)
    }
}
