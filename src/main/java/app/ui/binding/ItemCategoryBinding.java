/*
 * Stores the chip's outer layout, its inner tagLinearLayout and its label exactly as given. The
 * binding does no lookup, and the outer layout stays private, so callers reach it only through
 * getRoot.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of one category chip of an article row (layout item_category). */
public final class ItemCategoryBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;
    public final @NonNull LinearLayout tagLinearLayout;
    public final @NonNull TextView label;

    public ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tagLinearLayout, @NonNull TextView label) {
        this.rootView = rootView;
        this.tagLinearLayout = tagLinearLayout;
        this.label = label;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
