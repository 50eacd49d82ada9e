package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evneren.gdlottos.common.view.CustomEditText;
import com.evneren.gdlottos.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
/** Binding for card form with four inputs, two cards and a submit button. */
public final class CardFormBinding2 implements ViewBinding {

    /**
     * All fields are final, so a binding keeps the views it was built with.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CustomSpinnerEditText firstInput;

    @NonNull
    public final CustomEditText secondInput;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ImageView firstIcon;

    /**
     * Icons and cards alternate in the parameter list: firstIcon, firstCard, secondIcon,
     * secondCard.
     */
    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final CustomEditText thirdInput;

    @NonNull
    public final CustomEditText fourthInput;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * The four inputs are split around the cards: first and second come
     * before titleText, third and fourth come after secondCard. Same-typed arguments in the wrong
     * order still compile, so the order must follow this list.
     */
    public CardFormBinding2(
            @NonNull ConstraintLayout root,
            @NonNull CustomSpinnerEditText firstInput,
            @NonNull CustomEditText secondInput,
            @NonNull MaterialTextView titleText,
            @NonNull ImageView firstIcon,
            @NonNull MaterialCardView firstCard,
            @NonNull ImageView secondIcon,
            @NonNull MaterialCardView secondCard,
            @NonNull CustomEditText thirdInput,
            @NonNull CustomEditText fourthInput,
            @NonNull MaterialButton submitButton) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.titleText = titleText;
        this.firstIcon = firstIcon;
        this.firstCard = firstCard;
        this.secondIcon = secondIcon;
        this.secondCard = secondCard;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.submitButton = submitButton;
    }

    /**
     * Returns the ConstraintLayout root as a View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
