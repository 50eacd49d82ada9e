/*
 * Holds a tab strip, a ViewPager2 and a list title under a LinearLayout root. Unlike the similar
 * tab bindings it has no getSkipTextView, so the title is reached only through listTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TabPagerListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialTextView listTitle;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The title sits between the tab layout and the pager in the arguments, not in field order.
     */
    public TabPagerListBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialTextView listTitle,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.listTitle = listTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
