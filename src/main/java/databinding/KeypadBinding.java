/*
 * Collects the views of bet one's number keypad as final fields set once by the constructor: ten
 * digit keys, the action keys and three container layouts. Seven getters return some of the same
 * views under other names, so each view can be reached both ways, and a listener or text set
 * through one name belongs to the other too. getRoot returns rootLayout, while getCashBlock
 * returns keypadParentLayout, a separate field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of bet one's number keypad (an include of the bet screen). The getters at the end give
 * the names the screen's consumers read: cashBlock is the whole keypad, footerText the random key
 * (number only), noteText the plus key (amounts only), footerLayout/detailText the edit-round keys,
 * detailLayout/detailValueText the add-round keys.
 */
public final class KeypadBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    /**
     * The keypad's parent layout; getCashBlock hands it out, so showing or hiding the cash block
     * acts on this view.
     */
    public final @NonNull LinearLayout keypadParentLayout;
    /**
     * Digit keys as text views, one field for each digit from 0 to 9.
     */
    public final @NonNull MaterialTextView keypad0, keypad1, keypad2, keypad3, keypad4, keypad5, keypad6, keypad7, keypad8, keypad9;
    public final @NonNull ImageView keypadAdd;
    public final @NonNull LinearLayout keypadActionLayout;
    public final @NonNull MaterialTextView keypadBack;
    public final @NonNull MaterialTextView keypadClear;
    public final @NonNull ImageView keypadCollapseKeyboardImageView;
    public final @NonNull ImageView keypadDelete;
    public final @NonNull ImageView keypadNext;
    public final @NonNull MaterialTextView keypadPlus;
    public final @NonNull MaterialTextView keypadRoll;
    public final @NonNull MaterialTextView keypadSave;
    public final @NonNull LinearLayout keypadRowLayout;

    /**
     * Takes twenty-three views in the same order as the fields are declared; many share a type, so
     * swapped arguments still compile but bind a key to the wrong field.
     */
    public KeypadBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout keypadParentLayout,
            @NonNull MaterialTextView keypad0, @NonNull MaterialTextView keypad1, @NonNull MaterialTextView keypad2,
            @NonNull MaterialTextView keypad3, @NonNull MaterialTextView keypad4, @NonNull MaterialTextView keypad5,
            @NonNull MaterialTextView keypad6, @NonNull MaterialTextView keypad7, @NonNull MaterialTextView keypad8,
            @NonNull MaterialTextView keypad9, @NonNull ImageView keypadAdd, @NonNull LinearLayout keypadActionLayout,
            @NonNull MaterialTextView keypadBack, @NonNull MaterialTextView keypadClear,
            @NonNull ImageView keypadCollapseKeyboardImageView, @NonNull ImageView keypadDelete,
            @NonNull ImageView keypadNext, @NonNull MaterialTextView keypadPlus, @NonNull MaterialTextView keypadRoll,
            @NonNull MaterialTextView keypadSave, @NonNull LinearLayout keypadRowLayout) {
        this.rootLayout = rootLayout;
        this.keypadParentLayout = keypadParentLayout;
        this.keypad0 = keypad0; this.keypad1 = keypad1; this.keypad2 = keypad2; this.keypad3 = keypad3;
        this.keypad4 = keypad4; this.keypad5 = keypad5; this.keypad6 = keypad6; this.keypad7 = keypad7;
        this.keypad8 = keypad8; this.keypad9 = keypad9;
        this.keypadAdd = keypadAdd;
        this.keypadActionLayout = keypadActionLayout;
        this.keypadBack = keypadBack;
        this.keypadClear = keypadClear;
        this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
        this.keypadDelete = keypadDelete;
        this.keypadNext = keypadNext;
        this.keypadPlus = keypadPlus;
        this.keypadRoll = keypadRoll;
        this.keypadSave = keypadSave;
        this.keypadRowLayout = keypadRowLayout;
    }

    /**
     * Each getter returns the field it names with no copy, so a change made through a getter is a
     * change to the field itself; for example, getDetailValueText and keypadClear are one view.
     */
    public @NonNull View getCashBlock() { return keypadParentLayout; }
    public @NonNull MaterialTextView getFooterText() { return keypadRoll; }
    public @NonNull MaterialTextView getNoteText() { return keypadPlus; }
    /**
     * getFooterLayout and getDetailLayout return containers rather than single keys, so visibility
     * set through them applies to whole layouts.
     */
    public @NonNull LinearLayout getFooterLayout() { return keypadActionLayout; }
    public @NonNull MaterialTextView getDetailText() { return keypadSave; }
    public @NonNull LinearLayout getDetailLayout() { return keypadRowLayout; }
    public @NonNull MaterialTextView getDetailValueText() { return keypadClear; }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
