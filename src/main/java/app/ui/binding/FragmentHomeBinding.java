/*
 * Connects the hot numbers dialog's layout to typed fields. inflate creates the tree and attaches
 * it if asked, bind finds five required children through an ID table and casts them, and the
 * private constructor stores the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the hot numbers dialog (dialog_hot_number): the random number with its dice, the hot
 * numbers list, and the dream library and blog buttons.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull TextView randomNumberTextView;
    public final @NonNull ImageView randomImageView;
    public final @NonNull RecyclerView recyclerView;
    public final @NonNull MaterialButton dreamLibraryButton;
    public final @NonNull MaterialButton blogButton;

    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView randomNumberTextView,
            @NonNull ImageView randomImageView, @NonNull RecyclerView recyclerView,
            @NonNull MaterialButton dreamLibraryButton, @NonNull MaterialButton blogButton) {
        this.rootView = rootView;
        this.randomNumberTextView = randomNumberTextView;
        this.randomImageView = randomImageView;
        this.recyclerView = recyclerView;
        this.dreamLibraryButton = dreamLibraryButton;
        this.blogButton = blogButton;
    }

    public static @NonNull FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false and addView runs afterwards, so the method returns a binding
        // over the dialog's own root, never over the parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_hot_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull FragmentHomeBinding bind(@NonNull View root) {
        // Index i of ids fills v[i], and the constructor call below reads v[0] to v[4] in that
        // same order, so adding or reordering an ID means updating both places together.
        int[] ids = {R.id.hotRandomNumberTextView, R.id.randomImageView, R.id.hotNumberRecyclerView,
                R.id.dreamLibraryButton, R.id.blogButton};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The loop stops at the first missing view and throws with its resource name, so later
            // IDs are not checked.
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Casts run only after all five lookups succeed, so a missing view shows as
        // NullPointerException and a view of the wrong type as ClassCastException.
        return new FragmentHomeBinding((LinearLayout) root, (TextView) v[0], (ImageView) v[1],
                (RecyclerView) v[2], (MaterialButton) v[3], (MaterialButton) v[4]);
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
