package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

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
     * Text views and buttons alternate in the argument list: label, first button, value, second
     * button, footer. The three text views share one type, so swapping any two still compiles.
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

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
