/*
 * Holds a LinearLayout root with two ImageViews, a title MaterialTextView and a RecyclerView, all
 * handed to the constructor by its caller. Nothing is inflated or looked up here, and getRoot()
 * returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ImageListBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull ImageView leftImage;
    public final @NonNull ImageView rightImage;
    public final @NonNull MaterialTextView titleText;
    public final @NonNull RecyclerView recyclerView;

    public ImageListBinding(
            @NonNull LinearLayout rootLayout, @NonNull ImageView leftImage,
            @NonNull ImageView rightImage, @NonNull MaterialTextView titleText,
            @NonNull RecyclerView recyclerView) {
        // The fields mirror the arguments one to one. Despite the annotations, there are no null
        // checks.
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
