/*
 * Keeps the cell's outer layout and its Fresco image view, both supplied by the caller. getRoot
 * exposes the layout as a plain View, so a caller that needs LinearLayout methods uses rootLayout
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/** Binding of one image cell of the provider's pool image strip. */
public final class ImageStripItemBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull SimpleDraweeView imageView;

    public ImageStripItemBinding(@NonNull LinearLayout rootLayout, @NonNull SimpleDraweeView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
