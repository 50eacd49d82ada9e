/*
 * Holds a tab strip, a ViewPager2 and a footer text under a LinearLayout root; getSkipTextView
 * exposes the footer a second way, for callers that expect that name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TabPagerFooterBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The footer text comes between the tab layout and the pager in the arguments, unlike the
     * field order.
     */
    public TabPagerFooterBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialTextView footerText,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.footerText = footerText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** The footer label under the name the tutorials use. */
    public MaterialTextView getSkipTextView() {
        // Same object as footerText, so changes through either reference show on one view.
        return footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
