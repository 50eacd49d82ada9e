/*
 * Inflates the login layout and binds its title, save button, two inputs and forgot-password text,
 * plus a nested LoginPanelBinding for the included panel. inflate adds the root to the parent only
 * when asked, then calls bind. bind requires the panel first and binds it through
 * LoginPanelBinding.bind, which throws if any of the panel's own cards or button is missing. Only
 * then does it look up the five remaining views, followed by a single null check.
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
import com.evneren.gdlottos.common.view.CustomMobileEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
/** Binding for simple submit form with two spinners. */
public final class SubmitFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final CustomMobileEditText firstSpinner;

    @NonNull
    public final CustomEditText secondSpinner;

    @NonNull
    public final MaterialTextView forgetPasswordTextView;

    /**
     * The panel is kept as a nested binding rather than flat fields, so its views are reached
     * through it, as in innerBinding.loginButton.
     */
    @NonNull
    public final LoginPanelBinding innerBinding;

    /**
     * titleText and forgetPasswordTextView share MaterialTextView, so their order is checked only
     * by position.
     */
    public SubmitFormBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialButton saveButton,
            @NonNull CustomMobileEditText firstSpinner,
            @NonNull CustomEditText secondSpinner,
            @NonNull MaterialTextView forgetPasswordTextView,
            @NonNull LoginPanelBinding innerBinding) {
        this.root = root;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.forgetPasswordTextView = forgetPasswordTextView;
        this.innerBinding = innerBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SubmitFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that bind always sees the detached root. addView below
        // then attaches it, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the login tab's layout; the social panel is the included layout_login_panel. */
    @NonNull
    public static SubmitFormBinding bind(@NonNull View view) {
        // If the panel is missing, every other lookup is skipped and the exception is thrown with
        // id still at R.id.loginPanel.
        int id = R.id.loginPanel;
        View panel = ViewBindings.findChildViewById(view, id);
        if (panel != null) {
            // A missing child of the panel throws from inside LoginPanelBinding.bind, before any
            // outer view is searched.
            LoginPanelBinding innerBinding = LoginPanelBinding.bind(panel);
            // Here all five lookups run before any check, so id always ends as
            // R.id.forgetPasswordTextView. The chain below recomputes it when one of them is
            // missing.
            id = R.id.titleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
            id = R.id.saveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(view, id);
            id = R.id.firstSpinner;
            CustomMobileEditText firstSpinner = ViewBindings.findChildViewById(view, id);
            id = R.id.secondSpinner;
            CustomEditText secondSpinner = ViewBindings.findChildViewById(view, id);
            id = R.id.forgetPasswordTextView;
            MaterialTextView forgetPasswordTextView = ViewBindings.findChildViewById(view, id);
            if (titleText != null && saveButton != null && firstSpinner != null && secondSpinner != null && forgetPasswordTextView != null) {
                return new SubmitFormBinding((LinearLayout) view, titleText, saveButton, firstSpinner, secondSpinner,
                        forgetPasswordTextView, innerBinding);
            }
            // Picks the first null in lookup order. For example, with saveButton and secondSpinner
            // both missing, the message names saveButton.
            id = titleText == null ? R.id.titleText
                    : saveButton == null ? R.id.saveButton
                    : firstSpinner == null ? R.id.firstSpinner
                    : secondSpinner == null ? R.id.secondSpinner
                    : R.id.forgetPasswordTextView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
