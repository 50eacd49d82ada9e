package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottos.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a bar with confirm and cancel buttons and an amount input. Each field keeps exactly
 * the view passed to the constructor.
 */
public final class ButtonBarSpinnerBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull MaterialButton confirmButton;
    public final @NonNull MaterialButton cancelButton;
    public final @NonNull CustomSpinnerEditText amountInput;

    /**
     * confirmButton and cancelButton share a type, so passing them in swapped order compiles
     * without error.
     */
    public ButtonBarSpinnerBinding(
            @NonNull LinearLayout rootLayout, @NonNull MaterialButton confirmButton,
            @NonNull MaterialButton cancelButton,
            @NonNull CustomSpinnerEditText amountInput) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.amountInput = amountInput;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
