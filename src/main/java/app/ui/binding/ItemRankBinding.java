/*
 * Holds the four views of a rank row as passed to the constructor, which performs no lookup.
 * Unlike most row bindings, the outer layout is a public field named root, and getRoot returns
 * that same object. The card, packageContainer and rankName are reached as fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** Binding of a rank row in the package popup (item_rank): the card, its points and the rank name. */
public final class ItemRankBinding implements ViewBinding {
    public final @NonNull LinearLayout root;
    public final @NonNull MaterialCardView card;
    public final @NonNull LinearLayout packageContainer;
    public final @NonNull MaterialTextView rankName;

    public ItemRankBinding(@NonNull LinearLayout root, @NonNull MaterialCardView card,
            @NonNull LinearLayout packageContainer, @NonNull MaterialTextView rankName) {
        this.root = root;
        this.card = card;
        this.packageContainer = packageContainer;
        this.rankName = rankName;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }
}
