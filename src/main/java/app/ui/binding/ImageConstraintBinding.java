/*
 * Wraps a ConstraintLayout root and the single SimpleDraweeView inside it, so holders can reach
 * the image directly; getRoot returns the layout given to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageConstraintBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SimpleDraweeView imageView;

    public ImageConstraintBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull SimpleDraweeView imageView
    ) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
