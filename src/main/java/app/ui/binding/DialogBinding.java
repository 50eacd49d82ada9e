/*
 * Holds the six views of the common dialog, set once through the constructor. rootView is private
 * and reached only through getRoot, which returns it as a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of fragment_dialog (the common dialog): icon, title, sub-title and the two buttons.
 * CommonDialogFragment looks the views up and builds it.
 */
public final class DialogBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;
    public final @NonNull ImageView icon;
    public final @NonNull MaterialTextView subTitle;
    public final @NonNull MaterialButton negativeButton;
    public final @NonNull MaterialButton positiveButton;
    public final @NonNull MaterialTextView title;

    /**
     * Parameter order differs from reading order: subTitle comes before the two buttons, and title
     * comes last. title and subTitle share a type, as do the two buttons, so a swapped pair still
     * compiles and binds the wrong view.
     */
    public DialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull MaterialTextView subTitle,
            @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.subTitle = subTitle;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
