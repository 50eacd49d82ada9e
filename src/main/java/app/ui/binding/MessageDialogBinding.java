/*
 * Keeps the dialog's root, title, message and button as given to the constructor, which does no
 * lookup of its own. All four are public, and getRoot returns rootView typed as LinearLayout. A
 * caller sets the texts and attaches the button's click listener through these fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding of the message dialog (dialog_message): title, message and the OK button. */
public final class MessageDialogBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull MaterialTextView message;
    public final @NonNull MaterialButton yesMaterialButton;
    public final @NonNull MaterialTextView title;

    public MessageDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView message,
            @NonNull MaterialButton yesMaterialButton, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.message = message;
        this.yesMaterialButton = yesMaterialButton;
        this.title = title;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
