/*
 * Stores the sheet's root, the container the payout rows go into and the OK button as given, with
 * no lookup. getRoot exposes rootLayout as a plain View, so callers that need LinearLayout methods
 * use the field directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** Binding of the payout sheet (ResultFragment): the rows' container and its OK button. */
public final class ResultBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull LinearLayout container;
    public final @NonNull MaterialButton okButton;

    public ResultBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container, @NonNull MaterialButton okButton) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.okButton = okButton;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
