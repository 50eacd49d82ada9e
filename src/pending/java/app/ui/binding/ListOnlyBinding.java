package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
/** Binding for simple list container. */
public final class ListOnlyBinding implements ViewBinding {

    /**
     * root is the only field, and getRoot returns it as a View.
     */
    @NonNull
    public final LinearLayout root;

    public ListOnlyBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
