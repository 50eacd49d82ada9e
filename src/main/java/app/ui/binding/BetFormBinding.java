/*
 * Inflates the bet-three layout and collects its root and ten child views into final fields, so
 * screen code reaches them without repeated lookups. inflate creates the view tree with no parent,
 * then resolves each child id through find. find throws at the first missing view, so a partly
 * filled binding is never returned. The getter block returns the same view objects under the
 * bet-three screen's own names, so both naming schemes act on one instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evneren.gdlottos.common.view.CustomBetThreeKeyboard;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
/** Binding for bet form card with a bet keyboard. */
public final class BetFormBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MaterialCardView betCard;

    @NonNull
    public final SwitchMaterial toggleSwitch;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final CustomBetThreeKeyboard numberKeyboard;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final ImageView logoIcon;

    public BetFormBinding(
            @NonNull RelativeLayout root,
            @NonNull MaterialCardView betCard,
            @NonNull SwitchMaterial toggleSwitch,
            @NonNull MaterialTextView titleText,
            @NonNull EditText amountInput,
            @NonNull CustomBetThreeKeyboard numberKeyboard,
            @NonNull MaterialButton submitButton,
            @NonNull ImageView closeIcon,
            @NonNull MaterialTextView hintText,
            @NonNull MaterialButton cancelButton,
            @NonNull ImageView logoIcon) {
        this.root = root;
        this.betCard = betCard;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.amountInput = amountInput;
        this.numberKeyboard = numberKeyboard;
        this.submitButton = submitButton;
        this.closeIcon = closeIcon;
        this.hintText = hintText;
        this.cancelButton = cancelButton;
        this.logoIcon = logoIcon;
    }

    /** Inflates activity_bet_three and looks up its views. */
    public static @NonNull BetFormBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with attach false returns a detached root whose XML layout_ attributes are
        // not applied against any container. The caller attaches it later, for example through
        // setContentView(getRoot()).
        View root = inflater.inflate(com.evneren.gdlottos.R.layout.activity_bet_three, null, false);
        // The cast requires the layout's top element to be a RelativeLayout. Arguments follow
        // constructor order, and the mapping goes by id: checkOrderImageView fills closeIcon and
        // refreshImageView fills logoIcon. Reordering these same-typed pairs, or buyButton and
        // clearButton, or amountTextView and checkOrderTextView, would silently swap views.
        return new BetFormBinding((RelativeLayout) root, find(root, com.evneren.gdlottos.R.id.absCardView),
                find(root, com.evneren.gdlottos.R.id.absSwitch), find(root, com.evneren.gdlottos.R.id.amountTextView),
                find(root, com.evneren.gdlottos.R.id.betThreeInputEditText), find(root, com.evneren.gdlottos.R.id.numberKeyboard),
                find(root, com.evneren.gdlottos.R.id.buyButton), find(root, com.evneren.gdlottos.R.id.checkOrderImageView),
                find(root, com.evneren.gdlottos.R.id.checkOrderTextView), find(root, com.evneren.gdlottos.R.id.clearButton),
                find(root, com.evneren.gdlottos.R.id.refreshImageView));
    }

    /**
     * The return type is inferred from the constructor parameter at each call site. The cast is
     * unchecked, so a view of another class under that id fails with ClassCastException in
     * inflate, not inside this method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/name form, so the message
            // names the missing view rather than a bare number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    // The names the bet-three screen uses for the same views.
    public @NonNull EditText getBetThreeInputEditText() { return amountInput; }
    public @NonNull MaterialButton getBuyButton() { return submitButton; }
    public @NonNull MaterialButton getClearButton() { return cancelButton; }
    public @NonNull ImageView getRefreshImageView() { return logoIcon; }
    /**
     * The check-order image is the field named closeIcon and the refresh image is logoIcon,
     * matching the ids used in inflate.
     */
    public @NonNull ImageView getCheckOrderImageView() { return closeIcon; }
    public @NonNull MaterialCardView getAbsCardView() { return betCard; }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
