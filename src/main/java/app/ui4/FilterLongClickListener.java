package app.ui4;

import android.view.View;

/**
 * Long-click listener that emits the item position on longClickSubject and marks it selected.
 */
public final class FilterLongClickListener implements View.OnLongClickListener
{
    public final BaseListAdapter owner;

    public final int index;

    public FilterLongClickListener(BaseListAdapter adapter, int index) {
        this.owner = adapter;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        BaseListAdapter adapter = owner;

        adapter.longClickSubject.onNext(index);
        adapter.setSelectedPosition(index);

        return true;
    }
}
