package listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.subjects.Subject

/**
 * A row button's click listener: [kind] 2 sends the row's adapter position into [subject].
 */
class ClickAction(val kind: Int, val subject: Subject<Int>, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        subject.onNext(holder.bindingAdapterPosition)
    }
}
