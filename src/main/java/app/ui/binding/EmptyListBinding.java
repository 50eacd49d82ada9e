/*
 * Inflates the contact-us layout and pairs its RelativeLayout root with the RecyclerView found by
 * id, so screen code gets both from one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
/** Binding for a list container; the recycler view is not kept as a field. */
public final class EmptyListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public EmptyListBinding(
            @NonNull RelativeLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /** Inflates the contact-us list (layout activity_contact_us). */
    @NonNull
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_contact_us, null, false);
        // The cast requires the layout's top element to be a RelativeLayout, otherwise
        // ClassCastException. The recycler is found by searching the inflated tree for
        // R.id.recyclerView.
        return new EmptyListBinding((RelativeLayout) view, ViewBindings.findChildViewById(view, R.id.recyclerView));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
