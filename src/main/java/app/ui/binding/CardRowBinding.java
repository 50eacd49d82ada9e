/*
 * Pairs a card and its text under a LinearLayout root, and offers both again through getters named
 * for the adapter that reads them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialCardView cardA;

    @NonNull
    public final MaterialTextView textA;

    /**
     * The text comes before the card in the argument list, the reverse of the field order.
     */
    public CardRowBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull MaterialTextView textA,
            @NonNull MaterialCardView cardA
    ) {
        this.rootLayout = rootLayout;
        this.textA = textA;
        this.cardA = cardA;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    // The names the announcement adapter reads.
    @NonNull
    public MaterialTextView getNumberTextView() {
        // Returns the same view as the public textA field.
        return textA;
    }

    @NonNull
    public MaterialCardView getCardView() {
        return cardA;
    }

}
