/*
 * Inflates and binds the join form inside a NestedScrollView root. It holds six inputs (one a
 * CustomMobileEditText), a submit button, a footer text and an included panel bound as
 * LoginPanelBinding. bind finds the panel first, then walks the other ids in a chain that stops at
 * the first missing view and throws with that view's id. inflate adds the view to a parent itself
 * before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
import com.evneren.gdlottos.common.view.CustomEditText;
import com.evneren.gdlottos.common.view.CustomMobileEditText;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class SearchFormBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CustomEditText inputA;

    @NonNull
    public final CustomEditText inputB;

    @NonNull
    public final CustomEditText inputC;

    @NonNull
    public final CustomMobileEditText inputD;

    @NonNull
    public final CustomEditText inputE;

    @NonNull
    public final CustomEditText inputF;

    /**
     * Binding of the included panel, built from the joinPanel view before any input is looked up.
     */
    @NonNull
    public final LoginPanelBinding itemBinding;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * The submit button comes between the third and fourth inputs in the argument list. The
     * inputs share one type, so any reordering among them compiles unnoticed.
     */
    public SearchFormBinding(
            @NonNull NestedScrollView scrollView,
            @NonNull CustomEditText inputA,
            @NonNull CustomEditText inputB,
            @NonNull CustomEditText inputC,
            @NonNull MaterialButton submitButton,
            @NonNull CustomMobileEditText inputD,
            @NonNull CustomEditText inputE,
            @NonNull CustomEditText inputF,
            @NonNull LoginPanelBinding itemBinding,
            @NonNull MaterialTextView footerText
    ) {
        this.scrollView = scrollView;
        this.inputA = inputA;
        this.inputB = inputB;
        this.inputC = inputC;
        this.inputD = inputD;
        this.inputE = inputE;
        this.inputF = inputF;
        this.itemBinding = itemBinding;
        this.submitButton = submitButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }

    @NonNull
    public static SearchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; with attachToParent true, parent must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.fragment_join, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the join tab's layout; the social panel is the included layout_login_panel. */
    @NonNull
    public static SearchFormBinding bind(@NonNull View view) {
        // id always holds the last id looked up; the chain below reassigns it inside each lookup,
        // so the final throw names the view that was missing.
        int id = R.id.joinPanel;
        View panel = ViewBindings.findChildViewById(view, id);
        // If the panel is absent, every lookup is skipped and id is still joinPanel when the
        // exception is built.
        if (panel != null) {
            LoginPanelBinding itemBinding = LoginPanelBinding.bind(panel);
            CustomEditText inputA = ViewBindings.findChildViewById(view, id = R.id.inputA);
            // Each ternary runs its lookup only when the previous view was found. With inputC
            // absent, inputC is null, inputD through footerText stay null without searching, and
            // id is left at inputC.
            CustomEditText inputB = inputA == null ? null : ViewBindings.findChildViewById(view, id = R.id.inputB);
            CustomEditText inputC = inputB == null ? null : ViewBindings.findChildViewById(view, id = R.id.inputC);
            CustomMobileEditText inputD = inputC == null ? null : ViewBindings.findChildViewById(view, id = R.id.inputD);
            CustomEditText inputE = inputD == null ? null : ViewBindings.findChildViewById(view, id = R.id.inputE);
            CustomEditText inputF = inputE == null ? null : ViewBindings.findChildViewById(view, id = R.id.inputF);
            MaterialButton submitButton = inputF == null ? null : ViewBindings.findChildViewById(view, id = R.id.submitButton);
            MaterialTextView footerText = submitButton == null ? null : ViewBindings.findChildViewById(view, id = R.id.footerText);
            // A non-null footerText means every earlier lookup in the chain succeeded, so this one
            // check covers all eight chained views.
            if (footerText != null) {
                // The root is cast, not looked up, so a different top element fails here with a
                // ClassCastException after all children were found.
                return new SearchFormBinding((NestedScrollView) view, inputA, inputB, inputC, submitButton, inputD, inputE, inputF,
                        itemBinding, footerText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
