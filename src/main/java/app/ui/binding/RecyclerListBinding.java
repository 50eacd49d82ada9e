/*
 * Binds a LinearLayout block that holds a RecyclerView with a title and a footer text;
 * DetailScreenBinding and NestedPanelBinding hold it as headerBlock. bind() requires all three
 * children. It checks recyclerView, then titleText, then footerText, and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
import com.google.android.material.textview.MaterialTextView;

public final class RecyclerListBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull RecyclerView recyclerView;
    public final @NonNull MaterialTextView titleText;
    public final @NonNull MaterialTextView footerText;

    public RecyclerListBinding(
            @NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView footerText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    public static @NonNull RecyclerListBinding bind(@NonNull View nestedRoot) {
        int id;
        // Same pattern as CardFormBinding.bind(): each failure sets id and leaves the block, while
        // the success path returns from inside it.
        missingId: {
            RecyclerView recyclerView = ViewBindings.findChildViewById(nestedRoot, R.id.recyclerView);
            if (recyclerView != null) {
                MaterialTextView titleText = ViewBindings.findChildViewById(nestedRoot, R.id.titleText);
                if (titleText != null) {
                    MaterialTextView footerText = ViewBindings.findChildViewById(nestedRoot, R.id.footerText);
                    if (footerText != null) {
                        // The root cast happens only after all three children are found. A root
                        // that is not a LinearLayout therefore passes the checks and then fails
                        // with ClassCastException.
                        return new RecyclerListBinding((LinearLayout) nestedRoot, recyclerView, titleText, footerText);
                    }
                    // Example: if recyclerView and titleText are present but footerText is
                    // missing, id stays R.id.footerText and the message names footerText.
                    id = R.id.footerText;
                } else {
                    id = R.id.titleText;
                }
            } else {
                id = R.id.recyclerView;
            }
        }
        String missingId = nestedRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
