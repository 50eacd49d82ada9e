/*
 * Keeps one row's views together with their LinearLayout root: two text views, a SimpleDraweeView
 * and a plain ImageView. Nothing is looked up here; the constructor receives each view ready-made.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class ImageRowBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MaterialTextView textA;

    @NonNull
    public final MaterialTextView textB;

    @NonNull
    public final SimpleDraweeView imageView;

    /**
     * The two MaterialTextView parameters are split by the drawee view, and the plain icon comes
     * last, so argument order must be kept as written.
     */
    public ImageRowBinding2(
            @NonNull LinearLayout rootLayout,
            @NonNull MaterialTextView textA,
            @NonNull SimpleDraweeView imageView,
            @NonNull MaterialTextView textB,
            @NonNull ImageView iconImage
    ) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.textA = textA;
        this.textB = textB;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
