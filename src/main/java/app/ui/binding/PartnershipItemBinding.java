package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of a partner row in the partnerships popup (item_partnership): the partner's picture
 * and the button named after it.
 */
public final class PartnershipItemBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull MaterialButton partnershipButton;
    public final @NonNull SimpleDraweeView partnershipImageView;

    public PartnershipItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton partnershipButton,
            @NonNull SimpleDraweeView partnershipImageView) {
        this.rootView = rootView;
        this.partnershipButton = partnershipButton;
        this.partnershipImageView = partnershipImageView;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
