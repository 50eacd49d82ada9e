/*
 * Groups the views of one bet-two ticket row as final fields set once by the constructor, so code
 * that fills a row reaches its number label, text field and clear icon by field instead of looking
 * each one up.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** Binding of one bet-two ticket row (item_bet_two_input): its number, its text and its clear icon. */
public final class ItemBetTwoInputBinding implements ViewBinding {
    public final @NonNull LinearLayout root;
    public final @NonNull ImageView clearImageView;
    public final @NonNull EditText inputTextView;
    public final @NonNull MaterialTextView numberTextView;

    /**
     * Stores the four views as given, with no lookup or check; the root passed here is the view
     * getRoot later returns.
     */
    public ItemBetTwoInputBinding(@NonNull LinearLayout root, @NonNull ImageView clearImageView,
            @NonNull EditText inputTextView, @NonNull MaterialTextView numberTextView) {
        this.root = root;
        this.clearImageView = clearImageView;
        this.inputTextView = inputTextView;
        this.numberTextView = numberTextView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
