package app.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import io.reactivex.rxjava3.subjects.Subject

/**
 * Signals [endReached] when a list scrolled down shows its last row, so the next page is asked for.
 */
class ItemClickListener(private val adapter: BaseListAdapter<*>, private val endReached: Subject<Unit>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
            endReached.onNext(Unit)
        }
    }
}
