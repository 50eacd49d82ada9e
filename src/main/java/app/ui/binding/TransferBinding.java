package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
import com.evneren.gdlottos.common.view.CustomEditText;
import com.google.android.material.button.MaterialButton;

/** Binding of the transfer screen (activity_transfer): the receiver's mobile number, the amount and the transfer button. */
public final class TransferBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;
    public final @NonNull CustomEditText currencyText;
    public final @NonNull CustomEditText amountText;
    public final @NonNull MaterialButton transferButton;

    private TransferBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText currencyText,
            @NonNull CustomEditText amountText, @NonNull MaterialButton transferButton) {
        this.rootView = rootView;
        this.currencyText = currencyText;
        this.amountText = amountText;
        this.transferButton = transferButton;
    }

    public static @NonNull TransferBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_transfer, null, false));
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static @NonNull TransferBinding bind(@NonNull View root) {
        return new TransferBinding((LinearLayout) root, find(root, R.id.currencyText), find(root, R.id.amountText),
                find(root, R.id.transferButton));
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
