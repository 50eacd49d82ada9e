package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.gdlottos.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
/** Binding for three spinner form. */
public final class SpinnerFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CustomSpinnerEditText dayInput;

    @NonNull
    public final CustomSpinnerEditText monthInput;

    @NonNull
    public final CustomSpinnerEditText yearInput;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * dayInput, monthInput and yearInput share the CustomSpinnerEditText type, so arguments in the
     * wrong order still compile. The constructor stores them without lookup or null check.
     */
    public SpinnerFormBinding(
            @NonNull LinearLayout root,
            @NonNull CustomSpinnerEditText dayInput,
            @NonNull CustomSpinnerEditText monthInput,
            @NonNull CustomSpinnerEditText yearInput,
            @NonNull MaterialButton submitButton) {
        this.root = root;
        this.dayInput = dayInput;
        this.monthInput = monthInput;
        this.yearInput = yearInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
