/*
 * Gathers the views of bet two's ticket keyboard into public final fields, filled once by the
 * constructor and never changed, so a screen can wire each key to its own action. Most keys are
 * text views; collapse and delete are images. getRoot returns the root layout passed in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** Binding of bet two's ticket keyboard (keyboard_bet_two): digits, D, #, *, +, next, paste, delete, collapse. */
public final class KeyboardBetTwoBinding implements ViewBinding {
    public final @NonNull LinearLayout root;
    /**
     * One field per digit key plus the star key; all are text views, so a handler can read or set
     * the label on any of them.
     */
    public final @NonNull MaterialTextView zero, one, two, three, four, five, six, seven, eight, nine, star;
    public final @NonNull ImageView collapse;
    public final @NonNull MaterialTextView letterD;
    public final @NonNull ImageView delete;
    public final @NonNull MaterialTextView hash, next, paste, plus;

    /**
     * Takes nineteen views in the same order as the fields are declared; most share a type, so a
     * swapped pair still compiles but binds a key to the wrong field, and callers must keep this
     * order.
     */
    public KeyboardBetTwoBinding(@NonNull LinearLayout root, @NonNull MaterialTextView zero, @NonNull MaterialTextView one,
            @NonNull MaterialTextView two, @NonNull MaterialTextView three, @NonNull MaterialTextView four,
            @NonNull MaterialTextView five, @NonNull MaterialTextView six, @NonNull MaterialTextView seven,
            @NonNull MaterialTextView eight, @NonNull MaterialTextView nine, @NonNull MaterialTextView star,
            @NonNull ImageView collapse, @NonNull MaterialTextView letterD, @NonNull ImageView delete,
            @NonNull MaterialTextView hash, @NonNull MaterialTextView next, @NonNull MaterialTextView paste,
            @NonNull MaterialTextView plus) {
        this.root = root;
        this.zero = zero; this.one = one; this.two = two; this.three = three; this.four = four;
        this.five = five; this.six = six; this.seven = seven; this.eight = eight; this.nine = nine;
        this.star = star; this.collapse = collapse; this.letterD = letterD; this.delete = delete;
        this.hash = hash; this.next = next; this.paste = paste; this.plus = plus;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
