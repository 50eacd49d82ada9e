/*
 * Holds the six views of bet one's toolbar include as final fields set once by the constructor,
 * with getRoot returning rootLayout. getSubTitleTextView returns headerTextView itself, so text
 * set through either name lands on one view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of bet one's toolbar include: back, the balance header, how-to, title and refresh.
 * subTitleTextView is the name the screen's consumers use for the balance header.
 */
public final class ToolbarBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull ImageView backImageView;
    public final @NonNull MaterialTextView headerTextView;
    public final @NonNull ImageView howToBetImageView;
    public final @NonNull MaterialTextView titleTextView;
    public final @NonNull ImageView toolbarRefreshImageView;

    /**
     * Stores the views in the order given, with no lookup; backImageView, howToBetImageView and
     * toolbarRefreshImageView share a type, so swapping them still compiles but binds the wrong
     * icon.
     */
    public ToolbarBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView backImageView,
            @NonNull MaterialTextView headerTextView, @NonNull ImageView howToBetImageView,
            @NonNull MaterialTextView titleTextView, @NonNull ImageView toolbarRefreshImageView) {
        this.rootLayout = rootLayout;
        this.backImageView = backImageView;
        this.headerTextView = headerTextView;
        this.howToBetImageView = howToBetImageView;
        this.titleTextView = titleTextView;
        this.toolbarRefreshImageView = toolbarRefreshImageView;
    }

    public @NonNull MaterialTextView getSubTitleTextView() { return headerTextView; }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
