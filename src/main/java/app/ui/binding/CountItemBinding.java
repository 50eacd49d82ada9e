/*
 * Holds one length cell's views: the outer card that serves as the root, its text label, and a
 * second card field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** Binding of one number-length cell of bet one (a card holding its label, e.g. "4D"). */
public final class CountItemBinding implements ViewBinding {
    /**
     * getRoot returns rootCard. card is stored separately, and the two are the same view only if
     * the caller passes the same card twice.
     */
    public final @NonNull MaterialCardView rootCard;
    public final @NonNull MaterialTextView label;
    public final @NonNull MaterialCardView card;

    public CountItemBinding(@NonNull MaterialCardView rootCard, @NonNull MaterialTextView label, @NonNull MaterialCardView card) {
        this.rootCard = rootCard;
        this.label = label;
        this.card = card;
    }

    @Override
    public @NonNull View getRoot() {
        return rootCard;
    }
}
