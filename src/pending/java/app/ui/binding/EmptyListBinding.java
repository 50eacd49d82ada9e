package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
/** Binding for a list container; the recycler view is not kept as a field. */
public final class EmptyListBinding implements ViewBinding {

    /**
     * root is the only field, so getRoot gives the only view this binding exposes.
     */
    @NonNull
    public final RelativeLayout root;

    public EmptyListBinding(
            @NonNull RelativeLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
