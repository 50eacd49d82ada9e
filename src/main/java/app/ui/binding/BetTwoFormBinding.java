/*
 * Keeps the views of the bet-two layout, including two custom keyboards, as final fields set once
 * by the constructor. It has no inflate or bind, so whoever creates it must find all thirteen
 * views first and pass them in constructor order. The getter block exposes six of the fields under
 * the bet-two screen's names. Each getter returns the stored instance, so a change made through
 * either name reaches the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evneren.gdlottos.common.view.CustomBetTwoKeyboard;
import com.evneren.gdlottos.common.view.CustomProviderKeyboard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
/** Binding for bet two form with provider keyboard. */
public final class BetTwoFormBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MaterialCardView betCard;

    @NonNull
    public final SwitchMaterial toggleSwitch;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final LinearLayout detailRow;

    @NonNull
    public final CustomBetTwoKeyboard twoKeyboard;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final MaterialTextView amountText;

    @NonNull
    public final MaterialButton resetButton;

    @NonNull
    public final CustomProviderKeyboard providerKeyboard;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final LinearLayout footerRow;

    /**
     * Several same-typed neighbours compile in any order: detailRow and footerRow, arrowIcon and
     * logoIcon, confirmButton and resetButton, titleText and amountText. A swapped argument only
     * shows at runtime, as the wrong view reacting.
     */
    public BetTwoFormBinding(
            @NonNull RelativeLayout root,
            @NonNull MaterialCardView betCard,
            @NonNull SwitchMaterial toggleSwitch,
            @NonNull MaterialTextView titleText,
            @NonNull LinearLayout detailRow,
            @NonNull CustomBetTwoKeyboard twoKeyboard,
            @NonNull MaterialButton confirmButton,
            @NonNull ImageView arrowIcon,
            @NonNull MaterialTextView amountText,
            @NonNull MaterialButton resetButton,
            @NonNull CustomProviderKeyboard providerKeyboard,
            @NonNull ImageView logoIcon,
            @NonNull LinearLayout footerRow) {
        this.root = root;
        this.betCard = betCard;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.detailRow = detailRow;
        this.twoKeyboard = twoKeyboard;
        this.confirmButton = confirmButton;
        this.arrowIcon = arrowIcon;
        this.amountText = amountText;
        this.resetButton = resetButton;
        this.providerKeyboard = providerKeyboard;
        this.logoIcon = logoIcon;
        this.footerRow = footerRow;
    }

    /**
     * Returns root as a View. Use the root field for RelativeLayout-specific calls.
     */
    // The names the bet-two screen uses for the same views.
    public @NonNull CustomBetTwoKeyboard getBetTwoKeyboard() { return twoKeyboard; }
    /**
     * The bet input layout is detailRow, not footerRow, although both are LinearLayouts.
     */
    public @NonNull LinearLayout getBetInputLayout() { return detailRow; }
    public @NonNull MaterialButton getClearButton() { return resetButton; }
    public @NonNull MaterialButton getBuyButton() { return confirmButton; }
    /**
     * Refresh maps to logoIcon and check-order maps to arrowIcon. These are the class's only two
     * ImageViews, so swapping these getters would still compile.
     */
    public @NonNull ImageView getRefreshImageView() { return logoIcon; }
    public @NonNull ImageView getCheckOrderImageView() { return arrowIcon; }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
