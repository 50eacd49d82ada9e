/*
 * Holds the views of one swipeable row: a SwipeRevealLayout, two RelativeLayouts, a card, an inner
 * LinearLayout and five MaterialTextViews, all under a LinearLayout root. Nothing is looked up
 * here; the constructor stores each view it is given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class SwipeRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final MaterialTextView amountText;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * The two RelativeLayouts share a type, so swapping them in the constructor call compiles but
     * exchanges left and right.
     */
    @NonNull
    public final RelativeLayout leftSwipeLayout;

    @NonNull
    public final RelativeLayout rightSwipeLayout;

    @NonNull
    public final SwipeRevealLayout swipeLayout;

    /**
     * Parameters interleave texts and layouts (title, subtitle, left swipe layout, amount, right
     * swipe layout, card, inner layout, label, swipe layout, footer), so a call must follow this
     * list, not the field order.
     */
    public SwipeRowBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull RelativeLayout leftSwipeLayout,
            @NonNull MaterialTextView amountText,
            @NonNull RelativeLayout rightSwipeLayout,
            @NonNull MaterialCardView cardView,
            @NonNull LinearLayout innerLayout,
            @NonNull MaterialTextView labelText,
            @NonNull SwipeRevealLayout swipeLayout,
            @NonNull MaterialTextView footerText
    ) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.innerLayout = innerLayout;
        this.amountText = amountText;
        this.footerText = footerText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.leftSwipeLayout = leftSwipeLayout;
        this.rightSwipeLayout = rightSwipeLayout;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
