/*
 * Inflates the rewards tab layout, whose root is a LottieAnimatorSwipeRefreshLayout. It binds that
 * root together with a filter card, bound through CardFormBinding, and a RecyclerView. The nested
 * card binding carries its own missing-view checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottos.R;
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout;

public final class SwipeListBinding implements ViewBinding {
    public final @NonNull LottieAnimatorSwipeRefreshLayout refreshLayout;
    public final @NonNull CardFormBinding panel;
    public final @NonNull RecyclerView recyclerView;

    public SwipeListBinding(
            @NonNull LottieAnimatorSwipeRefreshLayout refreshLayout, @NonNull CardFormBinding panel,
            @NonNull RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        this.panel = panel;
        this.recyclerView = recyclerView;
    }

    /** Inflates the rewards tab (layout fragment_rewards): the date filter panel over the list. */
    public static @NonNull SwipeListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the refresh layout itself rather than parent, which the cast
        // on return depends on. Attachment is then done by hand.
        View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // CardFormBinding.bind() throws a NullPointerException naming the first missing child of
        // the filter card. That happens before the list is looked up.
        CardFormBinding panel = CardFormBinding.bind(root.findViewById(R.id.rewardsFilterCardView));
        return new SwipeListBinding((LottieAnimatorSwipeRefreshLayout) root, panel, root.findViewById(R.id.rewardsRecyclerView));
    }

    @Override
    public final @NonNull View getRoot() {
        return refreshLayout;
    }
}
