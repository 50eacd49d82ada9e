/*
 * Ties the add-bank sheet's layout to typed fields. inflate builds the view tree under an optional
 * parent without attaching it, then bind looks up each required child and fails at once if any is
 * absent. Instances come only from these factories, because the constructor is private.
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
import com.evneren.gdlottos.common.view.CustomEditText;
import com.evneren.gdlottos.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/** Binding of the add-bank sheet (sheet_add_bank): the bank picker, the account number, the holder name and submit. */
public final class AddBankBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;
    public final @NonNull CustomSpinnerEditText bankSpinner;
    public final @NonNull CustomEditText accountNumberInput;
    public final @NonNull CustomEditText accountNameInput;
    public final @NonNull MaterialButton submitButton;

    private AddBankBinding(@NonNull LinearLayout rootView, @NonNull CustomSpinnerEditText bankSpinner,
            @NonNull CustomEditText accountNumberInput, @NonNull CustomEditText accountNameInput,
            @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.bankSpinner = bankSpinner;
        this.accountNumberInput = accountNumberInput;
        this.accountNameInput = accountNameInput;
        this.submitButton = submitButton;
    }

    /**
     * The parent only supplies layout parameters. attachToRoot is false, so the caller adds the
     * returned root to its container itself, and a null parent is accepted.
     */
    public static @NonNull AddBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return bind(inflater.inflate(R.layout.sheet_add_bank, parent, false));
    }

    /**
     * The view type is inferred at each call site, so a view of the wrong class fails with
     * ClassCastException where it is passed on. A missing ID throws NullPointerException carrying
     * the resource's full name.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * The root must itself be a LinearLayout, or the cast throws ClassCastException.
     */
    public static @NonNull AddBankBinding bind(@NonNull View root) {
        return new AddBankBinding((LinearLayout) root, find(root, R.id.bankSpinner), find(root, R.id.accountNumberInput),
                find(root, R.id.accountNameInput), find(root, R.id.submitButton));
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
