/*
 * Wraps the string input dialog layout. inflate() inflates it and picks out a confirm button, a
 * cancel button and a CustomEditText. These are held as final fields alongside the LinearLayout
 * root that getRoot() returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottos.R;
import com.evneren.gdlottos.common.view.CustomEditText;
import com.google.android.material.button.MaterialButton;

public final class ButtonBarSpinnerBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull MaterialButton confirmButton;
    public final @NonNull MaterialButton cancelButton;
    public final @NonNull CustomEditText amountInput;

    public ButtonBarSpinnerBinding(
            @NonNull LinearLayout rootLayout, @NonNull MaterialButton confirmButton,
            @NonNull MaterialButton cancelButton,
            @NonNull CustomEditText amountInput) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.amountInput = amountInput;
    }

    /** Inflates the custom name dialog (layout dialog_string_input). */
    public static @NonNull ButtonBarSpinnerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_string_input, parent, attachToParent);
        // The editor is found by R.id.customNameEditText and stored as amountInput. The two
        // buttons are found by their own ids.
        return new ButtonBarSpinnerBinding((LinearLayout) root, root.findViewById(R.id.confirmButton),
                root.findViewById(R.id.cancelButton), root.findViewById(R.id.customNameEditText));
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
