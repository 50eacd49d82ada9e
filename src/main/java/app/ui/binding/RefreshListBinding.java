/*
 * Pairs a RecyclerView with its root, a LottieAnimatorSwipeRefreshLayout, so the whole refreshable
 * list is handed out through getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
/** Binding for swipe refresh list. */
public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final LottieAnimatorSwipeRefreshLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * No other field holds the refresh layout, so any work on it goes through root.
     */
    public RefreshListBinding(
            @NonNull LottieAnimatorSwipeRefreshLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
