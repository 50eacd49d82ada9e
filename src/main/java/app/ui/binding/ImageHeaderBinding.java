/*
 * Inflates the item_image_header layout and binds its SimpleDraweeView, found by
 * R.id.bannerImageView, under a ConstraintLayout root. The layout is inflated detached and added
 * to parent only when asked. A missing image view stops inflate() with a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageHeaderBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootLayout;
    public final @NonNull SimpleDraweeView imageView;

    public ImageHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull SimpleDraweeView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }

    public static @NonNull ImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes inflate() return the ConstraintLayout itself rather than
        // parent, which the cast on return depends on.
        View root = inflater.inflate(R.layout.item_image_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The image view is looked up inside the inflated root, so this works whether or not the
        // root was added to parent.
        SimpleDraweeView imageView = ViewBindings.findChildViewById(root, R.id.bannerImageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.bannerImageView)));
        }
        return new ImageHeaderBinding((ConstraintLayout) root, imageView);
    }
}
