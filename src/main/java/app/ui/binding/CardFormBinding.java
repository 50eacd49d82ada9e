/*
 * Binds a MaterialCardView form that holds two CustomSpinnerEditText inputs and two buttons.
 * bind() looks the children up in a fixed order. It either returns a binding or throws a
 * NullPointerException naming the first id it could not find. textRowParent and priceTitle must be
 * present for bind() to succeed, although the binding keeps only the card, the two inputs and the
 * two buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
import com.evneren.gdlottos.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardFormBinding implements ViewBinding {
    public final @NonNull MaterialCardView cardView;
    public final @NonNull CustomSpinnerEditText amountInput;
    public final @NonNull MaterialButton firstButton;
    public final @NonNull MaterialButton secondButton;
    public final @NonNull CustomSpinnerEditText priceInput;

    public CardFormBinding(
            @NonNull MaterialCardView cardView, @NonNull CustomSpinnerEditText amountInput,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton, @NonNull CustomSpinnerEditText priceInput) {
        this.cardView = cardView;
        this.amountInput = amountInput;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.priceInput = priceInput;
    }

    public static @NonNull CardFormBinding bind(@NonNull View view) {
        int id;
        // The labelled block only scopes the nested checks. On success the code returns from
        // inside the block; every failure branch sets id and falls out of the block to the throw
        // below. Java's definite-assignment rules accept id as set there, because the only path
        // that skips an assignment is the return.
        missingId: {
            LinearLayout textRowParent = ViewBindings.findChildViewById(view, R.id.textRowParent);
            if (textRowParent != null) {
                CustomSpinnerEditText amountInput = ViewBindings.findChildViewById(view, R.id.amountInput);
                if (amountInput != null) {
                    // The cast comes after the first two lookups. A root that is not a
                    // MaterialCardView therefore fails with ClassCastException only when
                    // textRowParent and amountInput both exist.
                    MaterialCardView rootView = (MaterialCardView) view;
                    MaterialButton firstButton = ViewBindings.findChildViewById(view, R.id.firstButton);
                    if (firstButton != null) {
                        MaterialButton secondButton = ViewBindings.findChildViewById(view, R.id.secondButton);
                        if (secondButton != null) {
                            CustomSpinnerEditText priceInput = ViewBindings.findChildViewById(view, R.id.priceInput);
                            if (priceInput != null) {
                                MaterialTextView priceTitle = ViewBindings.findChildViewById(view, R.id.priceTitle);
                                if (priceTitle != null) {
                                    return new CardFormBinding(
                                            rootView, amountInput, firstButton, secondButton, priceInput);
                                }
                                // Example: if the five earlier views are all found but priceTitle
                                // is absent, id stays R.id.priceTitle and the message ends with a
                                // name of the form package:id/priceTitle.
                                id = R.id.priceTitle;
                            } else {
                                id = R.id.priceInput;
                            }
                        } else {
                            id = R.id.secondButton;
                        }
                    } else {
                        id = R.id.firstButton;
                    }
                } else {
                    id = R.id.amountInput;
                }
            } else {
                id = R.id.textRowParent;
            }
        }
        // The message carries the resource name rather than the raw int, so the failing view can
        // be read in a crash log.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final @NonNull View getRoot() {
        return cardView;
    }
}
