/*
 * Holds the five views of one row so a caller can fill them without repeated lookups. The
 * constructor only stores the references it is given, so the caller must find or create each view
 * first. getRoot returns the row's outer layout, which is what the ViewBinding interface exposes
 * as the row itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * One history row (item_history): date, signed amount, title and status, built by HistoryAdapter.
 */
public final class HeaderViewBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull MaterialTextView dateText;
    public final @NonNull MaterialTextView amountText;
    public final @NonNull MaterialTextView titleText;
    public final @NonNull MaterialTextView statusText;

    public HeaderViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView dateText,
            @NonNull MaterialTextView amountText, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView statusText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.amountText = amountText;
        this.titleText = titleText;
        this.statusText = statusText;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
