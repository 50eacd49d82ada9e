/*
 * Holds the views of the bet-one screen as final public fields: labelled amount rows, cards with
 * titles, dividers, recycler lists, buttons and three nested bindings. The constructor takes every
 * view ready-made and does no lookup or check of its own, so the caller must supply each one. A
 * block of getters exposes the same fields under the names that screen uses, so its code can call
 * getBetButton() instead of reading actionButton. getRoot() returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DetailScreenBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull MaterialTextView firstLabel;
    public final @NonNull LinearLayout secondLayout;
    public final @NonNull MaterialTextView secondLabel;
    public final @NonNull LinearLayout thirdLayout;
    public final @NonNull MaterialTextView thirdLabel;
    public final @NonNull LinearLayout fourthLayout;
    public final @NonNull MaterialTextView fourthLabel;
    public final @NonNull LinearLayout fifthLayout;
    public final @NonNull MaterialTextView fifthLabel;
    public final @NonNull LinearLayout sixthLayout;
    public final @NonNull LinearLayout seventhLayout;
    public final @NonNull MaterialTextView firstValue;
    public final @NonNull MaterialTextView secondValue;
    public final @NonNull MaterialTextView thirdValue;
    public final @NonNull MaterialTextView fourthValue;
    public final @NonNull MaterialButton actionButton;
    public final @NonNull MaterialTextView extraText;
    /**
     * A nested binding for a list block. That block's recycler, title and footer are reached
     * through headerBlock, not through fields of this class.
     */
    public final @NonNull RecyclerListBinding headerBlock;
    public final @NonNull MaterialTextView footerText;
    public final @NonNull LinearLayout firstPanel;
    public final @NonNull LinearLayout secondPanel;
    public final @NonNull MaterialCardView firstCard;
    public final @NonNull View firstDivider;
    public final @NonNull MaterialTextView firstTitle;
    public final @NonNull MaterialButton primaryButton;
    public final @NonNull MaterialCardView secondCard;
    public final @NonNull MaterialTextView secondTitle;
    public final @NonNull View secondDivider;
    /**
     * The keypad block is reached through this nested binding. getKeyPadLayout() returns the same
     * object.
     */
    public final @NonNull databinding.KeypadBinding tabsBlock;
    public final @NonNull MaterialCardView thirdCard;
    public final @NonNull LinearLayout contentLayout;
    public final @NonNull RecyclerView firstRecycler;
    public final @NonNull RecyclerView secondRecycler;
    public final @NonNull View divider;
    public final @NonNull MaterialCardView fourthCard;
    public final @NonNull MaterialTextView fourthTitle;
    public final @NonNull MaterialTextView fifthTitle;
    public final @NonNull LinearLayout bottomLayout;
    /**
     * The toolbar block is reached through this nested binding. getToolbarLayout() returns the
     * same object.
     */
    public final @NonNull databinding.ToolbarBinding extraBlock;

    /**
     * Each argument is stored in the field of the same name. The non-null annotations are not
     * checked here, so a null argument surfaces only when the field is first used.
     */
    public DetailScreenBinding(
            @NonNull LinearLayout rootLayout, @NonNull MaterialTextView firstLabel,
            @NonNull LinearLayout secondLayout,
            @NonNull MaterialTextView secondLabel, @NonNull LinearLayout thirdLayout,
            @NonNull MaterialTextView thirdLabel,
            @NonNull LinearLayout fourthLayout, @NonNull MaterialTextView fourthLabel,
            @NonNull LinearLayout fifthLayout,
            @NonNull MaterialTextView fifthLabel, @NonNull LinearLayout sixthLayout,
            @NonNull LinearLayout seventhLayout,
            @NonNull MaterialTextView firstValue, @NonNull MaterialTextView secondValue,
            @NonNull MaterialTextView thirdValue,
            @NonNull MaterialTextView fourthValue, @NonNull MaterialButton actionButton,
            @NonNull MaterialTextView extraText,
            @NonNull RecyclerListBinding headerBlock, @NonNull MaterialTextView footerText,
            @NonNull LinearLayout firstPanel,
            @NonNull LinearLayout secondPanel, @NonNull MaterialCardView firstCard,
            @NonNull View firstDivider,
            @NonNull MaterialTextView firstTitle, @NonNull MaterialButton primaryButton,
            @NonNull MaterialCardView secondCard,
            @NonNull MaterialTextView secondTitle, @NonNull View secondDivider,
            @NonNull databinding.KeypadBinding tabsBlock,
            @NonNull NestedScrollView scrollView, @NonNull MaterialCardView thirdCard,
            @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView firstRecycler, @NonNull RecyclerView secondRecycler,
            @NonNull RecyclerView thirdRecycler, @NonNull View divider,
            @NonNull MaterialCardView fourthCard,
            @NonNull MaterialTextView fourthTitle, @NonNull MaterialTextView fifthTitle,
            @NonNull LinearLayout bottomLayout, @NonNull databinding.ToolbarBinding extraBlock) {
        this.rootLayout = rootLayout;
        this.firstLabel = firstLabel;
        this.secondLayout = secondLayout;
        this.secondLabel = secondLabel;
        this.thirdLayout = thirdLayout;
        this.thirdLabel = thirdLabel;
        this.fourthLayout = fourthLayout;
        this.fourthLabel = fourthLabel;
        this.fifthLayout = fifthLayout;
        this.fifthLabel = fifthLabel;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.actionButton = actionButton;
        this.extraText = extraText;
        this.headerBlock = headerBlock;
        this.footerText = footerText;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstCard = firstCard;
        this.firstDivider = firstDivider;
        this.firstTitle = firstTitle;
        this.primaryButton = primaryButton;
        this.secondCard = secondCard;
        this.secondTitle = secondTitle;
        this.secondDivider = secondDivider;
        this.tabsBlock = tabsBlock;
        this.thirdCard = thirdCard;
        this.contentLayout = contentLayout;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.divider = divider;
        this.fourthCard = fourthCard;
        this.fourthTitle = fourthTitle;
        this.fifthTitle = fifthTitle;
        this.bottomLayout = bottomLayout;
        this.extraBlock = extraBlock;
    }

    // The names the bet-one screen uses for the same views.
    public @NonNull databinding.KeypadBinding getKeyPadLayout() { return tabsBlock; }
    public @NonNull databinding.ToolbarBinding getToolbarLayout() { return extraBlock; }
    /**
     * getNumberSetParentLayout() and getNumberSetCardView() return two different views,
     * contentLayout and thirdCard. Code that needs the card itself should use the latter.
     */
    public @NonNull LinearLayout getNumberSetParentLayout() { return contentLayout; }
    public @NonNull MaterialTextView getBetDateLayout() { return extraText; }
    /**
     * Returns the plain View stored as divider, typed only as View.
     */
    public @NonNull View getProviderView() { return divider; }
    public @NonNull MaterialCardView getNumberSetCardView() { return thirdCard; }
    public @NonNull MaterialTextView getRvTextView() { return fourthTitle; }
    /**
     * The box title is firstTitle and the i-box title is secondTitle.
     */
    public @NonNull MaterialTextView getBoxTextView() { return firstTitle; }
    public @NonNull MaterialTextView getIBoxTextView() { return secondTitle; }
    /**
     * The big amount is footerText and the small amount is fifthTitle. These two fields come from
     * different groups, so the alias names, not the field names, tell which view shows which
     * amount.
     */
    public @NonNull MaterialTextView getBigAmountTextView() { return footerText; }
    public @NonNull MaterialTextView getSmallAmountTextView() { return fifthTitle; }
    /**
     * A1 to A5 map to firstLabel through fifthLabel, in order.
     */
    public @NonNull MaterialTextView getA1AmountTextView() { return firstLabel; }
    public @NonNull MaterialTextView getA2AmountTextView() { return secondLabel; }
    public @NonNull MaterialTextView getA3AmountTextView() { return thirdLabel; }
    public @NonNull MaterialTextView getA4AmountTextView() { return fourthLabel; }
    public @NonNull MaterialTextView getA5AmountTextView() { return fifthLabel; }
    /**
     * A6 breaks that pattern and maps to firstValue, and ABC maps to thirdValue. secondValue and
     * fourthValue have no alias here and are reached only through their fields.
     */
    public @NonNull MaterialTextView getA6AmountTextView() { return firstValue; }
    public @NonNull MaterialTextView getAbcAmountTextView() { return thirdValue; }
    /**
     * The bet button is actionButton, and the clear button below is primaryButton.
     */
    public @NonNull MaterialButton getBetButton() { return actionButton; }
    public @NonNull MaterialButton getClearButton() { return primaryButton; }
    /**
     * The pool list is secondRecycler and the number-type list is firstRecycler, the reverse of
     * their field order.
     */
    public @NonNull RecyclerView getPoolRecyclerView() { return secondRecycler; }
    public @NonNull RecyclerView getNumberTypeRecyclerView() { return firstRecycler; }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
