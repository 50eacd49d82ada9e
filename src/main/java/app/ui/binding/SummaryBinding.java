/*
 * Wraps a LinearLayout root for a summary block. Alongside the root, the constructor takes sixteen
 * MaterialTextViews and two ImageViews in fixed positions, and getRoot() returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class SummaryBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;

    /**
     * The positional order is label1 to label11, icon1, label12, icon2, then label13 to label16. A
     * caller must place the two ImageViews at exactly those spots. A misplaced image fails to
     * compile, but misplaced labels compile without complaint.
     */
    public SummaryBinding(
            @NonNull LinearLayout rootLayout, @NonNull MaterialTextView label1,
            @NonNull MaterialTextView label2,
            @NonNull MaterialTextView label3,
            @NonNull MaterialTextView label4, @NonNull MaterialTextView label5,
            @NonNull MaterialTextView label6,
            @NonNull MaterialTextView label7,
            @NonNull MaterialTextView label8, @NonNull MaterialTextView label9,
            @NonNull MaterialTextView label10,
            @NonNull MaterialTextView label11,
            @NonNull ImageView icon1, @NonNull MaterialTextView label12,
            @NonNull ImageView icon2,
            @NonNull MaterialTextView label13,
            @NonNull MaterialTextView label14,
            @NonNull MaterialTextView label15, @NonNull MaterialTextView label16) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
