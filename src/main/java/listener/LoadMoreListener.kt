package listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import io.reactivex.rxjava3.subjects.Subject

/**
 * Asks for the next page (a Unit on [subject]) when the list is scrolled to its last row while the
 * adapter shows its load-more row (isSelectionMode); once per list length.
 */
class LoadMoreListener(private val adapter: BaseListAdapter<*>, private val subject: Subject<Unit>) : RecyclerView.OnScrollListener() {
    private var requestedAt = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (adapter.isSelectionMode && requestedAt != adapter.itemCount && manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
            requestedAt = adapter.itemCount
            subject.onNext(Unit)
        }
    }
}
