/*
 * Holds a LinearLayout root and two MaterialButtons given by the caller. getDemoButton() and
 * getPlayButton() return firstButton and secondButton under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class TwoButtonBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull MaterialButton firstButton;
    public final @NonNull MaterialButton secondButton;

    public TwoButtonBinding(
            @NonNull LinearLayout rootLayout, @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * Returns the same object as firstButton, so setting a click listener through either name sets
     * it on the one view.
     */
    public final @NonNull MaterialButton getDemoButton() {
        return firstButton;
    }

    public final @NonNull MaterialButton getPlayButton() {
        return secondButton;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
