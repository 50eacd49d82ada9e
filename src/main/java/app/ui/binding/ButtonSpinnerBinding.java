/*
 * Binds the social register dialog layout, which holds a LinearLayout root, an action button and a
 * CustomSpinnerEditText. inflate() inflates the layout detached and adds the root to parent itself
 * when asked. It then requires both child views and throws a NullPointerException naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;

import com.evneren.gdlottos.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

public final class ButtonSpinnerBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull MaterialButton actionButton;
    public final @NonNull CustomSpinnerEditText amountInput;

    public ButtonSpinnerBinding(
            @NonNull LinearLayout rootLayout, @NonNull MaterialButton actionButton,
            @NonNull CustomSpinnerEditText amountInput) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.amountInput = amountInput;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }

    /** Inflates the social register dialog (dialog_social_register): the country and the confirm button. */
    public static @NonNull ButtonSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate() return the new layout itself rather
        // than parent, which the LinearLayout cast below depends on. Attachment is then done by
        // hand.
        View root = inflater.inflate(R.layout.dialog_social_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the view currently being looked up, so the exception after the checks names
        // whichever lookup failed. That is actionButton if the button is absent, otherwise
        // amountInput.
        int id = R.id.actionButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(root, id);
        if (actionButton != null) {
            id = R.id.amountInput;
            CustomSpinnerEditText amountInput = ViewBindings.findChildViewById(root, id);
            if (amountInput != null) {
                return new ButtonSpinnerBinding((LinearLayout) root, actionButton, amountInput);
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
