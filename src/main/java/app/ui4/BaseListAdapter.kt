/*
 * Adapter that keeps its rows in `items`, attaches click and long-click listeners for each bound
 * position, and exposes subjects for those events. Every list change or selection change redraws
 * the whole list with `notifyDataSetChanged`.
 */
package app.ui4

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.util.RxViewUtil

abstract class BaseListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<T> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listeners capture the position at bind time, which stays correct because every
        // change rebinds all rows.
        holder.itemView.setOnClickListener(FilterClickListener(this, position))
        holder.itemView.setOnLongClickListener(FilterLongClickListener(this, position))
    }

    var selectedPosition: Int? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Any assignment, even the same value or null, triggers a full rebind.
            field = value
            notifyDataSetChanged()
        }

    var isSelectionMode: Boolean = false

    @JvmField val clickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = RxViewUtil.createPublishSubject()
    @JvmField val longClickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = RxViewUtil.createPublishSubject()

    init {
        io.reactivex.rxjava3.disposables.CompositeDisposable()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newList: ArrayList<T>?) {
        items.clear()
        // A null list is treated as empty, so `replaceItems(null)` just clears the rows.
        items.addAll(newList ?: ArrayList())
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(newList: ArrayList<T>?) {
        // A null list adds nothing but still triggers a full refresh.
        val listToAdd = newList ?: emptyList<T>()
        items.addAll(listToAdd)
        notifyDataSetChanged()
    }

    val spanCount: Int = 1

    final override fun getItemCount(): Int = items.size
}
