/*
 * Holds a LinearLayout root, an action button, a title text and a nested RecyclerListBinding, all
 * supplied by the caller. The inner list's views are reached through headerBlock rather than
 * through fields of this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class NestedPanelBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull RecyclerListBinding headerBlock;
    public final @NonNull MaterialButton actionButton;
    public final @NonNull MaterialTextView titleText;

    public NestedPanelBinding(
            @NonNull LinearLayout rootLayout, @NonNull RecyclerListBinding headerBlock,
            @NonNull MaterialButton actionButton, @NonNull MaterialTextView titleText,
            @NonNull RecyclerView recyclerView) {
        // The arguments are stored as given, and no view lookups or checks happen here.
        this.rootLayout = rootLayout;
        this.headerBlock = headerBlock;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
