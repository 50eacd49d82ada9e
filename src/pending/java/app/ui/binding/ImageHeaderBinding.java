package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for a ConstraintLayout root holding a single Fresco SimpleDraweeView. getRoot returns
 * the ConstraintLayout, not the image.
 */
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
}
