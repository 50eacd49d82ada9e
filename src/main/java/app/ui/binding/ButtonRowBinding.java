/*
 * Holds typed references to a row of views (a label, a value, two buttons and a footer text) under
 * a LinearLayout root. The static inflate creates the layout and fills each field by id, and
 * getRoot hands back the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evneren.gdlottos.R;

public final class ButtonRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final MaterialTextView valueText;

    /**
     * Arguments follow the order label, first button, value, second button, footer, not the field
     * order, so a call must match this list.
     */
    public ButtonRowBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull MaterialTextView labelText,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialTextView valueText,
            @NonNull MaterialButton secondButton,
            @NonNull MaterialTextView footerText
    ) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.footerText = footerText;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    /** Inflates the referral member sheet (layout sheet_referral_user). */
    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Each id is looked up under the inflated view with findViewById and passed straight into
        // the constructor in its parameter order: the custom name as label, rename as first
        // button, username as value and transfer as second button.
        View root = inflater.inflate(R.layout.sheet_referral_user, parent, attachToParent);
        return new ButtonRowBinding((LinearLayout) root, root.findViewById(R.id.memberCustomNameTextView),
                root.findViewById(R.id.renameButton), root.findViewById(R.id.memberUsernameTextView),
                root.findViewById(R.id.transferButton), root.findViewById(R.id.memberFooterTextView));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
