/*
 * Holds one grid cell's card, icon and label as passed to the constructor, which does no lookup
 * itself. getRoot returns the card with its concrete type, so callers can use MaterialCardView
 * features such as stroke or checked state without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of a home menu grid cell (item_home_menu): the card, its icon and its label.
 */
public final class HomeMenuBinding implements ViewBinding {
    public final @NonNull MaterialCardView rootView;
    public final @NonNull ImageView iconImageView;
    public final @NonNull TextView labelTextView;

    public HomeMenuBinding(@NonNull MaterialCardView rootView, @NonNull ImageView iconImageView,
            @NonNull TextView labelTextView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.labelTextView = labelTextView;
    }

    @Override
    public @NonNull MaterialCardView getRoot() {
        return rootView;
    }
}
