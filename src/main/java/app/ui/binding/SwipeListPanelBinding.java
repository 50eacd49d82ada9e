/*
 * Holds the same three parts as SwipeListBinding: a LottieAnimatorSwipeRefreshLayout root, a
 * nested CardFormBinding panel and a RecyclerView. Unlike SwipeListBinding, it takes them
 * ready-made from the caller instead of inflating a layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout;

public final class SwipeListPanelBinding implements ViewBinding {
    public final @NonNull LottieAnimatorSwipeRefreshLayout refreshLayout;
    public final @NonNull CardFormBinding panel;
    public final @NonNull RecyclerView recyclerView;

    public SwipeListPanelBinding(
            @NonNull LottieAnimatorSwipeRefreshLayout refreshLayout, @NonNull CardFormBinding panel,
            @NonNull RecyclerView recyclerView) {
        // The arguments are stored as given. The panel's own views are reached through panel.
        this.refreshLayout = refreshLayout;
        this.panel = panel;
        this.recyclerView = recyclerView;
    }

    @Override
    public final @NonNull View getRoot() {
        return refreshLayout;
    }
}
