package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottos.common.view.CustomBetThreeKeyboard;
import com.google.android.material.textview.MaterialTextView;

/**
 * The root of this binding is the keyboard view itself, not a wrapping layout.
 */
public final class BetKeyboardBinding implements ViewBinding {
    public final @NonNull CustomBetThreeKeyboard keyboard;
    public final @NonNull ImageView backspaceImage;

    /**
     * Only keyboard and backspaceImage are stored. The twenty labels and the icon passed in are
     * not held, so code that needs them has to find them from getRoot(). Argument order still
     * fixes which view is which, and backspaceImage sits between label11 and label12.
     */
    public BetKeyboardBinding(
            @NonNull CustomBetThreeKeyboard keyboard, @NonNull MaterialTextView label1,
            @NonNull MaterialTextView label2,
            @NonNull MaterialTextView label3,
            @NonNull MaterialTextView label4, @NonNull MaterialTextView label5,
            @NonNull MaterialTextView label6,
            @NonNull MaterialTextView label7,
            @NonNull MaterialTextView label8, @NonNull MaterialTextView label9,
            @NonNull MaterialTextView label10,
            @NonNull MaterialTextView label11,
            @NonNull ImageView backspaceImage, @NonNull MaterialTextView label12,
            @NonNull ImageView icon,
            @NonNull MaterialTextView label13,
            @NonNull MaterialTextView label14,
            @NonNull MaterialTextView label15, @NonNull MaterialTextView label16,
            @NonNull MaterialTextView label17,
            @NonNull MaterialTextView label18,
            @NonNull MaterialTextView label19,
            @NonNull MaterialTextView label20) {
        this.keyboard = keyboard;
        this.backspaceImage = backspaceImage;
    }

    @Override
    public final @NonNull View getRoot() {
        return keyboard;
    }
}
