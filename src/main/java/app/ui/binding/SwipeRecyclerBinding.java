/*
 * Pairs a LottieAnimatorSwipeRefreshLayout root with a RecyclerView that the caller passes in. No
 * inflation or lookup happens here, and getRoot() returns the refresh layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout;

public final class SwipeRecyclerBinding implements ViewBinding {
    public final @NonNull LottieAnimatorSwipeRefreshLayout refreshLayout;
    public final @NonNull RecyclerView recyclerView;

    public SwipeRecyclerBinding(
            @NonNull LottieAnimatorSwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final @NonNull View getRoot() {
        return refreshLayout;
    }
}
