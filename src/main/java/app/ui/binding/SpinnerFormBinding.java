/*
 * Inflates the change-password layout and binds three text inputs and a submit button under a
 * LinearLayout root. The one-argument inflate forwards to the three-argument form. That form
 * inflates without attaching, adds the root to the parent only if asked, then hands it to bind.
 * bind checks each id in turn and records the id it is about to try, so the exception reports the
 * first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;

import com.evneren.gdlottos.common.view.CustomEditText;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
/** Binding for three spinner form. */
public final class SpinnerFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CustomEditText dayInput;

    @NonNull
    public final CustomEditText monthInput;

    @NonNull
    public final CustomEditText yearInput;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * dayInput, monthInput and yearInput share the CustomEditText type, so arguments in the
     * wrong order still compile. The constructor stores them without lookup or null check.
     */
    public SpinnerFormBinding(
            @NonNull LinearLayout root,
            @NonNull CustomEditText dayInput,
            @NonNull CustomEditText monthInput,
            @NonNull CustomEditText yearInput,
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

    @NonNull
    public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false gives a detached root, the form an activity passes to
        // setContentView.
        return inflate(inflater, null, false);
    }

    /** Inflates the change-password form (activity_change_password). */
    @NonNull
    public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to inflate; false is passed instead, and addView attaches
        // the root afterwards. This keeps the lookup in bind the same whether or not the root is
        // attached.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerFormBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, on failure, it names the view just searched
        // for. For example, a missing yearInput leaves id at R.id.yearInput.
        int id = R.id.dayInput;
        CustomEditText dayInput = ViewBindings.findChildViewById(view, id);
        if (dayInput != null) {
            id = R.id.monthInput;
            CustomEditText monthInput = ViewBindings.findChildViewById(view, id);
            if (monthInput != null) {
                id = R.id.yearInput;
                CustomEditText yearInput = ViewBindings.findChildViewById(view, id);
                if (yearInput != null) {
                    id = R.id.submitButton;
                    MaterialButton submitButton = ViewBindings.findChildViewById(view, id);
                    if (submitButton != null) {
                        // Reached only when all four views exist; the cast needs the root to be a
                        // LinearLayout.
                        return new SpinnerFormBinding((LinearLayout) view, dayInput, monthInput, yearInput, submitButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
