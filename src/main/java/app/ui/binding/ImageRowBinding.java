/*
 * Holds the views of one row: a LinearLayout root, a leading icon, a label, a trailing icon and an
 * action icon. It does no lookup; the caller passes every view to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
/** Binding for simple row with icons and text. */
public final class ImageRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final ImageView trailingIcon;

    @NonNull
    public final ImageView actionIcon;

    /**
     * leadingIcon, trailingIcon and actionIcon are all ImageView, so their order is enforced only
     * by position, not by the compiler.
     */
    public ImageRowBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView leadingIcon,
            @NonNull MaterialTextView label,
            @NonNull ImageView trailingIcon,
            @NonNull MaterialTextView extraLabel,
            @NonNull ImageView actionIcon) {
        this.root = root;
        this.leadingIcon = leadingIcon;
        this.label = label;
        this.trailingIcon = trailingIcon;
        this.actionIcon = actionIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
