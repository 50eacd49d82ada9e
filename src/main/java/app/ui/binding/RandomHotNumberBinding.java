/*
 * Holds one hot-number row's layout and its three text views exactly as passed in; the constructor
 * does no lookup. All fields are public, and getRoot returns the same rootView typed as
 * LinearLayout. An adapter fills indexTextView, randomNumberTextView and hotPurchaseTextView
 * directly for each row.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a hot-number row (item_random_hot_number): its running index, the number and its
 * hot purchase count.
 */
public final class RandomHotNumberBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull MaterialTextView indexTextView;
    public final @NonNull MaterialTextView randomNumberTextView;
    public final @NonNull MaterialTextView hotPurchaseTextView;

    public RandomHotNumberBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView indexTextView,
            @NonNull MaterialTextView randomNumberTextView, @NonNull MaterialTextView hotPurchaseTextView) {
        this.rootView = rootView;
        this.indexTextView = indexTextView;
        this.randomNumberTextView = randomNumberTextView;
        this.hotPurchaseTextView = hotPurchaseTextView;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
