package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
/** Binding for tab layout with view pager. */
public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Stores tabs and pager as given. Nothing here connects the TabLayout to the ViewPager2.
     */
    public TabPagerBinding(
            @NonNull LinearLayout root, @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
