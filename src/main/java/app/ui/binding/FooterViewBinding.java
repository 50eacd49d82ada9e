/*
 * Stores a gateway row's four views, passed in by the caller, as public final fields. getRoot
 * returns the outer LinearLayout as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

/** Binding of a payment gateway row (item_payment_gateway): the card, the gateway's icon and its name. */
public final class FooterViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final TextView nameText;

    /**
     * Stores references only. The caller finds the views and must pass them in root, card, image,
     * name order.
     */
    public FooterViewBinding(@NonNull LinearLayout root, @NonNull MaterialCardView cardView,
            @NonNull SimpleDraweeView imageView, @NonNull TextView nameText) {
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
