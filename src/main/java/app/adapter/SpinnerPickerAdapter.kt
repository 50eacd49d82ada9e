/*
 * Keeps its own list of nullable SpinnerModelListData, which setData or replaceItems replace as a
 * whole, and binds each entry to an item_spinner_picker row. A drawable takes precedence over an
 * image URL, and an entry with neither hides the image. Clicks are published as adapter positions
 * through itemClick, a PublishSubject that only reaches current subscribers.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.SpinnerModelListData
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The rows of the spinner picker: each entry's image (URL or drawable) and label; a tap emits the
 * row's position on [itemClick].
 */
class SpinnerPickerAdapter : RecyclerView.Adapter<SpinnerPickerAdapter.Holder>() {
    val itemClick: PublishSubject<Int> = PublishSubject.create()
    private val items = ArrayList<SpinnerModelListData?>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SimpleDraweeView = view.findViewById(R.id.spinnerItemImage)
        val label: MaterialTextView = view.findViewById(R.id.spinnerItemLabel)
    }

    fun setData(list: List<SpinnerModelListData?>) = replaceItems(list)

    /**
     * Each element must be a SpinnerModelListData or null, because every element is cast as it is
     * added.
     */
    fun replaceItems(list: List<Any?>) {
        items.clear()
        list.forEach { items.add(it as SpinnerModelListData?) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_picker, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.label.text = item?.labelText
        // Reset to VISIBLE first because a recycled holder may have been hidden by the else branch
        // for an earlier entry.
        holder.image.visibility = View.VISIBLE
        when {
            item?.drawable != null -> holder.image.setImageDrawable(item.drawable)
            item?.imageUrl != null -> holder.image.setImageURI(item.imageUrl)
            else -> holder.image.visibility = View.GONE
        }
        // bindingAdapterPosition is read at click time, so the emitted index follows the row's
        // current place rather than the position it was bound at. It can be NO_POSITION (-1) while
        // the row is being removed.
        holder.itemView.setOnClickListener { itemClick.onNext(holder.bindingAdapterPosition) }
    }
}
