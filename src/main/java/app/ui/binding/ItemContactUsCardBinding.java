/*
 * Has the same shape as the contact row binding: a private card plus a Fresco image and a label.
 * It is a separate type tied to its own layout. Views are stored as given, and getRoot returns the
 * card with its concrete type.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** Binding of one live-chat channel (layout item_contact_us_card): a card with the icon and the label. */
public final class ItemContactUsCardBinding implements ViewBinding {
    private final @NonNull MaterialCardView rootView;
    public final @NonNull SimpleDraweeView image;
    public final @NonNull MaterialTextView label;

    public ItemContactUsCardBinding(@NonNull MaterialCardView rootView, @NonNull SimpleDraweeView image,
            @NonNull MaterialTextView label) {
        this.rootView = rootView;
        this.image = image;
        this.label = label;
    }

    @Override
    public @NonNull MaterialCardView getRoot() {
        return rootView;
    }
}
