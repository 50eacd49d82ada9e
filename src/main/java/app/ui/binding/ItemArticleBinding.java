/*
 * Holds the views of one article row exactly as passed to the constructor, with no lookup of its
 * own. The root is private and reached only through getRoot, which returns it as a LinearLayout.
 * recyclerView is a nested list inside the row; its adapter and layout manager are set by whoever
 * fills the row, not here.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/** Binding of one article row (layout item_article): banner, title and its category chips. */
public final class ItemArticleBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;
    public final @NonNull SimpleDraweeView image;
    public final @NonNull LinearLayout blogLinearLayout;
    public final @NonNull MaterialTextView title;
    public final @NonNull RecyclerView recyclerView;

    public ItemArticleBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView image,
            @NonNull LinearLayout blogLinearLayout, @NonNull MaterialTextView title, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.image = image;
        this.blogLinearLayout = blogLinearLayout;
        this.title = title;
        this.recyclerView = recyclerView;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
