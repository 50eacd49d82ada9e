/*
 * Pairs a LinearLayout root with one RecyclerView, both passed in ready-made; getRoot returns the
 * root so it can be set as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
/** Binding for recycler view container. */
public final class RecyclerListBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * No lookup happens here, so the caller alone decides which recycler is bound.
     */
    public RecyclerListBinding2(
            @NonNull LinearLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
