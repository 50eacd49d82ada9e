/*
 * Groups four cards, two icons and a label under a LinearLayout root, so code that fills or
 * listens to them holds one object instead of doing several lookups. Only the constructor sets the
 * fields, and getRoot returns the root it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class CardGridBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final MaterialCardView cardA;

    @NonNull
    public final MaterialCardView cardB;

    @NonNull
    public final MaterialCardView cardC;

    @NonNull
    public final MaterialCardView cardD;

    @NonNull
    public final TextView labelText;

    /**
     * Parameters interleave cards and icons (icon A, card A, card B, icon B, card C, label, card
     * D), and same-typed cards sit side by side, so swapped arguments still compile.
     */
    public CardGridBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView iconA,
            @NonNull MaterialCardView cardA,
            @NonNull MaterialCardView cardB,
            @NonNull ImageView iconB,
            @NonNull MaterialCardView cardC,
            @NonNull TextView labelText,
            @NonNull MaterialCardView cardD
    ) {
        this.rootLayout = rootLayout;
        this.iconA = iconA;
        this.cardA = cardA;
        this.cardB = cardB;
        this.iconB = iconB;
        this.cardC = cardC;
        this.labelText = labelText;
        this.cardD = cardD;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
