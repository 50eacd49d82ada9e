/*
 * Holds a LinearLayout root and four MaterialTextViews that the caller passes in. No lookup
 * happens here, and getRoot() returns the LinearLayout so a caller can attach the whole row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class FourTextBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull MaterialTextView firstText;
    public final @NonNull MaterialTextView secondText;
    public final @NonNull MaterialTextView thirdText;
    public final @NonNull MaterialTextView fourthText;

    public FourTextBinding(
            @NonNull LinearLayout rootLayout, @NonNull MaterialTextView firstText,
            @NonNull MaterialTextView secondText,
            @NonNull MaterialTextView thirdText, @NonNull MaterialTextView fourthText) {
        // Each argument goes to the field of the same name. The non-null annotations are hints
        // only, and nothing here checks them.
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
