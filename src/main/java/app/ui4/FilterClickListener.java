package app.ui4;

import android.view.View;

/**
 * Click listener that emits the item position on clickSubject and marks it selected.
 */
public final class FilterClickListener implements View.OnClickListener
{
    public final BaseListAdapter owner;

    public final int index;

    public FilterClickListener(BaseListAdapter adapter, int index) {
        this.owner = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        BaseListAdapter adapter = owner;

        adapter.clickSubject.onNext(index);
        adapter.setSelectedPosition(index);
    }
}
