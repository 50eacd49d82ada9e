/*
 * Holds the five views of bet two's pool keyboard as final fields set once by the constructor. The
 * pools are shown through recyclerView, so that list needs an adapter and a layout manager from
 * the screen before anything appears.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** Binding of bet two's pool keyboard (keyboard_provider): collapse, delete, next and the pools. */
public final class KeyboardProviderBinding implements ViewBinding {
    public final @NonNull LinearLayout root;
    public final @NonNull ImageView leftImage;
    public final @NonNull ImageView rightImage;
    public final @NonNull MaterialTextView titleText;
    public final @NonNull RecyclerView recyclerView;

    /**
     * Stores the views as given, in the order the fields are declared, with no lookup.
     */
    public KeyboardProviderBinding(@NonNull LinearLayout root, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
            @NonNull MaterialTextView titleText, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
