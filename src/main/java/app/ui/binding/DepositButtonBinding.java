/*
 * Stores the dialog's root and its single button, both passed in by the caller. getRoot returns
 * the LinearLayout type, so no cast is needed to use the root as a layout.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** Binding of the deposit call-to-action dialog (dialog_deposit_button): its one button. */
public final class DepositButtonBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull MaterialButton depositProductButton;

    public DepositButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton depositProductButton) {
        this.rootView = rootView;
        this.depositProductButton = depositProductButton;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
