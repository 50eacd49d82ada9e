/*
 * Holds a tab strip, a ViewPager2 and a header text under a LinearLayout root, and offers the
 * header again through getSkipTextView, so it can stand in where that getter is read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TabPagerHeaderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialTextView headerText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Argument order is tab layout, header, pager; the field order differs.
     */
    public TabPagerHeaderBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialTextView headerText,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** The label under the name the tutorials use. */
    public MaterialTextView getSkipTextView() {
        // Returns headerText itself, so this binding answers getSkipTextView with a header view
        // rather than a footer.
        return headerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
