/*
 * Gives typed access to the keys of a bet keyboard whose layout is merged into a
 * CustomBetThreeKeyboard. bind() looks up twenty text keys, a backspace image and a collapse image
 * under that view. It passes them to the constructor in the constructor's own positional order,
 * then copies them into the named public fields. Any absent id stops the binding with a
 * NullPointerException naming that id, so a caller gets a full set of keys or none. The keyboard
 * view itself serves as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottos.R;
import com.evneren.gdlottos.common.view.CustomBetThreeKeyboard;
import com.google.android.material.textview.MaterialTextView;

public final class BetKeyboardBinding implements ViewBinding {
    public final @NonNull CustomBetThreeKeyboard keyboard;
    public final @NonNull ImageView backspaceImage;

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

    // The keys by name, found by bind().
    public MaterialTextView key1, key2, key3, key4, key5, key6, key7, key8, key9, key0;
    /**
     * These key fields are not final because bind() assigns them after the constructor has run. On
     * an instance made directly with the constructor they stay null.
     */
    public MaterialTextView keyG, keyD, keyL, backText, keyStar, keyHash, keyY, keyPlus, keyEnter, keyPaste;
    public ImageView keypadCollapseKeyboardImageView;

    /** Binds the keys of the keyboard layout merged into [keyboard]. */
    public static @NonNull BetKeyboardBinding bind(@NonNull CustomBetThreeKeyboard keyboard) {
        // The order of this array fixes each key's index in keys[]. The digits 1 to 9 and then 0
        // take indexes 0 to 9. After them come g, d, l, back text, star, hash, y, plus, enter and
        // paste at indexes 10 to 19.
        int[] ids = {R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8,
                R.id.key_9, R.id.key_0, R.id.key_g, R.id.key_d, R.id.key_l, R.id.back_text, R.id.key_star, R.id.key_hash,
                R.id.key_y, R.id.key_plus, R.id.key_enter, R.id.key_paste};
        MaterialTextView[] keys = new MaterialTextView[ids.length];
        // find() throws on the first missing id, so any ids after it in the array are never looked
        // up.
        for (int i = 0; i < ids.length; i++) keys[i] = find(keyboard, ids[i]);
        ImageView backspace = find(keyboard, R.id.backspace_image);
        ImageView collapse = find(keyboard, R.id.keypad_collapse_keyboard_image_view);
        // The constructor's parameter order differs from the array order. The backspace image goes
        // between keys[10] and keys[11], and the collapse image goes between keys[11] and
        // keys[12].
        BetKeyboardBinding binding = new BetKeyboardBinding(keyboard, keys[0], keys[1], keys[2], keys[3], keys[4], keys[5],
                keys[6], keys[7], keys[8], keys[9], keys[10], backspace, keys[11], collapse, keys[12], keys[13], keys[14],
                keys[15], keys[16], keys[17], keys[18], keys[19]);
        // The named fields map back to the array by index. For example, keyD is keys[11] because
        // R.id.key_d is the twelfth id in the array.
        binding.key1 = keys[0]; binding.key2 = keys[1]; binding.key3 = keys[2]; binding.key4 = keys[3];
        binding.key5 = keys[4]; binding.key6 = keys[5]; binding.key7 = keys[6]; binding.key8 = keys[7];
        binding.key9 = keys[8]; binding.key0 = keys[9]; binding.keyG = keys[10]; binding.keyD = keys[11];
        binding.keyL = keys[12]; binding.backText = keys[13]; binding.keyStar = keys[14]; binding.keyHash = keys[15];
        binding.keyY = keys[16]; binding.keyPlus = keys[17]; binding.keyEnter = keys[18]; binding.keyPaste = keys[19];
        binding.keypadCollapseKeyboardImageView = collapse;
        return binding;
    }

    /**
     * The method is generic over the view type so one helper serves both text keys and images. The
     * cast is unchecked, so an id that points at a different widget type fails with
     * ClassCastException at the caller's assignment, not inside this method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/entry form, so the
            // message names the view instead of an int.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public final @NonNull View getRoot() {
        // Returns the same view that bind() searched.
        return keyboard;
    }
}
