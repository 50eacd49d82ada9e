package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottos.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a LinearLayout root holding one action button and one amount input. getRoot always
 * returns that root.
 */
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
}
