/*
 * Inflates the custom app name and icon layout and exposes its LinearLayout root together with the
 * app-icon RecyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
/** Binding for simple list container. */
public final class ListOnlyBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView listView;

    /**
     * The parameter is named recyclerView but is stored in the listView field, so callers read it
     * as listView.
     */
    public ListOnlyBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.listView = recyclerView;
    }

    /** Inflates the custom app name and icon screen (layout activity_custom_app_name_and_icon). */
    @NonNull
    public static ListOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_custom_app_name_and_icon, null, false);
        // The root cast needs a LinearLayout top element. The recycler is looked up by
        // appIconRecyclerView, not by a generic recyclerView id.
        return new ListOnlyBinding((LinearLayout) view, ViewBindings.findChildViewById(view, R.id.appIconRecyclerView));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
