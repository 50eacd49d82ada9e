package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
import com.evneren.gdlottos.common.view.CustomEditText;
import com.evneren.gdlottos.common.view.CustomTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the withdraw screen (activity_withdraw): the balance with its mask and refresh
 * buttons, the saved bank (or the add-bank row), the amount and submit.
 */
public final class WithdrawBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;
    public final @NonNull TextView balanceTextView;
    public final @NonNull ImageView balanceVisibilityImageView;
    public final @NonNull ImageView refreshImageView;
    public final @NonNull LinearLayout bankLayout;
    public final @NonNull LinearLayout bankInfoLayout;
    public final @NonNull CustomTextView bankNameTextView;
    public final @NonNull CustomTextView bankHolderNameTextView;
    public final @NonNull CustomTextView bankAccNoTextView;
    public final @NonNull LinearLayout removeBankLayout;
    public final @NonNull LinearLayout emptyBankLayout;
    public final @NonNull LinearLayout addBankLinearLayout;
    public final @NonNull CustomEditText amountText;
    public final @NonNull MaterialButton submitButton;

    private WithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceTextView,
            @NonNull ImageView balanceVisibilityImageView, @NonNull ImageView refreshImageView,
            @NonNull LinearLayout bankLayout, @NonNull LinearLayout bankInfoLayout,
            @NonNull CustomTextView bankNameTextView, @NonNull CustomTextView bankHolderNameTextView,
            @NonNull CustomTextView bankAccNoTextView, @NonNull LinearLayout removeBankLayout,
            @NonNull LinearLayout emptyBankLayout, @NonNull LinearLayout addBankLinearLayout,
            @NonNull CustomEditText amountText, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.balanceTextView = balanceTextView;
        this.balanceVisibilityImageView = balanceVisibilityImageView;
        this.refreshImageView = refreshImageView;
        this.bankLayout = bankLayout;
        this.bankInfoLayout = bankInfoLayout;
        this.bankNameTextView = bankNameTextView;
        this.bankHolderNameTextView = bankHolderNameTextView;
        this.bankAccNoTextView = bankAccNoTextView;
        this.removeBankLayout = removeBankLayout;
        this.emptyBankLayout = emptyBankLayout;
        this.addBankLinearLayout = addBankLinearLayout;
        this.amountText = amountText;
        this.submitButton = submitButton;
    }

    public static @NonNull WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_withdraw, null, false));
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static @NonNull WithdrawBinding bind(@NonNull View root) {
        return new WithdrawBinding((LinearLayout) root, find(root, R.id.balanceTextView),
                find(root, R.id.balanceVisibilityImageView), find(root, R.id.refreshImageView),
                find(root, R.id.bankLayout), find(root, R.id.bankInfoLayout), find(root, R.id.bankNameTextView),
                find(root, R.id.bankHolderNameTextView), find(root, R.id.bankAccNoTextView),
                find(root, R.id.removeBankLayout), find(root, R.id.emptyBankLayout),
                find(root, R.id.addBankLinearLayout), find(root, R.id.amountText), find(root, R.id.submitButton));
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
