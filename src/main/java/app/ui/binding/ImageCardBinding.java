/*
 * Holds a card, a SimpleDraweeView and two text views under a LinearLayout root for one image
 * card. It stores only what the constructor receives, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public final class ImageCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final SimpleDraweeView imageView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    /**
     * The name text comes first, then the image, the value text and the card, unlike the field
     * order; the two TextView parameters are not adjacent.
     */
    public ImageCardBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView nameText,
            @NonNull SimpleDraweeView imageView,
            @NonNull TextView valueText,
            @NonNull MaterialCardView cardView
    ) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
