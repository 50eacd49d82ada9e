/*
 * Holds the product card's views: the background and logo images, the hot badge with its
 * background, and the animated layout. getRoot returns the ConstraintLayout type directly, with no
 * cast needed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of an event product on the home tab (item_event_product). The root is also the
 * eventProductLayout, the view ScaleAnimHolder animates (animatedView).
 */
public final class EventProductBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;
    public final @NonNull SimpleDraweeView backgroundImageView;
    public final @NonNull ConstraintLayout hotBackgroundLayout;
    public final @NonNull SimpleDraweeView logoImageView;
    public final @NonNull ImageView hotImageView;
    public final @NonNull ConstraintLayout eventProductLayout;

    public EventProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView backgroundImageView, @NonNull ConstraintLayout hotBackgroundLayout,
            @NonNull SimpleDraweeView logoImageView, @NonNull ImageView hotImageView,
            @NonNull ConstraintLayout eventProductLayout) {
        this.rootView = rootView;
        this.backgroundImageView = backgroundImageView;
        this.hotBackgroundLayout = hotBackgroundLayout;
        this.logoImageView = logoImageView;
        this.hotImageView = hotImageView;
        this.eventProductLayout = eventProductLayout;
    }

    /**
     * Exposes eventProductLayout typed only as View. When the caller passes the root again as
     * eventProductLayout, animating this view moves the whole item.
     */
    public @NonNull View getAnimatedView() {
        return eventProductLayout;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }
}
