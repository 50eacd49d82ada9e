package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottos.common.view.CustomEditText;
import com.evneren.gdlottos.common.view.CustomMobileEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the reset-password screen (activity_reset_password): the email field, the mobile
 * number with its country, and the reset button. ResetPasswordActivity builds it from the views it
 * looks up.
 */
public final class CurrencyFieldBinding implements ViewBinding {
    private final @NonNull RelativeLayout rootView;
    public final @NonNull CustomEditText requestEditText;
    public final @NonNull CustomMobileEditText mobileEditText;
    public final @NonNull MaterialButton resetPasswordButton;

    public CurrencyFieldBinding(@NonNull RelativeLayout rootView, @NonNull CustomEditText requestEditText,
            @NonNull CustomMobileEditText mobileEditText, @NonNull MaterialButton resetPasswordButton) {
        this.rootView = rootView;
        this.requestEditText = requestEditText;
        this.mobileEditText = mobileEditText;
        this.resetPasswordButton = resetPasswordButton;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
